// Stand-in for XFloatView (not served on Maven Central): only the members this app calls.
package com.xuexiang.xfloatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * A view in a window of its own. The constructor inflates layout getLayoutId() into mFloatRootView,
 * measures it, takes the window's params from getFloatViewLayoutParams(), then runs
 * initFloatViewPosition() (place it) and initFloatView() (look up its views); show() adds it to the
 * WindowManager, moveCenterTo/placeCenter/updateViewPosition move it there, dismiss() takes it out
 * and clear() dismisses it. Positions are window coordinates. The names follow the library's where
 * it has the member.
 */
public abstract class XFloatView implements View.OnTouchListener {
    /** The context the window belongs to. */
    public final Context mContext;
    /** The window's layout params, from getFloatViewLayoutParams(). */
    public WindowManager.LayoutParams mWmParams;
    public final WindowManager mWindowManager;
    /** The root view, from layout getLayoutId(). */
    public final View mFloatRootView;
    /** The status bar height, in px. */
    public int mStatusBarHeight;
    /** Set by a subclass whose window covers the whole screen; the base does not read it. */
    public boolean isAllScreen;
    /** The status bar inset as of the last updateStatusBarHeight(). */
    public int currentStatusBarHeight;
    /** The width that moveCenterTo() centres x on: the root's, unless a subclass sets its icon's. */
    public int centerWidth;
    /** The touch that onTouch is handling. */
    public final LocationData location = new LocationData();
    /** Told of drags on the root; without one, a drag moves the view itself. */
    public DragListener dragListener;
    /** Told of each new window position. */
    public PositionCallback positionCallback;
    /** Whether mFloatRootView is in the window. */
    public boolean mIsShow;
    /** The centre last given to moveCenterTo() or placeCenter(). */
    public float centerX, centerY;

    /** mode: the subclass's own mode, which it keeps itself. */
    public XFloatView(Context context, int mode) {
        this(context);
    }

    /** edge: the subclass's own edge flag, which it keeps itself. */
    public XFloatView(Context context, boolean edge) {
        this(context);
    }

    private XFloatView(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mStatusBarHeight = statusBarHeight();
        mFloatRootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        mFloatRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        centerWidth = mFloatRootView.getMeasuredWidth();
        mWmParams = getFloatViewLayoutParams();
        initFloatViewPosition();
        initFloatView();
        if (canMoveOrTouch()) mFloatRootView.setOnTouchListener(this);
    }

    /** Whether touches on the root drag the view (through onTouch). */
    public abstract boolean canMoveOrTouch();

    /** The layout of the root view. */
    public abstract int getLayoutId();

    /** Looks up the child views; runs once, in the constructor. */
    public abstract void initFloatView();

    /** Sets the first position; runs once, in the constructor, before initFloatView(). */
    public abstract void initFloatViewPosition();

    /** Window params: wrap content, an overlay that watches outside touches, origin top left. */
    public WindowManager.LayoutParams getFloatViewLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /** Shows the view: adds it to the window once. */
    public void show() {
        if (!mIsShow) {
            mWindowManager.addView(mFloatRootView, mWmParams);
            mIsShow = true;
        }
        if (positionCallback != null) positionCallback.onSizeChanged(mWmParams.x, mWmParams.y);
    }

    /** Hides the view: takes it out of the window; show() brings it back. */
    public void dismiss() {
        if (mIsShow) {
            mWindowManager.removeView(mFloatRootView);
            mIsShow = false;
        }
    }

    /** Dismisses the view. */
    public void clear() {
        dismiss();
    }

    /** Re-reads the status bar inset into currentStatusBarHeight (it may change with the configuration). */
    public void updateStatusBarHeight() {
        currentStatusBarHeight = statusBarHeight();
    }

    /** Moves the view so that (x, y) is its centre, x measured on the width centerWidth. */
    public void moveCenterTo(int x, int y) {
        centerX = x;
        centerY = y;
        updateViewPosition(x - centerWidth / 2, y - mFloatRootView.getMeasuredHeight() / 2);
    }

    /** Places the view so that (x, y) is the centre of a width x height box. */
    public void placeCenter(int x, int y, int width, int height) {
        centerX = x;
        centerY = y;
        updateViewPosition(x - width / 2, y - height / 2);
    }

    /** Moves the window's origin to (x, y). */
    public void updateViewPosition(int x, int y) {
        mWmParams.x = x;
        mWmParams.y = y;
        if (mIsShow) mWindowManager.updateViewLayout(mFloatRootView, mWmParams);
        if (positionCallback != null) positionCallback.onSizeChanged(x, y);
    }

    /**
     * Reports a drag on the root to dragListener, or moves the view under the finger when
     * dragListener is null.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                location.downX = event.getRawX();
                location.downY = event.getRawY() - mStatusBarHeight;
                if (dragListener != null) dragListener.onDragStart(location);
                break;
            case MotionEvent.ACTION_MOVE:
                location.x = event.getRawX();
                location.y = event.getRawY() - mStatusBarHeight;
                if (dragListener != null) dragListener.onDragMove(location);
                else moveCenterTo(Math.round(location.x), Math.round(location.y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragListener != null) dragListener.onDragEnd(location);
                break;
        }
        return true;
    }

    public Context getContext() {
        return mContext;
    }

    public <T extends View> T findViewById(int id) {
        return mFloatRootView.findViewById(id);
    }

    private int statusBarHeight() {
        int id = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : mContext.getResources().getDimensionPixelSize(id);
    }
}
