/*
 * Inflates the view_tips layout into this SlideLayout. It keeps the message TextView for
 * setMessage and gives the close image a click listener, a ClickDispatcher built with this view
 * and 11.
 */
package com.example.fragment.library.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.fragment.library.base.R
import app.filetransfer.ClickDispatcher

class TipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : SlideLayout(context, attrs, defStyleAttr) {
    /**
     * Looked up once in init after inflation; setMessage only replaces its text.
     */
    val messageView: TextView

    init {
        View.inflate(context, R.layout.view_tips, this)
        messageView = findViewById(R.id.message)
        findViewById<ImageView>(R.id.close).setOnClickListener(ClickDispatcher(this, 11))

    }

    fun setMessage(text: String) {
        messageView.text = text
    }

    companion object {
        const val NONE: Int = 0
    }

}
