// Stands for the host's hardware encoders: H.264 from an input surface (what a virtual display draws) and AAC from
// PCM. Every other codec stays Robolectric's pass-through codec.
package stubs.host

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import kotlin.concurrent.thread
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaCodec

/**
 * MediaCodec encoders of video/avc and audio/mp4a-latm. The H.264 encoder gives an input surface; once started it
 * outputs a config packet (SPS and PPS), then, while a virtual display draws into its surface, a frame per frame
 * period: an IDR picture every I-frame interval (a uniform grey picture) and P pictures that repeat it. The AAC
 * encoder's first output is its config (AAC-LC AudioSpecificConfig), then one frame per input buffer of PCM
 * (1024 stereo samples); the frames are silence.
 */
@Implements(MediaCodec::class)
class StandInMediaCodec : ShadowMediaCodec() {
    private var encoder: StandInEncoder? = null
    private var inputSurface: Surface? = null
    @Volatile
    private var display: Thread? = null

    @Implementation
    override fun __constructor__(name: String, nameIsType: Boolean, encoder: Boolean) {
        if (encoder && nameIsType && (name == MediaFormat.MIMETYPE_VIDEO_AVC || name == MediaFormat.MIMETYPE_AUDIO_AAC)) {
            val standIn = StandInEncoder(name == MediaFormat.MIMETYPE_AUDIO_AAC)
            this.encoder = standIn
            addEncoder(name, CodecConfig(4096, 64 * 1024, standIn))
        }
        super.__constructor__(name, nameIsType, encoder)
    }

    @Implementation
    protected fun createInputSurface(): Surface = Shadow.newInstanceOf(Surface::class.java).also { inputSurface = it }

    @Implementation
    override fun native_start() {
        super.native_start()
        val surface = inputSurface ?: return
        val standIn = encoder ?: return
        display = thread(isDaemon = true, name = "stand-in encoder surface") { encodeSurface(standIn, surface) }
    }

    @Implementation
    override fun native_queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        var outFlags = flags
        val standIn = encoder
        if (standIn != null && standIn.audio && !standIn.configSent) {
            standIn.configSent = true
            standIn.pending = StandInEncoder.CONFIG
            outFlags = flags or MediaCodec.BUFFER_FLAG_CODEC_CONFIG
        }
        super.native_queueInputBuffer(index, offset, size, presentationTimeUs, outFlags)
    }

    @Implementation
    protected fun native_stop() {
        display?.interrupt()
        display = null
    }

    @Implementation
    protected fun native_release() = native_stop()

    private fun encodeSurface(standIn: StandInEncoder, surface: Surface) {
        queue(standIn, StandInEncoder.CONFIG, MediaCodec.BUFFER_FLAG_CODEC_CONFIG)
        var frame = 0L
        while (!Thread.currentThread().isInterrupted) {
            try {
                Thread.sleep(standIn.frameMillis)
            } catch (e: InterruptedException) {
                return
            }
            if (!StandInVirtualDisplay.drawsInto(surface)) continue
            if (frame++ % standIn.keyFrameInterval == 0L) {
                queue(standIn, StandInEncoder.KEY_FRAME, MediaCodec.BUFFER_FLAG_KEY_FRAME)
            } else {
                queue(standIn, StandInEncoder.FRAME, 0)
            }
        }
    }

    private fun queue(standIn: StandInEncoder, kind: Int, flags: Int) {
        val index = native_dequeueInputBuffer(100_000)
        if (index < 0) return
        standIn.pending = kind
        native_queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, flags)
    }
}

/** Writes the stand-in encoders' output for each buffer that goes through the codec. */
internal class StandInEncoder(val audio: Boolean) : ShadowMediaCodec.CodecConfig.Codec {
    @Volatile
    var pending = FRAME
    @Volatile
    var configSent = false
    var frameMillis = 1000L / 30
    var keyFrameInterval = 30L
    private var width = 16
    private var height = 16
    private var frameNum = 0
    private var idrId = 0

    override fun onConfigured(format: MediaFormat, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
        if (audio) return
        width = format.getInteger(MediaFormat.KEY_WIDTH)
        height = format.getInteger(MediaFormat.KEY_HEIGHT)
        val fps = format.getNumber(MediaFormat.KEY_FRAME_RATE, 30).toInt().coerceIn(1, 60)
        frameMillis = 1000L / fps
        keyFrameInterval = maxOf(1L, (format.getNumber(MediaFormat.KEY_I_FRAME_INTERVAL, 1).toFloat() * fps).toLong())
    }

    override fun process(input: ByteBuffer, output: ByteBuffer) {
        val kind = pending
        pending = FRAME
        output.put(if (audio) aac(kind) else h264(kind))
    }

