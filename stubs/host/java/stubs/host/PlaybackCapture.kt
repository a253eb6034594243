// Stands for the host's playback capture: the audio policy that an AudioRecord with an AudioPlaybackCaptureConfiguration
// registers, and the PCM of what the apps play, which it records.
package stubs.host

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import java.nio.ByteBuffer
import java.util.Collections
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.util.ReflectionHelpers

/**
 * AudioRecord.Builder.build with a playback capture configuration: instead of registering an audio policy, it gives
 * a record of the remote submix in the builder's format. What such a record reads is the playback PCM: silence,
 * delivered at the pace of its format (sample rate x channels x 2 bytes a second), as a playing device gives it.
 * Other records keep Robolectric's source.
 */
@Implements(AudioRecord.Builder::class)
class StandInPlaybackCapture {
    @RealObject
    private lateinit var builder: AudioRecord.Builder

    @Implementation
    protected fun buildAudioPlaybackCaptureRecord(): AudioRecord {
        val format: AudioFormat = ReflectionHelpers.getField(builder, "mFormat")
        val bufferSize: Int = ReflectionHelpers.getField(builder, "mBufferSizeInBytes")
        ShadowAudioRecord.setSourceProvider { record ->
            if (record.audioSource == MediaRecorder.AudioSource.REMOTE_SUBMIX) {
                synchronized(playbacks) { playbacks.getOrPut(record) { PlaybackPcm(record.sampleRate * record.channelCount * 2) } }
            } else {
                object : ShadowAudioRecord.AudioRecordSource {}
            }
        }
        val size = if (bufferSize > 0) bufferSize else AudioRecord.getMinBufferSize(format.sampleRate, format.channelMask, format.encoding)
        return AudioRecord(MediaRecorder.AudioSource.REMOTE_SUBMIX, format.sampleRate, format.channelMask, format.encoding, size)
    }

    private class PlaybackPcm(private val bytesPerSecond: Int) : ShadowAudioRecord.AudioRecordSource {
        private var started = 0L
        private var delivered = 0L

        override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
            audioData.fill(0, offsetInBytes, offsetInBytes + sizeInBytes)
            return paced(sizeInBytes)
        }

        override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
            val n = minOf(buffer.remaining(), sizeInBytes)
            buffer.put(ByteArray(n))
            return paced(n)
        }

        /** Waits until [n] more bytes have been played since the first read. */
        @Synchronized
        private fun paced(n: Int): Int {
            if (started == 0L) started = System.nanoTime()
            delivered += n
            val due = started + delivered * 1_000_000_000L / bytesPerSecond
            val waitNanos = due - System.nanoTime()
            try {
                if (waitNanos > 0) Thread.sleep(waitNanos / 1_000_000, (waitNanos % 1_000_000).toInt())
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt() // the reader's loop sees it and stops
            }
            return n
        }
    }

    private companion object {
        val playbacks: MutableMap<AudioRecord, PlaybackPcm> = Collections.synchronizedMap(WeakHashMap())
    }
}
