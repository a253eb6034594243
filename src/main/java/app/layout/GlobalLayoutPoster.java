/*
 * Listens for global layout passes and turns each one into a MultiTaskRunnable built with this
 * poster and the code 6, which it then runs on the main thread. It holds its activity only weakly,
 * so a registered listener does not keep a finished activity in memory. Both entry points first
 * ask CrashGuard whether this instance is in a crashing state and return early if so. Any
 * throwable is handed to CrashGuard instead of being propagated to the view tree.
 */
package app.layout;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;

import app.filetransfer.MultiTaskRunnable;

import crash.CrashGuard;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GlobalLayoutPoster implements ViewTreeObserver.OnGlobalLayoutListener {
    public static final HashMap instances = new HashMap<>();

    /**
     * Weak so that the listener alone cannot stop the activity from being garbage collected.
     */
    public final WeakReference<Activity> activityRef;
    public final Handler mainHandler;
    public final AtomicBoolean attached;

    public GlobalLayoutPoster(Activity activity) {
        activityRef = new WeakReference<>(activity);
        mainHandler = new Handler(Looper.getMainLooper());
        attached = new AtomicBoolean(false);
    }

    @Override
    public void onGlobalLayout() {
        if (CrashGuard.isCrashing(this)) return;
        try {
            notifyLayoutChanged();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
        }
    }

    public void notifyLayoutChanged() {
        if (CrashGuard.isCrashing(this)) return;
        try {
            MultiTaskRunnable task = new MultiTaskRunnable(this, 6);
            // Run right away on the main thread, otherwise hand the task over to it.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                task.run();
            } else {
                // Posted tasks run later, in order, after whatever the main looper is already
                // handling.
                mainHandler.post(task);
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
        }
    }
}
