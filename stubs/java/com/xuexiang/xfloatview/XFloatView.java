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
 * A view in a window of its own. The constructor inflates layout h() into d, measures it, takes
 * the window's params from g(), then runs m() (place it) and j() (look up its views); r() adds it
 * to the WindowManager, s/p/u move it there, f() takes it out and e() dismisses it. Positions are
 * window coordinates. The names are the one-letter ones the app's subclasses use.
 */
public abstract class XFloatView implements View.OnTouchListener {
    /** The context the window belongs to. */
    public final Context a;
    /** The window's layout params, from g(). */
    public WindowManager.LayoutParams b;
    public final WindowManager c;
    /** The root view, from layout h(). */
    public final View d;
    /** The status bar height, in px. */
    public int e;
    /** Set by a subclass whose window covers the whole screen; the base does not read it. */
    public boolean f;
    /** The status bar inset as of the last n(). */
    public int g;
    /** The width that s() centres x on: the root's, unless a subclass sets its icon's. */
    public int h;
    /** The touch that onTouch is handling. */
    public final LocationData j = new LocationData();
    /** Told of drags on the root; without one, a drag moves the view itself. */
    public DragListener k;
    /** Told of each new window position. */
    public PositionCallback l;
    /** Whether d is in the window. */
    public boolean m;
    /** The centre last given to s() or p(). */
    public float n, o;

    /** mode: the subclass's own mode, which it keeps itself. */
    public XFloatView(Context context, int mode) {
        this(context);
    }

    /** edge: the subclass's own edge flag, which it keeps itself. */
    public XFloatView(Context context, boolean edge) {
        this(context);
    }

    private XFloatView(Context context) {
        a = context;
        c = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        e = statusBarHeight();
        d = LayoutInflater.from(context).inflate(h(), null);
        d.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        h = d.getMeasuredWidth();
        b = g();
        m();
        j();
        if (d()) d.setOnTouchListener(this);
    }

    /** Whether touches on the root drag the view (through onTouch). */
    public abstract boolean d();

    /** The layout of the root view. */
    public abstract int h();

    /** Looks up the child views; runs once, in the constructor. */
    public abstract void j();

    /** Sets the first position; runs once, in the constructor, before j(). */
    public abstract void m();

    /** Window params: wrap content, an overlay that watches outside touches, origin top left. */
    public WindowManager.LayoutParams g() {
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
    public void r() {
        if (!m) {
            c.addView(d, b);
            m = true;
        }
        if (l != null) l.onSizeChanged(b.x, b.y);
    }

    /** Hides the view: takes it out of the window; r() brings it back. */
    public void f() {
        if (m) {
            c.removeView(d);
            m = false;
        }
    }

    /** Dismisses the view. */
    public void e() {
        f();
    }

    /** Re-reads the status bar inset into g (it may change with the configuration). */
    public void n() {
        g = statusBarHeight();
    }

    /** Moves the view so that (x, y) is its centre, x measured on the width h. */
    public void s(int x, int y) {
        n = x;
        o = y;
        u(x - h / 2, y - d.getMeasuredHeight() / 2);
    }

    /** Places the view so that (x, y) is the centre of a width x height box. */
    public void p(int x, int y, int width, int height) {
        n = x;
        o = y;
        u(x - width / 2, y - height / 2);
    }

    /** Moves the window's origin to (x, y). */
    public void u(int x, int y) {
        b.x = x;
        b.y = y;
        if (m) c.updateViewLayout(d, b);
        if (l != null) l.onSizeChanged(x, y);
    }

    /** Reports a drag on the root to k, or moves the view under the finger when k is null. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                j.downX = event.getRawX();
                j.downY = event.getRawY() - e;
                if (k != null) k.onDragStart(j);
                break;
            case MotionEvent.ACTION_MOVE:
                j.x = event.getRawX();
                j.y = event.getRawY() - e;
                if (k != null) k.onDragMove(j);
                else s(Math.round(j.x), Math.round(j.y));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (k != null) k.onDragEnd(j);
                break;
        }
        return true;
    }

    public Context getContext() {
        return a;
    }

    public <T extends View> T findViewById(int id) {
        return d.findViewById(id);
    }

    private int statusBarHeight() {
        int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : a.getResources().getDimensionPixelSize(id);
    }
}
