/*
 * Suggests complete email addresses while the user types. Each text change builds candidates from
 * a string-array resource of mailbox entries and pushes them into a MailBoxAdapter shown in a
 * RecyclerView supplied by the host. The visibility of that list is also reported through an
 * optional callback, and picking a row writes the address into the field and hides the list.
 * onBindListView must be called for the list to appear; before that only the callback hears
 * visibility changes.
 */
package com.ellerix.mirrorto.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.R

class MailBoxEditText(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    AppCompatEditText(context, attrs, defStyle) {
    private var mLv: RecyclerView? = null
    private var mLvVisibilityCallBack: ((Int) -> Unit)? = null
    private val mEmailList: Array<String> by lazy {
        loadEmailList()
    }
    /**
     * Holds the last picked suggestion; the setText done on a pick fires onTextChanged again, and
     * equal text skips onTextUpdate so the list stays hidden.
     */
    private var mLastText: String = ""
    private val mMailBoxAdapter: MailBoxAdapter by lazy {
        createMailBoxAdapter(context)
    }

    init {
        setFocusableInTouchMode(true)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    /**
     * Results are limited to 50 characters: with no '@', each entry is appended to the text; e.g.
     * a 45-character text and a 10-character entry give 55, so the text is cut to its first 40
     * characters.
     */
    private fun onTextUpdate(text: String) {
        if (text != mLastText) {
            val list: MutableList<String> = ArrayList()
            // suggestions are cut so that they stay within 50 characters
            if (!text.contains("@")) {
                mEmailList.forEach { mailBox ->
                    if ((text + mailBox).length > 50) {
                        val allowedText: String =
                            text.substring(0, 50 - mailBox.length)
                        list.add(allowedText + mailBox)
                        return@forEach
                    } else {
                        list.add(text + mailBox)
                        return@forEach
                    }
                }
            } else {
                var beginIndex = -1
                // Scans from the end, so the last '@' splits prefix from suffix; the suffix keeps
                // the '@', e.g. "ab@g" gives prefix "ab" and suffix "@g".
                for (i in text.length - 1 downTo 0) {
                    if (text[i] == '@') {
                        beginIndex = i
                        break
                    }
                }
                val suffix = text.subSequence(beginIndex, text.length).toString()
                val prefix: String = text.substring(0, beginIndex)
                Log.d("dev", "suffix:$suffix")
                mEmailList.forEach {
                    // Keeps only entries containing the typed suffix; the over-50 branch cuts the
                    // whole typed text, not only the prefix, to 50 minus the entry length.
                    if (it.contains(suffix)) {
                        if ((prefix + it).length > 50) {
                            val allowedText: String =
                                text.substring(0, 50 - it.length)
                            Log.d(
                                "长度", "onTextUpdate: " + (allowedText + it).length
                            )
                            list.add(allowedText + it)
                        } else {
                            list.add(text.replace(suffix, "", true) + it)
                        }
                    }
                }
            }
            showPopupWindow(list)
        }
    }

    private fun loadEmailList(): Array<String> {
        return resources.getStringArray(R.array.recommend_mail_box)
    }

    private fun showPopupWindow(data: MutableList<String>) {
        mMailBoxAdapter.setListData(data)
        // An empty candidate list hides the RecyclerView and reports GONE.
        val visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
        mLv?.setVisibility(visibility)
        mLvVisibilityCallBack?.invoke(visibility)
        Log.d("dev", "show    " + mLv + " ")
    }

    fun onBindListView(lv: RecyclerView) {
        // Detaches the shared adapter from any previously bound list before moving it to the new
        // one.
        this.mLv?.setAdapter(null)
        this.mLv = lv
        this.mLv?.setLayoutManager(LinearLayoutManager(lv.context))
        this.mLv?.setAdapter(mMailBoxAdapter)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        Log.d("dev", "onTextChanged::$s")
        if (s != null) {
            if (s.isNotEmpty()) {
                onTextUpdate(s.toString())
            } else {
                mLv?.setVisibility(View.GONE)
                mLvVisibilityCallBack?.invoke(View.GONE)
            }
        }
    }

    fun setVisibilityCallBack(callBack: ((Int) -> Unit)?) {
        this@MailBoxEditText.mLvVisibilityCallBack = callBack
    }

    private fun createMailBoxAdapter(context: Context): MailBoxAdapter {
        val adapter = MailBoxAdapter(context)
        adapter.setOnItemClickListener { _: View, bean: String, _: Int ->
            mLv?.setVisibility(View.GONE)
            mLvVisibilityCallBack?.invoke(View.GONE)
            mLastText = bean
            this@MailBoxEditText.setText(bean)
            try {
                // Guarded because setSelection throws when the index is beyond the current text
                // length.
                if (bean.length <= this@MailBoxEditText.length()) {
                    this@MailBoxEditText.setSelection(bean.length)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.d("dev", "bean::$bean")
        }
        return adapter
    }
}
