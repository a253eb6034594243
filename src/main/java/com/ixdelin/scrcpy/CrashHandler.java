/*
 * Acts as a thread's uncaught-exception handler and forwards every uncaught exception, with its
 * thread, to Server.handleUncaughtException.
 */
package com.ixdelin.scrcpy;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        Server.handleUncaughtException(thread, th);
    }
}