    private fun aac(kind: Int): ByteArray {
        val bits = BitWriter()
        if (kind == CONFIG) {
            bits.u(2, 5); bits.u(3, 4); bits.u(2, 4); bits.u(0, 3) // AAC-LC, 48 kHz, 2 channels
            return bits.aligned()
        }
        bits.u(1, 3); bits.u(0, 4); bits.u(1, 1)          // channel pair element, common window
        bits.u(0, 1); bits.u(0, 2); bits.u(0, 1); bits.u(0, 6); bits.u(0, 1) // long window, no scale factor bands
        bits.u(0, 2)                                       // no M/S
        repeat(2) { bits.u(100, 8); bits.u(0, 3) }         // global gain; no pulse, TNS or gain control
        bits.u(7, 3)                                       // end
        return bits.aligned()
    }

    private fun h264(kind: Int): ByteArray {
        val mbWidth = (width + 15) / 16
        val mbHeight = (height + 15) / 16
        return when (kind) {
            CONFIG -> {
                val sps = BitWriter()
                sps.u(66, 8); sps.u(0xC0, 8); sps.u(51, 8)     // constrained baseline, level 5.1
                sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(0, 1) // id, frame_num 4 bits, POC type 2, 1 ref
                sps.ue(mbWidth - 1); sps.ue(mbHeight - 1); sps.u(1, 1); sps.u(1, 1)
                val cropRight = (mbWidth * 16 - width) / 2
                val cropBottom = (mbHeight * 16 - height) / 2
                if (cropRight > 0 || cropBottom > 0) {
                    sps.u(1, 1); sps.ue(0); sps.ue(cropRight); sps.ue(0); sps.ue(cropBottom)
                } else {
                    sps.u(0, 1)
                }
                sps.u(0, 1)                                     // no VUI
                val pps = BitWriter()
                pps.ue(0); pps.ue(0); pps.u(0, 1); pps.u(0, 1); pps.ue(0); pps.ue(0); pps.ue(0)
                pps.u(0, 1); pps.u(0, 2); pps.se(0); pps.se(0); pps.se(0); pps.u(0, 1); pps.u(0, 1); pps.u(0, 1)
                nal(7, 3, sps.trailing()) + nal(8, 3, pps.trailing())
            }
            KEY_FRAME -> {
                frameNum = 0
                val slice = BitWriter()
                slice.ue(0); slice.ue(7); slice.ue(0); slice.u(0, 4); slice.ue(idrId++ % 2)
                slice.u(0, 1); slice.u(0, 1); slice.se(0)       // dec_ref_pic_marking, QP delta
                repeat(mbWidth * mbHeight) {                    // I_16x16, DC prediction, no residual
                    slice.ue(3); slice.ue(0); slice.se(0); slice.u(1, 1)
                }
                nal(5, 3, slice.trailing())
            }
            else -> {
                frameNum = (frameNum + 1) % 16
                val slice = BitWriter()
                slice.ue(0); slice.ue(5); slice.ue(0); slice.u(frameNum, 4)
                slice.u(0, 1); slice.u(0, 1); slice.u(0, 1); slice.se(0) // no override, no reordering, sliding window
                slice.ue(mbWidth * mbHeight)                    // every macroblock skipped
                nal(1, 2, slice.trailing())
            }
        }
    }

    /** An Annex B NAL unit: start code, header, payload with emulation prevention bytes. */
    private fun nal(type: Int, refIdc: Int, rbsp: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0, 0, 0, 1))
        out.write((refIdc shl 5) or type)
        var zeros = 0
        for (b in rbsp) {
            val v = b.toInt() and 0xFF
            if (zeros >= 2 && v <= 3) {
                out.write(3)
                zeros = 0
            }
            out.write(v)
            zeros = if (v == 0) zeros + 1 else 0
        }
        return out.toByteArray()
    }

    companion object {
        const val CONFIG = 0
        const val KEY_FRAME = 1
        const val FRAME = 2
    }
}

/** Big-endian bit writer with the exp-Golomb codes of H.264. */
internal class BitWriter {
    private val out = ByteArrayOutputStream()
    private var current = 0
    private var count = 0

    fun u(value: Int, bits: Int) {
        for (i in bits - 1 downTo 0) {
            current = (current shl 1) or ((value ushr i) and 1)
            if (++count == 8) {
                out.write(current)
                current = 0
                count = 0
            }
        }
    }

    fun ue(value: Int) {
        val code = value + 1
        val length = 32 - Integer.numberOfLeadingZeros(code)
        u(0, length - 1)
        u(code, length)
    }

    fun se(value: Int) = ue(if (value > 0) 2 * value - 1 else -2 * value)

    fun aligned(): ByteArray {
        if (count != 0) u(0, 8 - count)
        return out.toByteArray()
    }

    /** rbsp_trailing_bits: a stop bit, then zeros to the byte boundary. */
    fun trailing(): ByteArray {
        u(1, 1)
        return aligned()
    }
}
