package com.ellerix.mirrorto

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper, its clock keeping pace with real time (for delays and frames), until [done] holds
 * (network answers come back on other threads), at most 10 s.
 */
fun <T : Any> awaitMain(what: String, done: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        done()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}
