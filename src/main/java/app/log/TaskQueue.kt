/*
 * Runs submitted Runnables on the SDK executor, with at most maxConcurrent running at once.
 * Waiting and running tasks live in two circular rings of ResponseMapper nodes, head and tail,
 * both guarded by lock. enqueue adds to the waiting ring, and drainQueue moves one waiter to the
 * running ring and executes it.
 */
package app.log

import app.runnables.TaskRunnable
import app.sdk.SdkEnvironment
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TaskQueue(
    // 最大并发数
    val maxConcurrent: Int
) {

    /**
     * Count of nodes in the tail ring. drainQueue starts nothing while it is at or above
     * maxConcurrent, so a limit of 0 or less never starts any task.
     */
    var running = 0
    val executor: Executor = SdkEnvironment.executor()
    val lock = ReentrantLock()

    var head: ResponseMapper? = null
    var tail: ResponseMapper? = null


    companion object {
        @JvmStatic
        fun enqueue(queue: TaskQueue, callback: Runnable): ResponseMapper {
            // The waiter carries its queue in channel and the Runnable in handle.
            val waiter = ResponseMapper()
            waiter.channel = queue
            waiter.handle = callback

            queue.lock.withLock {
                // returnSelf makes head the newest waiter, so the next start picks the most
                // recently enqueued task.
                queue.head = waiter.link(queue.head, true)
            }

            queue.drainQueue(null)
            return waiter
        }
    }

    /**
     * Passing the node of a finished task frees its slot; passing null only tries to start one. At
     * most one task starts per call.
     */
    fun drainQueue(finished: ResponseMapper?) {

        lock.lock()
        if (finished != null) {
            tail = finished.unlink(tail)
            --running
        }

        val next: ResponseMapper?
        if (running < maxConcurrent) {
            next = head
            if (next != null) {
                head = next.unlink(next)
                tail = next.link(tail, false)
                ++running
                // closed marks the node as started.
                next.closed = true
            }
        } else {
            next = null
        }
        // The executor is called after unlocking, so the lock is not held while the task is handed
        // off.
        lock.unlock()

        next?.let {
            executor.execute(
                TaskRunnable(
                    14,
                    it,
                    this,
                )
            )
        }
    }
}
