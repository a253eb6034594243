/*
 * Runs a three-page onboarding carousel. A banner pages through three guide images, and each page
 * change swaps the indicator image, the two tip texts and the style of a single action button. The
 * button advances one page at a time; on the last page it opens LoginGuideActivity and finishes
 * this one. A help view forwards its single-finger touches into the banner so swiping there also
 * pages it. The back key needs two presses within two seconds to send the user to the home screen.
 */
package com.ellerix.mirrorto.activity

import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityFirstGuideBinding
import com.ellerix.mirrorto.filetran.db.ReceiveFileDatabase
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import app.session.AppStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstGuideActivity: BasicActivity<ActivityFirstGuideBinding>() {
    /**
     * Three drawable ids in page order; their lastIndex of 2 is what the action button compares
     * against to decide between advancing and leaving.
     */
    private val images by lazy { defaultImages() }
    /**
     * Set by the first back press and cleared two seconds later by a coroutine in exit(), so only
     * a second press inside that window leaves.
     */
    private var isExit = false
    /**
     * Last page reported by onPageSelected; the action button reads this value instead of querying
     * the banner.
     */
    private var bannerPosition = 0
    private val TAG = "FirstGuideActivity"

    override fun initView() {
        // Shorter screens get a smaller banner and tighter margins: 1920x1080 gives 1920/1080 ≈
        // 1.78 and takes this branch, while 2400x1080 gives about 2.22 and keeps the layout's own
        // sizes.
        if (resources.displayMetrics.heightPixels.toFloat() / resources.displayMetrics.widthPixels < 1.8) {
            binding.banner.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = resources.getDimensionPixelOffset(com.dravorix.utils.R.dimen.dp_300)
            }
            binding.ivIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_70)
            }
            binding.tvFun.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = resources.getDimensionPixelOffset(R.dimen.dp_42)
            }
        }
        binding.banner.setAdapter(object : BannerImageAdapter<Int>(images){
            override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
                Glide.with(holder.imageView).load(data).into(holder.imageView)
            }
        }, false)
        // Keeps every page-dependent view in step with the shown page: positions 0 and 1 show the
        // outlined Next button, position 2 the filled Start button, and setText then swaps the two
        // tip lines.
        binding.banner.addOnPageChangeListener(object: OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                bannerPosition = position
                when(position) {
                    0 -> {
                        Glide.with(this@FirstGuideActivity).load(R.drawable.ic_my_indicator_1).into(binding.ivIndicator)
                        binding.tvFun.text = resources.getString(R.string.next)
                        binding.tvFun.setTextColor(getColor(R.color.color_207cfb))
                        binding.tvFun.background = resources.getDrawable(R.drawable.shape_12_with_blue_stroke)
                    }
                    1 -> {
                        Glide.with(this@FirstGuideActivity).load(R.drawable.ic_my_indicator_2).into(binding.ivIndicator)
                        binding.tvFun.text = resources.getString(R.string.next)
                        binding.tvFun.setTextColor(getColor(R.color.color_207cfb))
                        binding.tvFun.background = resources.getDrawable(R.drawable.shape_12_with_blue_stroke)
                    }
                    2 -> {
                        Glide.with(this@FirstGuideActivity).load(R.drawable.ic_my_indicator_3).into(binding.ivIndicator)
                        binding.tvFun.text = getString(R.string.start)
                        binding.tvFun.setTextColor(getColor(R.color.white))
                        binding.tvFun.background = resources.getDrawable(R.drawable.shape_around_12_207cfb)
                    }
                }
                setText(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

        })
        // With bannerPosition 0 or 1 the click moves the banner to the next page, which in turn
        // fires onPageSelected; at 2 it leaves for the login guide and finishes, so back does not
        // return here.
        binding.tvFun.setOnClickListener {
            if (bannerPosition < images.lastIndex) {
                binding.banner.currentItem = bannerPosition + 1
            } else {
                val database: ReceiveFileDatabase? = AppStorage.database
                startActivity(Intent(this, LoginGuideActivity::class.java))
                finish()
            }
        }
        binding.vHelpTouch.setOnTouchListener { view, event ->
            view.performClick()
            Log.d(TAG, "initView: event.pointerCount = ${event.pointerCount},event.action = ${event.action}")
            // Multi-finger touches are consumed and dropped, so pinch gestures on the help view
            // never reach the banner.
            if (event.pointerCount >= 2) return@setOnTouchListener true
            Log.d(TAG, "initView: event y = ${event.y}")
            val maxHeight = binding.banner.height - 20
            Log.d(TAG, "initView: maxHeight = $maxHeight")
            // A copy is shifted rather than the original event, whose coordinates belong to the
            // help view.
            val event2 = MotionEvent.obtain(event)
            // Maps the help view's top onto the banner row at the same distance from the banner's
            // bottom: with a 900 px banner and a 300 px help view the offset is 600, so a touch at
            // y 50 arrives at y 650.
            event2.offsetLocation(0f, (binding.banner.height - binding.vHelpTouch.height - 0).toFloat())
            // Exceptions from the banner's dispatch are printed and swallowed, and the listener
            // still returns true, so the help view consumes the event either way.
            try {
                binding.banner.dispatchTouchEvent(event2)
            }catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }
    }

    private fun defaultImages(): List<Int> {
        return listOf(
            R.drawable.ic_my_guide_1,
            R.drawable.ic_my_guide_2,
            R.drawable.ic_my_guide_3
        )
    }

    private fun setText(position: Int) {
        // LinkMovementMethod makes any link spans inside the tip strings respond to taps;
        // positions outside 0..2 leave the previous texts in place.
        binding.tvTip1.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip2.movementMethod = LinkMovementMethod.getInstance()
        when(position) {
            0 -> {
                binding.tvTip1.text = getString(R.string.screen_mirroring)
                binding.tvTip2.text = getString(R.string.mirror_fun)
            }
            1 -> {
                binding.tvTip1.text = getString(R.string.connection_playload)
                binding.tvTip2.text = getString(R.string.mirror_without_cable)
            }
            2 -> {
                binding.tvTip1.text = getString(R.string.use_with_desktop)
                binding.tvTip2.text = getString(R.string.go_to_download)
            }
        }
    }

    private fun toConnectStatusActivity() {
        startActivity(Intent(this, ConnectStatusActivity::class.java))
        finish()
    }

    override fun getViewBinding(): ActivityFirstGuideBinding {
        return ActivityFirstGuideBinding.inflate(layoutInflater)
    }

    /**
     * Back is always intercepted and handed to exit(), so the default back behaviour never runs
     * here; other keys go to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun exit() {
        if (!isExit) {
            isExit = true
            toast(getString(R.string.click_again_exit))
            // The reset runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                delay(2000)
                isExit = false
            }
        } else {
            // The second press sends a HOME intent, which moves the app to the background without
            // finishing this activity.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    /**
     * Converts pixels to dp by dividing by densityDpi/160: at 480 dpi the factor is 3, so 300 px
     * gives 100 dp.
     */
    fun pxToDp(context: Context, px: Int): Float {
        val displayMetrics = context.resources.displayMetrics
        val dpi = displayMetrics.densityDpi
        return px / (dpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    }


}
