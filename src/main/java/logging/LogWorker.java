/*
 * Background consumer with two modes. In mode 0 it drains LogEntry objects from a
 * LinkedBlockingQueue into FileLogger.writeEntry; in mode 1 it delivers QueueNode items from a
 * TaggedHolder to EventBus.dispatch. start checks and sets running under the object's lock, so it
 * never launches a thread while running is set. Running is cleared on interruption, or in mode 1
 * also on an empty queue, so a later start can launch again.
 */
package logging;

import app.media2.TaggedHolder;

import events.EventBus;
import events.QueueNode;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

public final class LogWorker implements Runnable {

    /**
     * Holds a FileLogger in mode 0 and an EventBus otherwise, and the type of queue follows the
     * same split.
     */
    public final Object target;
    public final Object queue;

    public volatile boolean running;
    // 0: writes queued log entries to a FileLogger; otherwise delivers queued nodes to an EventBus.
    public final int mode;

    public LogWorker(FileLogger fileLogger) {
        this.mode = 0;
        this.target = fileLogger;
        this.queue = new LinkedBlockingQueue<>();
    }

    public LogWorker(EventBus eventBus) {
        this.mode = 1;
        this.target = eventBus;
        this.queue = new TaggedHolder(19);
    }

    /**
     * take blocks until an entry arrives, so the thread waits idle rather than exiting.
     * Interruption clears running under the lock, letting the next FileLogger.log start a new
     * thread.
     */
    private void drainQueue() {
        while (true) {
            try {
                LogEntry logEntry = (LogEntry) ((LinkedBlockingQueue) this.queue).take();
                if (logEntry != null) {
                    FileLogger.writeEntry((FileLogger) this.target, logEntry.timestamp, logEntry.level, logEntry.tag, logEntry.message);
                } else {
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                synchronized (this) {
                    this.running = false;
                }
                return;
            }
        }
    }

    public void start() {
        synchronized (this) {
            if (!this.running) {
                new Thread(this).start();
                // running is set while holding the lock, after the thread is started, so a
                // concurrent start sees it and does not launch a second thread.
                this.running = true;
            }
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                drainQueue();
                return;
            default:
                boolean released = false;
                try {
                    while (true) {
                        QueueNode node = ((TaggedHolder) this.queue).takeHead();
                        // An empty takeHead result is retried with pollHead while holding the lock
                        // that start uses. Only if that also finds nothing does the thread clear
                        // running and exit.
                        if (node == null) {
                            synchronized (this) {
                                node = ((TaggedHolder) this.queue).pollHead();
                                if (node == null) {
                                    this.running = false;
                                    released = true;
                                    return;
                                }
                            }
                        }
                        ((EventBus) this.target).dispatch(node);
                    }
                } catch (InterruptedException e) {
                    ((EventBus) this.target).logger.logThrowable(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
                } finally {
                    // Cleared on every exit path not already released under the lock, including
                    // interruption, so start() can launch a new thread.
                    if (!released) {
                        this.running = false;
                    }
                }
                return;
        }
    }
}
