package app.support2

import compose.ComposeUpdateHelper

import suspension.SuspensionHolder

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.google.protobuf.MessageLite

import app.util.ColorPalette

import bitmaps.BitmapStore
import cache.CacheWriter
import app.io.FileAcceptor
import input.BatchEditConnection
import logging.MessagePrinter
import sequence.CustomSequence
import tint.DrawableTint

import keys.ClickListener
import keys.KeyedStore

import io.grpc.stub.o_2

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level

import app.media3.ViewModelErrorHandler

import spans.DeleteTipClickListener

import pool.CoroutineConfig
import pool.ObjectFactory

import storage.DeleteConfirmClickListener
import storage.StorageImpl

import callbacks.UserInfoCallback

/**
 * kind selects the behaviour of create, logMessage and logThrowable. Most interface members are
 * no-ops or return empty results.
 */
open class EventBusLogger (@JvmField val kind:Int) : CodecRunnable,FileAcceptor,KeyedStore,o_2,ColorPalette,BitmapStore,ObjectFactory,MessagePrinter{

    override fun clear() {
    }

    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {
    }

    /**
     * Kind 15 builds a ViewModelErrorHandler. Every other kind gets a CoroutineConfig holding a
     * new SHA-256 digest each call.
     */
    override fun create() : Any{
        when (kind) {
            15->{
                return ViewModelErrorHandler()
            }else->{
                try {
                    return CoroutineConfig(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    // Every Java platform must provide SHA-256, so this is wrapped as unchecked
                    // rather than declared.
                    throw RuntimeException(e)
                }
            }

        }
    }

    /**
     * The bitmap is recycled at once, so callers must not touch it after handing it in.
     */
    override fun putBitmap(bitmap: Bitmap) {
        bitmap.recycle();
    }

    override fun trimMemory(level: Int) {
    }

    override fun write(key: ClickListener, writer: CacheWriter) {
    }

    override fun accept(file: File): Boolean {
        return false
    }

    /**
     * Each call allocates a new bitmap; nothing is pooled or reused.
     */
    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getFile(key: ClickListener): File? {
        return null;
    }

    override fun putAll(s: Map<*, *>) {}

    override fun getAll(): Map<*, *>? {
        return null;
    }

    override fun setCallback(callback: UserInfoCallback) {}

    override fun remove(s: String) {}

    override fun onMessage(o: MessageLite) {
    }

    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun release() {}

    override fun clearMemory() {}

    constructor(
        storageManager: DeleteConfirmClickListener,
        samWithReceiverResolvers: SuspensionHolder,
    ) : this(
        2
    ) {
        // The cast throws ClassCastException unless storageManager is a StorageImpl.
        storageManager as StorageImpl
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    // Kind 4 prints to standard output, every other kind goes to the Android log.
    open fun logMessage(level: Level?, message: String?) {
        when (kind) {
            4 -> println("[" + level + "] " + message)
            else -> if (level !== Level.OFF) {
                // Level.OFF is suppressed here but still printed by kind 4. A null level or
                // message throws on this path.
                Log.println(/* priority= */
                    toAndroidPriority(level!!), /* tag= */"EventBus", message!!
                )
            }
        }
    }

    open fun logThrowable(level: Level?, message: String?, t: Throwable?) {
        when (kind) {
            4 -> {
                val out = System.out
                out.println("[" + level + "] " + message)
                // Kind 4 requires a non-null throwable.
                t!!.printStackTrace(out)
            }
            else -> if (level !== Level.OFF) {
                Log.println(
                    /* priority= */
                    toAndroidPriority(level!!),  /* tag= */
                    "EventBus",
                    ComposeUpdateHelper.newBuilder(message, "\n")
                        .append(Log.getStackTraceString(t)).toString()
                )
            }
        }
    }

    /**
     * Returns `true` if [sequence] is a [CustomSequence].
     */
    open fun isCustomSequence(sequence: CharSequence?): Boolean {
        return sequence is CustomSequence
    }

    /**
     * Returns the signatures of the given package, read with [PackageManager.GET_SIGNATURES].
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(
        pm: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    companion object {
        @JvmField
        var instance: EventBusLogger? = null

        /**
         * Maps a java.util.logging level to an android.util.Log priority.
         */
        @JvmStatic
        fun toAndroidPriority(level: Level): Int {
            // For example: FINEST and FINER map to VERBOSE, FINE (500) and CONFIG (700) to DEBUG,
            // INFO (800) to INFO, WARNING (900) to WARN, and SEVERE (1000) and above to ERROR.
            val value = level.intValue()
            return when {
                value < Level.FINE.intValue() -> Log.VERBOSE
                value < Level.INFO.intValue() -> Log.DEBUG
                value < Level.WARNING.intValue() -> Log.INFO
                value < Level.SEVERE.intValue() -> Log.WARN
                else -> Log.ERROR
            }
        }

        /**
         * Tints all drawables, eg: text compound drawables or an image drawable, to a color.
         *
         * @param color The color to apply to all drawables.
         * @param view a TextView whose compound drawables or an ImageView whose image drawable is tinted.
         */
        @JvmStatic
        fun tintViewDrawables(color: Int, view: View?) {
            if (view == null) {
                return
            }
            if (view is TextView) {
                // compoundDrawables always has four slots (left, top, right, bottom), so four
                // entries are enough. Empty slots stay null.
                val newDrawables = arrayOfNulls<Drawable>(4)
                var iteration = 0
                for (drawable in view.compoundDrawables) {
                    var mutated: Drawable? = null
                    if (drawable != null) {
                        // Mutating first keeps the tint off other views that share the same
                        // drawable state.
                        mutated = drawable.mutate()
                        DrawableTint.applyTint(mutated, color)
                    }
                    newDrawables[iteration++] = mutated
                }
                view.setCompoundDrawables(newDrawables[0], newDrawables[1],
                    newDrawables[2], newDrawables[3])
                return
            }
            if (view is ImageView) {
                var drawable: Drawable? = view.drawable
                if (drawable != null) {
                    drawable = drawable.mutate()
                    DrawableTint.applyTint(drawable, color)
                }
                // The drawable is set again so the view holds the mutated instance. A null
                // drawable stays null.
                view.setImageDrawable(drawable)
            }
        }

        /**
         * Deletes whole DeleteTipClickListener spans that touch the range around a collapsed
         * cursor. It returns false on any invalid input, on a range selection, or when no span is
         * found.
         */
        @JvmStatic
        fun deleteSpansAroundSelection(
            connection: BatchEditConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            deleteEdgeSpan: Boolean
        ): Boolean {
            if (editable == null) {
                return false
            }
            if (beforeLength < 0 || afterLength < 0) {
                return false
            }

            // Get current selection point
            var selectionStart = Selection.getSelectionStart(editable)
            var selectionEnd = Selection.getSelectionEnd(editable)

            // Sanity check for selection point
            if (selectionStart == -1 || selectionEnd == -1) {
                return false
            }
            if (selectionStart != selectionEnd) {
                // If selection is not a simple selection point but a selection of
                // characters, just return.
                return false
            }

            // This path counts in code points and fails on broken surrogates. The other path
            // counts in chars and clamps, so it always yields a range. For example, a cursor at 5
            // with before 2, after 3 and length 6 gives the range 3..6.
            if (deleteEdgeSpan) {
                // Calculate the range of text to search for spans
                selectionStart = getValidOffset(editable, selectionStart, -1, beforeLength)
                selectionEnd = getValidOffset(editable, selectionEnd, 1, afterLength)
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false
                }
            } else {
                // Clamp the start and end offsets within the bounds of the charSequence, to return
                // back an offset in all cases (instead of -1, due to invalid code points).
                selectionStart = Math.max(selectionStart - beforeLength, 0)
                selectionEnd = Math.min(selectionEnd + afterLength, editable.length)
            }

            // Search for spans within range
            val spans =
                editable.getSpans<DeleteTipClickListener>(
                    selectionStart,
                    selectionEnd,
                    DeleteTipClickListener::class.java
                )
            if (spans != null && spans.size > 0) {
                // The range only grows, so every span touching it is deleted in full, even the
                // parts outside the requested lengths.
                var spanStart = selectionStart
                var spanEnd = selectionEnd

                // Expand the range based on these spans
                for (span in spans) {
                    val start: Int = editable.getSpanStart(span)
                    val end: Int = editable.getSpanEnd(span)
                    spanStart = Math.min(start, spanStart)
                    spanEnd = Math.max(end, spanEnd)
                }

                // Delete range of text containing spans.
                if (spanStart < 0) {
                    // span start must be >=0
                    spanStart = 0
                }
                if (spanEnd > editable.length) {
                    // span end must be <= length of string
                    spanEnd = editable.length
                }

                // connection is only needed once a span is found, and a null one throws here. The
                // batch makes the deletion one edit for the input connection.
                connection!!.beginBatchEdit()
                // Delete surrounding span within batch operation
                editable.delete(spanStart, spanEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }


        /**
         * Moves an offset by a number of code points without splitting a surrogate pair.
         *
         * @param text      A non-null CharSequence to operate
         * @param start     The offset to start counting from
         * @param direction A direction to count, -1 for backward, otherwise forward
         * @param codePoint The number of code points to count
         * @return The new offset, or -1 if the start offset is out of the bounds of text, the
         * count is negative or an unpaired surrogate is found.
         */
        private fun getValidOffset(
            text: CharSequence,
            start: Int,
            direction: Int, codePoint: Int
        ): Int {
            var codePoint = codePoint
            val length = text.length
            // A count of 0 returns start unchanged.
            if (start < 0 || length < start || codePoint < 0) {
                return -1
            }
            var offset = start
            var waitingPair = false

            // Walking backward, a low surrogate must be paired with the high surrogate before it.
            // For example, "a" followed by one surrogate pair, from 3 with count 1, gives 1.
            if (direction < 0) {
                while (true) {
                    if (codePoint == 0) {
                        return offset
                    }
                    offset--
                    if (offset < 0) {
                        // Running off the start returns 0 even if fewer code points were
                        // available, unless a pair was left half-read.
                        return if (waitingPair) -1 else 0
                    }
                    val c = text[offset]
                    if (waitingPair) {
                        // a low surrogate must be preceded by a high surrogate
                        if (!Character.isHighSurrogate(c)) {
                            return -1
                        }
                        waitingPair = false
                        codePoint--
                        continue
                    }
                    if (!Character.isSurrogate(c)) {
                        codePoint--
                        continue
                    }
                    if (Character.isHighSurrogate(c)) {
                        return -1
                    }
                    waitingPair = true
                }
            }

            while (true) {
                if (codePoint == 0) {
                    return offset
                }
                if (offset >= length) {
                    // Likewise, running off the end returns length unless a high surrogate is
                    // still waiting for its pair.
                    return if (waitingPair) -1 else length
                }
                val c = text[offset]
                if (waitingPair) {
                    // a high surrogate must be followed by a low surrogate
                    if (!Character.isLowSurrogate(c)) {
                        return -1
                    }
                    waitingPair = false
                    codePoint--
                    offset++
                    continue
                }
                if (!Character.isSurrogate(c)) {
                    codePoint--
                    offset++
                    continue
                }
                if (Character.isLowSurrogate(c)) {
                    return -1
                }
                offset++
                waitingPair = true
            }
        }

    }

    override fun logLongMessage(priority: Int, tag: String, msg: String) {
        // Log cannot print more than about 4000 characters at once, so the message is split
        // at newlines and into chunks of at most 4000 characters.
        var i = 0
        val length = msg.length
        while (i < length) {
            // Newlines are skipped, not printed, so blank lines in msg produce no output. For
            // example, 9000 chars with no newline print as 4000, 4000 and 1000.
            if (msg[i] == '\n') {
                i++
                continue
            }
            var end = Math.min(i + 4000, length)
            val newline = msg.indexOf('\n', i)
            if (newline != -1 && newline < end) {
                end = newline
            }
            Log.println(priority, tag, msg.substring(i, end))
            i = end
        }
    }

}
