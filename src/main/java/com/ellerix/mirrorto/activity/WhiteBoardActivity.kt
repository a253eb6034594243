/*
 * Runs a full-screen whiteboard: a white PNG the size of the display is written to the cache once
 * and loaded into picEditor, which is put in graffiti mode. Toolbar buttons open one of three
 * choice panels (pen type, color, stroke) at a time. A choice is written to a view-model holder,
 * and observers on the matching Alias holders update the panel icons and push width, color and
 * alpha into the editor. Undo and redo move entries between the graffiti layer's two stacks,
 * repaint the layer, and post a MessageEvent that onMessage uses to enable or disable the two
 * buttons. EventBus registration in initView is paired with unregistering in onDestroy, and a
 * touch outside an open panel closes the panels.
 */
package com.ellerix.mirrorto.activity

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.databinding.ActivityWhiteBoardBinding
import com.ellerix.mirrorto.vm.WhiteBoardViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import app.common.EventReporter
import app.util2.AppUtils
import event.MessageEvent
import logging.Logger
import editor.mode.DrawMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WhiteBoardActivity : BasicActivity<ActivityWhiteBoardBinding>() {

    companion object {
        private const val TAG = "WhiteBoardActivity"

        /**
         * Boolean extra read in initView and passed to vm.updateFlag; when the intent lacks it,
         * true is used.
         */
        const val INTENT_KEY_TYPE = "INTENT_KEY_TYPE"

        private const val noneLayout = 0
        private const val penLayout = 1
        private const val colorLayout = 2
        private const val strokeLayout = 3
    }

    /**
     * Created on first use; ViewModelProvider scoped to this activity returns the same
     * WhiteBoardViewModel instance across configuration changes.
     */
    private val vm by lazy { obtainViewModel() }

    /**
     * Name of the background image in cacheDir. Once the file exists it is reused as is, so a
     * later change of display size does not rebuild it.
     */
    private val fileName = "white_background.png"

    override fun getViewBinding() = ActivityWhiteBoardBinding.inflate(layoutInflater)

    /**
     * Order matters here: the subscriber is registered before any undo or redo can post a
     * MessageEvent, and the background file is generated before its path is handed to the editor.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        val file = File(cacheDir, fileName)
        if (!file.exists()) {
            generateWhiteBackGround()
        }
        val showSetting = intent.getBooleanExtra(INTENT_KEY_TYPE, true)
        vm.updateFlag(showSetting)
        binding.picEditor.setBitmapPathOrUri(file.absolutePath, null)
        binding.picEditor.setMode(DrawMode.GRAFFITI)
        setListener()
        // LiveData hands a value a holder already has to a new observer once the activity is
        // started, so if the holders already hold values the editor receives width, color and
        // alpha without any tap.
        setObserve()
    }

    private fun obtainViewModel(): WhiteBoardViewModel = ViewModelProvider(this).get(WhiteBoardViewModel::class.java)

    /**
     * Builds an opaque white ARGB_8888 bitmap at the physical display size taken from the system
     * Resources and stores it as PNG; for lossless PNG the quality argument 100 has no effect.
     * Example: a 1080x2400 display gives a 1080x2400 image.
     */
    private fun generateWhiteBackGround() {
        val bitmap = Bitmap.createBitmap(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels, Bitmap.Config.ARGB_8888
        )
        Canvas(bitmap).drawColor(Color.WHITE)
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(File(cacheDir, fileName))
            // A false return from compress is turned into an IOException so it takes the same
            // cleanup path as a failed write.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("compress returned false")
            out.flush()
        } catch (e: IOException) {
            // A failed write is logged and the partial file removed so the next start rebuilds it;
            // initView still passes the path to the editor.
            e.printStackTrace()
            File(cacheDir, fileName).delete()
        } finally {
            // Closing can fail too; that case also deletes the file so a possibly truncated PNG is
            // not picked up by the exists check on the next start.
            try {
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                File(cacheDir, fileName).delete()
            }
        }
    }

    /**
     * Each tool button toggles its panel. Each choice button sets the toolbar icon to its selected
     * image and stores an index in the view model: colors 0 red, 1 yellow, 2 blue, 3 black, 4
     * white; strokes 0 small, 1 medium, 2 large; pen types 0 pencil, 1 chinese brush, 2 marker
     * pen.
     */
    private fun setListener() {
        binding.ivMirror.setOnClickListener {
            startActivity(Intent(this@WhiteBoardActivity, CastScreenActivity::class.java))
        }
        binding.ivPen.setOnClickListener {
            controlFunLayout(binding.lyPen.id)
        }
        binding.ivColor.setOnClickListener {
            controlFunLayout(binding.lyColor.id)
        }
        binding.ivStroke.setOnClickListener {
            controlFunLayout(binding.lyStroke.id)
        }
        binding.ivRed.setOnClickListener {
            binding.ivColor.setImageResource(R.drawable.ic_red_selected)
            setColor(0)
        }
        binding.ivYellow.setOnClickListener {
            binding.ivColor.setImageResource(R.drawable.ic_yellow_selected)
            setColor(1)
        }
        binding.ivBlue.setOnClickListener {
            binding.ivColor.setImageResource(R.drawable.ic_blue_selected)
            setColor(2)
        }
        binding.ivBlack.setOnClickListener {
            binding.ivColor.setImageResource(R.drawable.ic_black_selected)
            setColor(3)
        }
        binding.ivWhite.setOnClickListener {
            binding.ivColor.setImageResource(R.drawable.ic_white_selected)
            setColor(4)
        }
        binding.ivSmall.setOnClickListener {
            binding.ivStroke.setImageResource(R.drawable.ic_stroke_small_selected)
            setStroke(0)
        }
        binding.ivMedium.setOnClickListener {
            binding.ivStroke.setImageResource(R.drawable.ic_stroke_medium_selected)
            setStroke(1)
        }
        binding.ivLarge.setOnClickListener {
            binding.ivStroke.setImageResource(R.drawable.ic_stroke_large_selected)
            setStroke(2)
        }
        binding.ivPencil.setOnClickListener {
            binding.ivPen.setImageResource(R.drawable.ic_pencil_selected)
            setPenType(0)
        }
        binding.ivChineseBrush.setOnClickListener {
            binding.ivPen.setImageResource(R.drawable.ic_chinese_brush_selected)
            setPenType(1)
        }
        binding.ivMarkerPen.setOnClickListener {
            binding.ivPen.setImageResource(R.drawable.ic_marker_pen_selected)
            setPenType(2)
        }
        // Undo cannot erase a single stroke from the layer bitmap, so the layer is rebuilt from
        // scratch: its current path is reset, every pixel is cleared with PorterDuff CLEAR, and
        // the remaining undo entries are drawn again.
        binding.ivPrevious.setOnClickListener {
            val graffitiLayer = binding.picEditor.graffitiLayer
            val undoStack = graffitiLayer.undoStack
            if (!undoStack.isEmpty()) {
                graffitiLayer.path.reset()
                val canvas = graffitiLayer.canvas
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                // Example: with undo stack A, B, C, entry C moves to the redo stack and only A and
                // B are repainted.
                val tmp = undoStack.pop()
                graffitiLayer.redoStack.push(tmp)
                for (pathPaint in undoStack) {
                    canvas.drawPath(pathPaint.path, pathPaint.paint)
                }
                // The posted MessageEvent reaches onMessage on the main thread, which enables or
                // disables ivPrevious and ivNext from the new stack states; postInvalidate on the
                // parent makes it redraw with the repainted layer.
                EventBus.getDefault().post(MessageEvent())
                graffitiLayer.parent.postInvalidate()
            }
            undoStack.empty()
        }
        // Mirror of undo: the newest redo entry goes back on top of the undo stack and the layer
        // is repainted from the whole undo stack. With A, B on undo and C on redo, one tap draws
        // A, B, C and leaves the redo stack empty.
        binding.ivNext.setOnClickListener {
            val graffitiLayer = binding.picEditor.graffitiLayer
            val redoStack = graffitiLayer.redoStack
            if (!redoStack.isEmpty()) {
                graffitiLayer.path.reset()
                val canvas = graffitiLayer.canvas
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                val tmp = redoStack.pop()
                graffitiLayer.undoStack.push(tmp)
                for (pathPaint in graffitiLayer.undoStack) {
                    canvas.drawPath(pathPaint.path, (pathPaint.paint))
                }
                EventBus.getDefault().post(MessageEvent())
                graffitiLayer.parent.postInvalidate()
            }
            redoStack.empty()
        }
        // Returning true consumes every touch that lands on an open panel, so taps in its gaps do
        // not reach views behind it such as the editor.
        binding.lyColor.setOnTouchListener { v, event ->
            true
        }
        binding.lyPen.setOnTouchListener { v, event ->
            true
        }
        binding.lyStroke.setOnTouchListener { v, event ->
            true
        }
        // Both this button and the system back path report the same close event before the
        // activity ends.
        binding.ivBack.setOnClickListener {
            EventReporter.reportEvent(this@WhiteBoardActivity, "apps_whiteboard_close_click", null)
            finish()
        }
    }

    /**
     * Toggles one of the three panels: opening it hides the other two, and tapping its button
     * while it is open calls hideChooseLayout. The pen branch sets the pen icon only when opening,
     * while the color and stroke branches set their selected icon first; when they then close,
     * hideChooseLayout replaces it with the unselected one.
     */
    private fun controlFunLayout(layoutId: Int) {
        if (layoutId == binding.lyPen.id) {
            if (binding.lyPen.visibility == View.GONE) {
                // A null or out-of-range index matches no branch and leaves the pen icon as it
                // was.
                val index = vm.getPenTypeAlias().value
                when (index) {
                    0 -> {
                        binding.ivPen.setImageResource(R.drawable.ic_pencil_selected)
                    }
                    1 -> {
                        binding.ivPen.setImageResource(R.drawable.ic_chinese_brush_selected)
                    }
                    2 -> {
                        binding.ivPen.setImageResource(R.drawable.ic_marker_pen_selected)
                    }
                }
                binding.lyPen.setVisibility(View.VISIBLE)
                binding.lyColor.setVisibility(View.GONE)
                binding.lyStroke.setVisibility(View.GONE)
            } else {
                hideChooseLayout()
            }
        } else if (layoutId == binding.lyColor.id) {
            val index = vm.getColorAlias().value
            when (index) {
                0 -> {
                    binding.ivColor.setImageResource(R.drawable.ic_red_selected)
                }
                1 -> {
                    binding.ivColor.setImageResource(R.drawable.ic_yellow_selected)
                }
                2 -> {
                    binding.ivColor.setImageResource(R.drawable.ic_blue_selected)
                }
                3 -> {
                    binding.ivColor.setImageResource(R.drawable.ic_black_selected)
                }
                4 -> {
                    binding.ivColor.setImageResource(R.drawable.ic_white_selected)
                }
            }
            if (binding.lyColor.visibility == View.GONE) {
                binding.lyPen.setVisibility(View.GONE)
                binding.lyColor.setVisibility(View.VISIBLE)
                binding.lyStroke.setVisibility(View.GONE)
            } else {
                hideChooseLayout()
            }
        } else if (layoutId == binding.lyStroke.id) {
            val index = vm.getStrokeAlias().value
            when (index) {
                0 -> {
                    binding.ivStroke.setImageResource(R.drawable.ic_stroke_small_selected)
                }
                1 -> {
                    binding.ivStroke.setImageResource(R.drawable.ic_stroke_medium_selected)
                }
                2 -> {
                    binding.ivStroke.setImageResource(R.drawable.ic_stroke_large_selected)
                }
            }
            if (binding.lyStroke.visibility == View.GONE) {
                binding.lyPen.setVisibility(View.GONE)
                binding.lyColor.setVisibility(View.GONE)
                binding.lyStroke.setVisibility(View.VISIBLE)
            } else {
                hideChooseLayout()
            }
        }
    }

    /**
     * Resets all three toolbar icons to the unselected image of the current choice and hides every
     * panel; a null or out-of-range index leaves that icon unchanged.
     */
    private fun hideChooseLayout() {
        when (vm.getPenTypeAlias().value) {
            0 -> {
                binding.ivPen.setImageResource(R.drawable.ic_pencil_unselected)
            }
            1 -> {
                binding.ivPen.setImageResource(R.drawable.ic_chinese_brush_unselected)
            }
            2 -> {
                binding.ivPen.setImageResource(R.drawable.ic_marker_pen_unselected)
            }
        }
        when (vm.getColorAlias().value) {
            0 -> {
                binding.ivColor.setImageResource(R.drawable.ic_red_unselected)
            }
            1 -> {
                binding.ivColor.setImageResource(R.drawable.ic_yellow_unselected)
            }
            2 -> {
                binding.ivColor.setImageResource(R.drawable.ic_blue_unselected)
            }
            3 -> {
                binding.ivColor.setImageResource(R.drawable.ic_black_unselected)
            }
            4 -> {
                binding.ivColor.setImageResource(R.drawable.ic_white_unselected)
            }
        }
        when (vm.getStrokeAlias().value) {
            0 -> {
                binding.ivStroke.setImageResource(R.drawable.ic_stroke_small_unselected)
            }
            1 -> {
                binding.ivStroke.setImageResource(R.drawable.ic_stroke_medium_unselected)
            }
            2 -> {
                binding.ivStroke.setImageResource(R.drawable.ic_stroke_large_unselected)
            }
        }
        binding.lyPen.setVisibility(View.GONE)
        binding.lyColor.setVisibility(View.GONE)
        binding.lyStroke.setVisibility(View.GONE)
    }

    /**
     * Only writes the index; the editor color is changed by the getColorAlias observer in
     * setObserve, not here.
     */
    private fun setColor(which: Int) {
        vm.getColor().value = which
    }

    private fun setStroke(which: Int) {
        vm.getStroke().value = which
    }

    private fun setPenType(which: Int) {
        vm.getPenType().value = which
    }

    /**
     * Each observer marks exactly one choice icon in its panel as selected and then applies the
     * index to the editor; indices outside the handled range change no icon.
     */
    private fun setObserve() {
        vm.getPenTypeAlias().observe(this) {
            when (it) {
                0 -> {
                    binding.ivPencil.setImageResource(R.drawable.ic_pencil_selected)
                    binding.ivChineseBrush.setImageResource(R.drawable.ic_chinese_brush_unselected)
                    binding.ivMarkerPen.setImageResource(R.drawable.ic_marker_pen_unselected)
                }
                1 -> {
                    binding.ivPencil.setImageResource(R.drawable.ic_pencil_unselected)
                    binding.ivChineseBrush.setImageResource(R.drawable.ic_chinese_brush_selected)
                    binding.ivMarkerPen.setImageResource(R.drawable.ic_marker_pen_unselected)
                }
                2 -> {
                    binding.ivPencil.setImageResource(R.drawable.ic_pencil_unselected)
                    binding.ivChineseBrush.setImageResource(R.drawable.ic_chinese_brush_unselected)
                    binding.ivMarkerPen.setImageResource(R.drawable.ic_marker_pen_selected)
                }
            }
            // Pen type affects the editor only through alpha; width and color come from the other
            // two observers.
            setEditorAlpha(it)
        }

        vm.getColorAlias().observe(this) {
            when (it) {
                0 -> {
                    binding.ivRed.setImageResource(R.drawable.ic_red_selected)
                    binding.ivYellow.setImageResource(R.drawable.ic_yellow_unselected)
                    binding.ivBlue.setImageResource(R.drawable.ic_blue_unselected)
                    binding.ivBlack.setImageResource(R.drawable.ic_black_unselected)
                    binding.ivWhite.setImageResource(R.drawable.ic_white_unselected)
                }
                1 -> {
                    binding.ivRed.setImageResource(R.drawable.ic_red_unselected)
                    binding.ivYellow.setImageResource(R.drawable.ic_yellow_selected)
                    binding.ivBlue.setImageResource(R.drawable.ic_blue_unselected)
                    binding.ivBlack.setImageResource(R.drawable.ic_black_unselected)
                    binding.ivWhite.setImageResource(R.drawable.ic_white_unselected)
                }
                2 -> {
                    binding.ivRed.setImageResource(R.drawable.ic_red_unselected)
                    binding.ivYellow.setImageResource(R.drawable.ic_yellow_unselected)
                    binding.ivBlue.setImageResource(R.drawable.ic_blue_selected)
                    binding.ivBlack.setImageResource(R.drawable.ic_black_unselected)
                    binding.ivWhite.setImageResource(R.drawable.ic_white_unselected)
                }
                3 -> {
                    binding.ivRed.setImageResource(R.drawable.ic_red_unselected)
                    binding.ivYellow.setImageResource(R.drawable.ic_yellow_unselected)
                    binding.ivBlue.setImageResource(R.drawable.ic_blue_unselected)
                    binding.ivBlack.setImageResource(R.drawable.ic_black_selected)
                    binding.ivWhite.setImageResource(R.drawable.ic_white_unselected)
                }
                4 -> {
                    binding.ivRed.setImageResource(R.drawable.ic_red_unselected)
                    binding.ivYellow.setImageResource(R.drawable.ic_yellow_unselected)
                    binding.ivBlue.setImageResource(R.drawable.ic_blue_unselected)
                    binding.ivBlack.setImageResource(R.drawable.ic_black_unselected)
                    binding.ivWhite.setImageResource(R.drawable.ic_white_selected)
                }
            }
            setEditorColor(it)
        }

        vm.getStrokeAlias().observe(this) {
            when (it) {
                0 -> {
                    binding.ivSmall.setImageResource(R.drawable.ic_stroke_small_selected)
                    binding.ivMedium.setImageResource(R.drawable.ic_stroke_medium_unselected)
                    binding.ivLarge.setImageResource(R.drawable.ic_stroke_large_unselected)
                }
                1 -> {
                    binding.ivSmall.setImageResource(R.drawable.ic_stroke_small_unselected)
                    binding.ivMedium.setImageResource(R.drawable.ic_stroke_medium_selected)
                    binding.ivLarge.setImageResource(R.drawable.ic_stroke_large_unselected)
                }
                2 -> {
                    binding.ivSmall.setImageResource(R.drawable.ic_stroke_small_unselected)
                    binding.ivMedium.setImageResource(R.drawable.ic_stroke_medium_unselected)
                    binding.ivLarge.setImageResource(R.drawable.ic_stroke_large_selected)
                }
            }
            setEditorStrokeWidth(it)
        }

        // drawingEnabledState shows or hides the cast button; the collection runs in
        // lifecycleScope and is cancelled when the activity is destroyed.
        vm.drawingEnabledState.onEach {
            if (it) {
                mBinding.ivMirror.visibility = View.VISIBLE
            } else {
                mBinding.ivMirror.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Maps the stroke index to a width in steps of 6: 0 gives 6, 1 gives 12, 2 gives 18; any other
     * index keeps the current width.
     */
    private fun setEditorStrokeWidth(which: Int) {
        when (which) {
            0 -> {
                binding.picEditor.graffitiWidth = 6f
            }
            1 -> {
                binding.picEditor.graffitiWidth = 12f
            }
            2 -> {
                binding.picEditor.graffitiWidth = 18f
            }
        }
    }

    /**
     * Sets the color from resources, then reapplies the alpha for the current pen type so alpha is
     * applied after the color on every branch. If the pen type holder is null, the fallback 255
     * matches no branch of setEditorAlpha and alpha stays as it was.
     */
    private fun setEditorColor(which: Int) {
        when (which) {
            0 -> {
                binding.picEditor.graffitiColor = resources.getColor(R.color.color_d9001b)
                setEditorAlpha(vm.getPenTypeAlias().value ?: 255)
            }
            1 -> {
                binding.picEditor.graffitiColor = resources.getColor(R.color.color_fff05a)
                setEditorAlpha(vm.getPenTypeAlias().value ?: 255)
            }
            2 -> {
                binding.picEditor.graffitiColor = resources.getColor(R.color.color_02a7f0)
                setEditorAlpha(vm.getPenTypeAlias().value ?: 255)
            }
            3 -> {
                binding.picEditor.graffitiColor = resources.getColor(R.color.black)
                setEditorAlpha(vm.getPenTypeAlias().value ?: 255)
            }
            4 -> {
                binding.picEditor.graffitiColor = resources.getColor(R.color.white)
                setEditorAlpha(vm.getPenTypeAlias().value ?: 255)
            }
        }
    }

    /**
     * Example: pencil (0) draws at 128 of 255, about half opacity; chinese brush (1) at 191, about
     * three quarters; marker pen (2) fully opaque. Other values leave graffitiAlpha unchanged.
     */
    private fun setEditorAlpha(which: Int) {
        when (which) {
            0 -> {
                binding.picEditor.graffitiAlpha = 128
            }
            1 -> {
                binding.picEditor.graffitiAlpha = 191
            }
            2 -> {
                binding.picEditor.graffitiAlpha = 255
            }
        }
    }

    // A touch outside the first laid-out choose panel closes the open panels and is consumed.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (allChooseHide()) {
            return super.dispatchTouchEvent(ev)
        }
        // One array is reused for every panel and overwritten by each getLocationOnScreen call.
        val location = IntArray(2)
        val layouts = listOf(binding.lyPen, binding.lyColor, binding.lyStroke)
        var startX: Int; var stopX: Int; var startY: Int; var stopY: Int
        for (element in layouts) {
            element.getLocationOnScreen(location)
            startX = location[0]
            stopX = startX + element.measuredWidth
            startY = location[1]
            stopY = startY + element.measuredHeight
            // A hidden panel, or one whose screen x or y is 0, is skipped. The loop
            // decides on the first panel that passes this check, so the panels after it are never
            // tested.
            if (element.visibility != View.VISIBLE || location[0] == 0 || location[1] == 0) {
                continue
            }
            val eventX = ev.x
            val eventY = ev.y
            Logger.debug(
                TAG,
                "eventX = $eventX,eventY = $eventY,startX = $startX,stopX = $stopX,startY = $startY,stopY = $stopY"
            )
            // Bounds are exclusive, so a touch on an edge pixel counts as outside. Example: a
            // panel at screen (100, 800) measuring 600x200 spans 100..700 by 800..1000; a touch at
            // (300, 900) goes on to normal dispatch, while one at (300, 700) closes the panels and
            // returns true so nothing beneath sees it.
            if (eventX > location[0] && eventX < stopX && eventY > location[1] && eventY < stopY) {
                return super.dispatchTouchEvent(ev)
            } else {
                hideChooseLayout()
                return true
            }
        }
        // Reached when every panel was skipped by the check above; the touch is dispatched
        // normally and no panel closes.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * True only when all three panels are GONE; a panel that is INVISIBLE counts as shown here.
     */
    private fun allChooseHide(): Boolean {
        return binding.lyPen.visibility == View.GONE && binding.lyColor.visibility == View.GONE && binding.lyStroke.visibility == View.GONE
    }

    /**
     * Runs on the main thread because it changes views. It is the only code in this activity that
     * enables or disables ivPrevious and ivNext, and it looks only at whether each stack is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: MessageEvent) {
        Log.d(TAG, "onMessageEvent: event = $event")
        if (binding.picEditor.graffitiLayer.undoStack.isEmpty()) {
            binding.ivPrevious.setEnabled(false)
            binding.ivPrevious.setImageDrawable(AppUtils.loadDrawable(this, R.drawable.ic_previous_disable))
        } else {
            binding.ivPrevious.setEnabled(true)
            binding.ivPrevious.setImageDrawable(AppUtils.loadDrawable(this, R.drawable.ic_previous_enable))
        }
        if (binding.picEditor.graffitiLayer.redoStack.isEmpty()) {
            binding.ivNext.setEnabled(false)
            binding.ivNext.setImageDrawable(AppUtils.loadDrawable(this, R.drawable.ic_next_step_disable))
        } else {
            binding.ivNext.setEnabled(true)
            binding.ivNext.setImageDrawable(AppUtils.loadDrawable(this, R.drawable.ic_next_step_enable))
        }
    }

    /**
     * Unregisters after super.onDestroy(), pairing the register call in initView so the bus keeps
     * no reference to the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Here the close event is reported after super.onBackPressed(), whereas ivBack reports it
     * before calling finish().
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventReporter.reportEvent(this@WhiteBoardActivity, "apps_whiteboard_close_click", null)
    }
}
