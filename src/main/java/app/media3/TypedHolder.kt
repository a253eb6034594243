/*
 * Sends many unrelated interface callbacks to one wrapped target, casting target to whatever type
 * each callback needs. The type code chosen at construction decides what target is. The secondary
 * constructors wrap a MatchResult (1), a Lock (2) or an EditText inside a TaggedHolder (3), and
 * the int-only constructor gets its target from createTarget. Only build, clear and toString
 * branch on type. Every other method assumes target already has the matching class, so calling it
 * on a holder of another type throws ClassCastException.
 */
package app.media3

import app.dispatch.ContextHolder
import app.suspension.TaggedValue
import app.media2.TaggedHolder
import builtins.ClassMapper
import cache.CacheKey
import cache.CacheListener
import cache.CacheResult
import camera.fps.CaptureSession
import descriptors.ClassDescriptor
import encoding.DigestUpdater
import encoding.Encoder
import encoding.Options
import fragments.FragmentHandle
import fragments.FragmentRef
import fragments.FragmentStrategy
import futures.ResultCallback
import graph.Neighbors
import http.BodyConverter
import http.RemoteCall
import http.RemoteResponse
import http.ResponseCallback
import http.ResultHandler
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.LoaderState
import loader.MultiLoaderFactory
import loader.ResourceLoader
import mdc.ContextMapAdapter
import parsing.PooledParser
import pool.ObjectFactory
import processing.Processor
import quirks.DeviceQuirks
import sdk.SdkConfig
import source.Source
import sync.Lockable
import threads.ThreadLocalMap
import util.CharTable
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Optional
import java.util.concurrent.locks.Lock

/**
 * Multi-purpose adapter; [type] selects which of the wrapped behaviours applies to [target].
 */
