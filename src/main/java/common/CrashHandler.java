package common;

import android.util.Log;

/**
 * Logs an uncaught exception with its thread, then passes it on to the handler that was installed
 * before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        Log.e("CrashHandler", "uncaught exception on thread " + thread.getName(), th);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, th);
        }
    }
}
