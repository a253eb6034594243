/*
 * Runs one of two camera jobs chosen by kind, casting its six untyped slots to the types that job
 * needs. Kind 1 hands five slots to StateHolder.linkOutputEdge, and each is cast as nullable so
 * that empty slots are accepted. Other nonzero kinds reset a use case on a CaptureSession. They
 * update its attached state, refresh its use cases and rebuild the session and its config. They
 * reopen the session only when its state is OPENED.
 */
package app.filetransfer

import app.camera2.CameraInternal
import app.camera2.CaptureState
import app.camera2.ConfigReader
import app.camera2.SessionConfig
import app.holder.StateHolder
import app.request.RequestEntry
import camera.fps.CaptureSession
import camera.fps.SessionState
import com.ixdelin.scrcpy.util.LogUtil
import com.ellerix.mirrorto.service.FileReceiveService
import filesend.FileChunk
import java.net.Socket
import java.util.Arrays
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean

class ReceiveTask(
    @JvmField val target: Any?,
    @JvmField val items: Any?,
    @JvmField val service: Any?,
    @JvmField val queue: Any?,
    @JvmField val stopFlag: Any?,
    @JvmField val doneFlag: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // kind 0, the app's file-receive loop, was moved to app/filetransfer/ReceiveReadTask.kt
            0 -> {}
            // The nullable casts let any slot here be null, but a non-null object of the wrong
            // type still throws.
            1 -> {
                (target as StateHolder).linkOutputEdge(
                    items as CameraInternal?,
                    service as CameraInternal?,
                    queue as RequestEntry?,
                    stopFlag as RequestEntry?,
                    doneFlag as MutableMap.MutableEntry<*, *>?
                )
            }
            else -> {
                // Slot names do not match their use in this branch: items holds the use case id,
                // and doneFlag holds the stream list.
                val self = target as CaptureSession
                val cameraId = items as String
                val cameraConfig = service as SessionConfig
                val pipeline = queue as ConfigReader
                val state = stopFlag as CaptureState
                val streams = doneFlag as List<Any?>
                self.log("Use case $cameraId RESET", null)
                // The attached state is written first, so the refresh, reset and config update
                // that follow all run after it.
                self.attachState.updateUseCase(cameraId, cameraConfig, pipeline, state, streams)
                self.refreshUseCases()
                self.resetSession()
                self.updateSessionConfig()
                // The identity check works because SessionState.OPENED is a single constant. A
                // session in any other state is not reopened here.
                if (self.state === SessionState.OPENED) {
                    self.openSession()
                }
            }
        }
    }


}