open class TypedHolder(
    @JvmField val target: Any?,
    @JvmField val type: Int // type discriminator
) : ObjectFactory,
    Neighbors,
    LoaderFactory,
    Encoder,
    Lockable,
    DigestUpdater,
    ResultCallback,
    CacheListener,
    FragmentHandle,
    ContextMapAdapter,
    ResponseCallback,
    BodyConverter {

    constructor(match: MatchResult) : this(match, 1)
    constructor(text: EditText) : this(TaggedHolder(text), 3)
    constructor(lock: Lock) : this(lock, 2)
    constructor(type: Int) : this(createTarget(type), type)

    /**
     * Type 4 expects a LoaderState, and constructor(4) supplies one through createTarget's else
     * branch. Any other type treats target as Resources and pairs it with a
     * Uri-to-AssetFileDescriptor loader taken from factory.
     */
    override fun build(factory: MultiLoaderFactory): Loader<*, *> = when (type) {
        4 -> {
          DelegatingLoader(target as LoaderState, 1)
        }
        else -> {
          val uriLoader = factory.build(Uri::class.java, AssetFileDescriptor::class.java)
          ResourceLoader(target as Resources, uriLoader)
        }
    }

    override fun shouldSkip(key: CacheKey): Boolean = false

    companion object {
        /**
         * Type 8 gets an 8-byte buffer, exactly one Long, for updateDigest. Type 15 gets an empty
         * parser deque for recycle. Type 22 chooses FragmentStrategy(7) on API 28 or later and
         * FragmentStrategy(8) below it. Any type not listed falls back to LoaderState(7).
         */
        private fun createTarget(type: Int): Any? = when (type) {
            7 -> {
                ThreadLocal<Any?>()
                ThreadLocalMap(1)
            }
            8 -> ByteBuffer.allocate(8)
            14 -> SdkConfig.getApplicationContext().getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", android.content.Context.MODE_PRIVATE)
            15 -> {
                val chars = CharTable.chars
                ArrayDeque<PooledParser>(0)
            }
            16 -> DeviceQuirks.all.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            22 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) FragmentStrategy(7) else FragmentStrategy(8)
            else -> LoaderState(7)
        }
    }

    /**
     * Feeds the key, then the timestamp's 8 big-endian bytes, into the digest. Because putLong
     * starts at position 0, it always fills the whole array that is hashed.
     */
    override fun updateDigest(key: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val timestamp = value as Long
        messageDigest.update(key)
        val bb = target as ByteBuffer
        // Locking the shared buffer keeps each caller's rewind and write together, so two threads
        // cannot overwrite each other's timestamp before array() is read. The cast to Buffer calls
        // position through the base type.
        synchronized(bb) {
            (bb as Buffer).position(0)
            messageDigest.update(bb.putLong(timestamp).array())
        }
    }

    /**
     * Only type 7 does anything: it empties the current thread's map and removes the thread-local
     * entry. A thread with no map is left untouched.
     */
    override fun clear() {
        when (type) {
            7 -> {
                val holder = target as ThreadLocalMap
                val map = holder.get() as MutableMap<*, *>?
                if (map != null) {
                    map.clear()
                    holder.remove()
                }
            }
        }
    }

    override fun process(key: CacheKey, source: Source, options: MutableMap<*, *>, outIndices: Long) {
        (target as Processor).process(key, source, options, outIndices)
    }

    /**
     * Blanks data and state so the pooled parser keeps no references to them. The method is
     * synchronized because ArrayDeque is not thread-safe.
     */
    @Synchronized
    fun recycle(parser: PooledParser) {
        parser.data = null
        parser.state = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<PooledParser>).offer(parser)
    }

    /**
     * Returns a snapshot, so callers can change it without touching the stored map, or null when
     * this thread has none.
     */
    override fun getCopy(): MutableMap<*, *>? {
        val map = (target as ThreadLocalMap).get() as Map<*, *>?
        return if (map != null) HashMap(map) else null
    }

    override fun getSize(): Long = 0L

    /**
     * Stores a copy, so later changes to the caller's map do not reach the thread-local value. A
     * null argument stores null.
     */
    override fun setContextMap(mdc: MutableMap<*, *>?) {
        val copy = if (mdc != null) HashMap(mdc) else null
        (target as ThreadLocalMap).set(copy)
    }

    override fun lock() { (target as Lock).lock() }

    /**
     * target must be a ResultHandler, and success and failure go to separate helpers, w and v.
     */
    override fun onResponse(call: RemoteCall<Any>, response: RemoteResponse<Any>) {
        org.webrtc.audio.a_2.w(target as ResultHandler, response)
    }

    override fun onFailure(call: RemoteCall<Any>, t: Throwable) {
        org.webrtc.audio.a_2.v(target as ResultHandler, t)
    }

    /**
     * Turns a null result from the inner converter into Optional.empty instead of returning null.
     */
    override fun convert(body: ResponseBody): Any =
        Optional.ofNullable((target as BodyConverter).convert(body))

    /**
     * target must be a TaggedValue whose first item is a DeleteConfirmClickListener and whose
     * second is a ContextHolder. Each call builds a new Scope.
     */
    override fun create(): Any = (target as TaggedValue).run { Scope(first as DeleteConfirmClickListener, second as ContextHolder) }

    /**
     * Maps each direct supertype to its original ClassDescriptor. mapNotNull drops supertypes
     * whose declaration is missing or is not a class.
     */
    override fun getSupertypeList(associations: Any?): Iterable<ClassDescriptor> =
        (associations as ClassDescriptor).getTypeConstructor().getSupertypes().mapNotNull {
            it.getConstructor().getDeclarationDescriptor()?.getOriginal()?.let { supertypeCanonicalDescriptor ->
                if (supertypeCanonicalDescriptor is ClassDescriptor) {
                    // Prefer the mapped class, falling back to the supertype's own class.
                    (target as ClassMapper).map(supertypeCanonicalDescriptor) ?: supertypeCanonicalDescriptor
                } else null
            }
        }

    /**
     * Removes the key from the current thread's map in place, and does nothing when this thread
     * has no map.
     */
    override fun remove(key: String?) {
        @Suppress("UNCHECKED_CAST")
        val map = (target as ThreadLocalMap).get() as MutableMap<String?, Any?>?
        map?.remove(key)
    }

    override fun onSuccess(ignored: Any?) {}

    /**
     * Closes the target session and signals onClosed, then does the same for sessions listed
     * before it. Sessions after it stay open. Finally it drops the session from openSessions while
     * holding repository.lock.
     */
    override fun onFailure(throwable: Throwable) {
        val session = target as CaptureSession
        session.finishClose()
        session.stateCallback.onClosed()
        val repository = session.repository
        // Close the sessions created before this one
        for (source in repository.sessions()) {
            // Identity comparison, so the loop stops at this exact object even if another session
            // compares equal.
            if (source === session) {
                break
            }
            source.finishClose()
            source.stateCallback.onClosed()
        }
        synchronized(repository.lock) {
            repository.openSessions.remove(session)
        }
    }

    override fun createEmptyResult(matchPredicate: CacheKey): CacheResult? = null

    override fun onTimeChanged(eventTimeMs: Long) {}

    override fun unlock() { (target as Lock).unlock() }

    private fun release() {}

    override fun toString(): String {
        return when (type) {
            // Type 18 appends the wrapped FragmentRef to the default string, and every other type
            // uses the inherited toString.
            18 -> "${super.toString()}{fragment=${(target as FragmentRef)}}"
            else -> super.toString()
        }
    }

    /**
     * Copies the input stream into the file through a 65536-byte scratch array obtained from
     * target with h. The finally block passes the array back through s whether or not the copy
     * succeeded. Returns true only if every read, write and the explicit close finished without an
     * IOException. Failures are logged at DEBUG level and return false.
     */
    override fun encodeToFile(values: Any?, values1: File, file: Options): Boolean {
        val input = values as InputStream
        val plusArrayHole = target as com.typesafe.config.impl.l_2
        val scratch = plusArrayHole.h(65536, ByteArray::class.java)
        var freshKey: OutputStream? = null
        var success = false
        try {
            val fileStream = FileOutputStream(values1)
            var plusMinusHole = fileStream
            freshKey = plusMinusHole
            while (true) {
                val i = input.read(scratch)
                // read returns -1 only at end of stream, and a zero-length read just loops again.
                if (i == -1) break
                plusMinusHole.write(scratch, 0, i)
            }
            // Closing inside try lets a failing close count as failure. The second close in
            // finally has no effect on an already closed FileOutputStream.
            plusMinusHole.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            freshKey?.let {
                try { it.close() } catch (ignored: IOException) { /* Do nothing. */ }
            }
            plusArrayHole.s(scratch)
        }
        return success
    }

}
