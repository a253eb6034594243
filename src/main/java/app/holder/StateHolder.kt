/*
 * StateHolder is one class that takes several unrelated shapes. Each constructor sets an integer
 * kind and fills the five untyped slots with its own objects, and each method casts those slots to
 * the types it expects. A method used on a holder built by a different constructor fails with a
 * cast or null error. The Layout shape caches paragraph bounds and Bidi data, and
 * getHorizontalPosition draws on analyzeBidi, getParagraphStart, getParagraphForOffset and
 * lineEndToVisibleEnd to place the caret at line edges. The six-argument shape carries memos,
 * options, a restriction, a trace and cycle markers, and resolve, memoize and restrict return new
 * holders instead of changing the one they are called on.
 */
package app.holder

import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.appcompat.widget.C1_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.f0_2
import app.callbacks.ResultCallback
import app.camera2.CameraInternal
import app.checks.Checks
import app.configsupport.BugOrBrokenException
import app.configsupport.ResolveOptions
import app.constants.AnnotationValue
import app.constants.ClassLiteralValue
import app.decode.DecoderFactory
import app.descriptors.AnnotationDescriptor
import app.dualoutput.DualOutConfig
import app.executors.CameraExecutors
import app.factories.SingletonListProvider
import app.fetch.FetcherFactory
import app.font.FontFamilyResolver
import app.futures.CallbackListener
import app.futures.Futures
import app.hashing.HashEntry
import app.lambdas.FactoryEntryProvider
import app.layout.BidiRun
import app.layout.LayoutCompat
import app.lifecycle.ViewModelProviderImpl
import app.log.Logger
import app.mapping.Mapper
import app.names.ClassId
import app.names.Name
import app.outputs.SurfaceOutputSettings
import app.pairs.MutablePair
import app.platform.AndroidParagraphIntrinsics
import app.preconditions.Preconditions
import app.processing.DualSurfaceProcessorNode
import app.processing.SurfaceEdge
import app.processing.SurfaceOutputFunction
import app.reflect.AnnotationArgumentVisitor
import app.reflect.AnnotationArrayArgumentVisitor
import app.registry.ComponentRegistry
import app.registry.DecoderListProvider
import app.resolve.ResolveMemos
import app.results.ResolveBundle
import app.style.TextDirections
import app.text.AnnotatedString
import app.text.AnnotatedStrings
import app.text.IntrinsicWidthInitializer
import app.text.ParagraphIntrinsicInfo
import app.text.ParagraphIntrinsics
import app.text.ParagraphStyle
import app.text.Range
import app.text.TextStyle
import app.unit.Density
import app.viewmodel.CreationExtras
import com.typesafe.config.impl.U_2
import com.typesafe.config.impl.e0_2
import com.typesafe.config.impl.f_2
import com.typesafe.config.impl.i0_2
import com.typesafe.config.impl.t_2
import java.text.Bidi
import kotlin.reflect.KClass

/**
 * Holder whose five slots mean different things depending on [kind], the shape it was built with.
 */
class StateHolder : AnnotationArgumentVisitor, Lazy<Any>, ParagraphIntrinsics {
    /**
     * Fixed when the holder is built. Only toString branches on it, and only for the value 4;
     * every other method trusts the caller to use a holder of the right shape.
     */
    @JvmField
    val kind: Int
    /**
     * In the Layout shape this is the Layout, in the resolve shape the ResolveMemos, in the
     * annotation shape the C1_2 delegate, and in the ViewModel shape the model class.
     */
    @JvmField
    var primary: Any? = null
    /**
     * In the Layout shape this holds the exclusive paragraph end offsets, in the resolve shape the
     * ResolveOptions, and in the registry shape the mapper list.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * In the Layout shape this holds the cached Bidi per paragraph, in the resolve shape the
     * restriction, and in the intrinsics shape the lazy min width.
     */
    @JvmField
    var tertiary: Any? = null
    /**
     * In the Layout shape this holds the analyzed flags, in the resolve shape the trace list, in
     * the intrinsics shape the lazy max width, and in the registry shape the fetcher providers.
     */
    @JvmField
    var quaternary: Any? = null
    /**
     * In the Layout shape this is the reusable char buffer, in the resolve shape the cycle
     * markers, in the intrinsics shape the paragraph info list, and in the ViewModel shape the
     * cached model.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Leaves every slot null, so a caller must assign the slots a method casts before calling that
     * method.
     */
    constructor() {
        this.kind = 7
    }

    /**
     * Returns true as soon as any paragraph's intrinsics reports stale fonts. The info list built
     * by the intrinsics constructor always has at least one entry, so the loop runs at least once.
     */
    override fun hasStaleResolvedFonts(): Boolean {
        val infoList = this.extra as ArrayList<*>
        val size = infoList.size
        var stale = false
        for (i in 0 until size) {
            if ((infoList[i] as ParagraphIntrinsicInfo).intrinsics.hasStaleResolvedFonts()) {
                stale = true
                break
            }
        }
        return stale
    }

    /**
     * The lazy in quaternary was created with IntrinsicWidthInitializer(this, 0) and runs on first
     * read. It uses LazyThreadSafetyMode.NONE, so concurrent first reads are not guarded.
     */
    override fun maxIntrinsicWidth(): Float {
        return ((this.quaternary as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Reads the lazy built with IntrinsicWidthInitializer(this, 1). The min and max widths come
     * from the two slots in the opposite order to their initializer arguments.
     */
    override fun minIntrinsicWidth(): Float {
        return ((this.tertiary as Lazy<*>).value as Number).toFloat()
    }

    /**
     * Appends after the fetcher providers copied from the registry, so factories already in the
     * registry come first in the list.
     */
    fun addFetcherFactory(factory: FetcherFactory?, type: KClass<*>?) {
        (this.quaternary as ArrayList<Any?>).add(FactoryEntryProvider(8, factory, type))
    }

    /**
     * Appends to the copied mapper list, which leaves the registry's own list unchanged.
     */
    fun addMapper(mapper: Mapper?, type: KClass<*>?) {
        (this.secondary as ArrayList<Any?>).add(Pair(mapper, type))
    }

    /**
     * Works out a paragraph's Bidi at most once. The analyzed flag and the cached result are set
     * together, so a paragraph that needs no Bidi stays null and is not analyzed again. Example:
     * with ends [6, 12], index 1 covers offsets 6 to 12, which is 6 chars.
     */
    fun analyzeBidi(paragraphIndex: Int): Bidi? {
        val analyzed = this.quaternary as BooleanArray
        val isAnalyzed = analyzed[paragraphIndex]
        val bidis = this.tertiary as ArrayList<Bidi?>
        if (isAnalyzed) {
            return bidis[paragraphIndex]
        }
        val paragraphEnds = this.secondary as ArrayList<Int>
        val start = if (paragraphIndex == 0) 0 else paragraphEnds[paragraphIndex - 1]
        val end = paragraphEnds[paragraphIndex]
        val length = end - start
        val buffer = this.extra as CharArray?
        var chars: CharArray? = if (buffer == null || buffer.size < length) CharArray(length) else buffer
        val layout = this.primary as Layout
        TextUtils.getChars(layout.text, start, end, chars, 0)
        var bidi: Bidi?
        if (Bidi.requiresBidi(chars, 0, length)) {
            // A paragraph direction of -1 means RTL, and maps to base flag 1 (java.text.Bidi
            // right-to-left); any other direction gives 0 (left-to-right).
            val flags = if (layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1) 1 else 0
            bidi = Bidi(chars, 0, null, 0, length, flags)
            // A single run means the whole paragraph has one direction. It is stored as null so
            // callers take the simpler single-direction path.
            if (bidi.runCount == 1) {
                bidi = null
            }
        } else {
            bidi = null
        }
        // Both the result and the flag are written before returning, so a later call with the same
        // index returns the cached value, even when it is null.
        bidis[paragraphIndex] = bidi
        analyzed[paragraphIndex] = true
        if (bidi != null) {
            // the array now backs the Bidi, so it is only kept for reuse when it was not the buffer
            val current = this.extra as CharArray?
            chars = if (chars === current) null else current
        }
        // When no Bidi was built, the array just used, which may be larger than before, is kept
        // for the next paragraph.
        this.extra = chars
        return bidi
    }

    /**
     * Requires the main thread, an open output edge and a consumer not yet linked. A second call
     * for the same edge fails the checkState. The two output settings use each input edge's
     * resolution together with the crop, rotation and mirroring from the matching half of the
     * DualOutConfig key.
     */
    fun setupSurfaceOutput(
        primaryCamera: CameraInternal?,
        secondaryCamera: CameraInternal?,
        primaryEdge: SurfaceEdge,
        secondaryEdge: SurfaceEdge,
        entry: Map.Entry<*, *>
    ) {
        val outputEdge = entry.value as SurfaceEdge
        com.bumptech.glide.d_2.n("DualSurfaceProcessorNode", "     -> outputEdge = $outputEdge")
        val primaryOutput = SurfaceOutputSettings(
            primaryEdge.streamSpec.resolution,
            (entry.key as DualOutConfig).primary.cropRect,
            if (primaryEdge.hasCameraTransform) primaryCamera else null,
            (entry.key as DualOutConfig).primary.rotationDegrees,
            (entry.key as DualOutConfig).primary.mirroring
        )
        val secondaryOutput = SurfaceOutputSettings(
            secondaryEdge.streamSpec.resolution,
            (entry.key as DualOutConfig).secondary.cropRect,
            if (secondaryEdge.hasCameraTransform) secondaryCamera else null,
            (entry.key as DualOutConfig).secondary.rotationDegrees,
            (entry.key as DualOutConfig).secondary.mirroring
        )
        val primaryConfig = (entry.key as DualOutConfig).primary
        Checks.checkMainThread()
        outputEdge.checkNotClosed()
        Preconditions.checkState(!outputEdge.consumerLinked, "Consumer can only be linked once.")
        // Set before the async work starts, so a second link attempt is refused even while the
        // surface future is still pending.
        outputEdge.consumerLinked = true
        val settableSurface = outputEdge.settableSurface
        // The SurfaceOutputFunction runs only after the edge's surface future completes. Its
        // result is then handed to a ResultCallback that holds this holder and the output edge.
        val future = Futures.transformAsync(
            settableSurface.surfaceFuture(),
            SurfaceOutputFunction(outputEdge, settableSurface, primaryConfig.format, primaryOutput, secondaryOutput),
            CameraExecutors.defaultExecutor()
        )
        val callback = ResultCallback(this, 5, outputEdge, false)
        val executor = CameraExecutors.defaultExecutor()
        future.addListener(CallbackListener(0, future, callback), executor)
    }

    /**
     * Builds the ViewModel on first access and caches it in extra, which isInitialized checks.
     * None of the three producers runs before that first access. The check-then-set is not
     * synchronized.
     */
    override val value: Any
        get() {
            var viewModel = this.extra as ViewModel?
            if (viewModel == null) {
                val store = (this.secondary as Function0<*>).invoke() as f0_2
                val factory = (this.tertiary as Function0<*>).invoke() as ViewModelProvider.Factory
                val extras = (this.quaternary as Function0<*>).invoke() as CreationExtras
                val provider = ViewModelProviderImpl(store, factory, extras)
                val modelClass = this.primary as KClass<*>
                val canonicalName = Checks.canonicalName(modelClass)
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // The key is the default-key prefix followed by the canonical name, so requests
                // for the same class from the same store share one instance.
                viewModel = provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, modelClass)
                this.extra = viewModel
            }
            return viewModel
        }

    /**
     * Returns the trace length and throws once it goes above 30 entries. resolve calls it only
     * inside the branches guarded by t_2.g().
     */
    fun depth(): Int {
        val trace = this.quaternary as ArrayList<*>
        if (trace.size > 30) {
            throw BugOrBrokenException("resolve getting too deep", null)
        }
        return trace.size
    }

    /**
     * Clamps the offset to the end of the line that getLineForOffset gives for it, then asks the
     * Layout for the primary or the secondary caret position.
     */
    fun horizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float {
        var position = offset
        val layout = this.primary as Layout
        val lineEnd = layout.getLineEnd(layout.getLineForOffset(position))
        if (position > lineEnd) {
            position = lineEnd
        }
        return if (usePrimaryDirection) layout.getPrimaryHorizontal(position) else layout.getSecondaryHorizontal(position)
    }

    override fun isInitialized(): Boolean {
        return (this.extra as ViewModel?) != null
    }

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean, upstream: Boolean): Float {
        var position = offset
        // A downstream offset needs no affinity handling and goes straight to the plain lookup.
        if (!upstream) {
            return horizontalPosition(position, usePrimaryDirection)
        }
        val layout = this.primary as Layout
        // The upstream lookup matters for an offset that sits on a line boundary, which then
        // belongs to the line it ends rather than the line it starts.
        val lineNo = LayoutCompat.getLineForOffset(layout, position, upstream)
        val lineStart = layout.getLineStart(lineNo)
        val lineEnd = layout.getLineEnd(lineNo)
        // Offsets strictly inside a line have one clear caret position.
        if (position != lineStart && position != lineEnd) {
            return horizontalPosition(position, usePrimaryDirection)
        }
        // Only offsets at a line edge that are neither the start nor the end of the whole text
        // reach the direction-aware logic.
        if (position != 0 && position != layout.text.length) {
            val paragraphIndex = getParagraphForOffset(position, upstream)
            var isRtl = layout.getParagraphDirection(layout.getLineForOffset(getParagraphStart(paragraphIndex))) == -1
            // Trailing whitespace is left out, so the runs cover only the visible part of the
            // line.
            val visibleEnd = lineEndToVisibleEnd(lineEnd, lineStart)
            val paragraphStart = getParagraphStart(paragraphIndex)
            val lineStartInParagraph = lineStart - paragraphStart
            val lineEndInParagraph = visibleEnd - paragraphStart
            val paragraphBidi = analyzeBidi(paragraphIndex)
            val lineBidi = paragraphBidi?.createLineBidi(lineStartInParagraph, lineEndInParagraph)
            if (lineBidi != null && lineBidi.runCount != 1) {
                val runCount = lineBidi.runCount
                // Run bounds are shifted back to layout offsets by adding lineStart, and an odd
                // embedding level marks a run as RTL.
                val runs = Array(runCount) { i ->
                    BidiRun(lineBidi.getRunStart(i) + lineStart, lineBidi.getRunLimit(i) + lineStart, lineBidi.getRunLevel(i) % 2 == 1)
                }
                val levelCount = lineBidi.runCount
                val levels = ByteArray(levelCount) { i -> lineBidi.getRunLevel(i).toByte() }
                // Sorts the runs into visual left-to-right order by level, so index 0 is the
                // leftmost run and lastIndex the rightmost.
                Bidi.reorderVisually(levels, 0, runs, 0, runCount)
                if (position == lineStart) {
                    val index = runs.indexOfFirst { it.start == position }
                    val run = runs[index]
                    // At a line start the direction flag is inverted when the primary caret is
                    // wanted or when the run matches the paragraph direction. The flag then picks
                    // which side of the run to use.
                    if (usePrimaryDirection || isRtl == run.isRtl) {
                        isRtl = !isRtl
                    }
                    // Leftmost run facing left goes to the line's left edge, rightmost run facing
                    // right to its right edge. Otherwise the caret sits at the start of the
                    // visually neighbouring run.
                    if (index == 0 && isRtl) {
                        return layout.getLineLeft(lineNo)
                    }
                    if (index == runs.lastIndex && !isRtl) {
                        return layout.getLineRight(lineNo)
                    }
                    if (isRtl) {
                        return layout.getPrimaryHorizontal(runs[index - 1].start)
                    }
                    return layout.getPrimaryHorizontal(runs[index + 1].start)
                }
                // An end offset inside trailing whitespace is pulled back to the visible end, so
                // it can match the end of a run.
                if (position > visibleEnd) {
                    position = lineEndToVisibleEnd(position, lineStart)
                }
                val index = runs.indexOfFirst { it.end == position }
                val run = runs[index]
                // At a line end the flag is inverted only for the secondary caret and only when
                // the run's direction differs from the paragraph's.
                if (!usePrimaryDirection && isRtl != run.isRtl) {
                    isRtl = !isRtl
                }
                if (index == 0 && isRtl) {
                    return layout.getLineLeft(lineNo)
                }
                if (index == runs.lastIndex && !isRtl) {
                    return layout.getLineRight(lineNo)
                }
                if (isRtl) {
                    return layout.getPrimaryHorizontal(runs[index - 1].end)
                }
                return layout.getPrimaryHorizontal(runs[index + 1].end)
            }
            // With no line Bidi, or just one run, the whole line has the direction of its first
            // character.
            val rtlCharAt = layout.isRtlCharAt(lineStart)
            if (usePrimaryDirection || isRtl == rtlCharAt) {
                isRtl = !isRtl
            }
            // Example: LTR paragraph, primary caret, position at the line start. isRtl becomes
            // true and getLineLeft is returned; at the line end the same flags give getLineRight.
            return if (if (position == lineStart) isRtl else !isRtl) layout.getLineLeft(lineNo) else layout.getLineRight(lineNo)
        }
        // Offsets 0 and text length have no neighbouring line to choose from.
        return horizontalPosition(position, usePrimaryDirection)
    }

    /**
     * Ends are exclusive, so an exact match means the offset starts the next paragraph. Example:
     * with ends [6, 12], offset 6 finds index 0 and gives 1; offset 3 gives insertion point 0.
     */
    fun getParagraphForOffset(offset: Int, upstream: Boolean): Int {
        val paragraphEnds = this.secondary as ArrayList<Int>
        var index = paragraphEnds.binarySearch(offset)
        if (index < 0) {
            index = -(index + 1)
        } else {
            index++
        }
        // With upstream affinity an offset equal to a paragraph's end is placed in that paragraph.
        // In the example, upstream offset 6 returns 0.
        if (upstream && index > 0) {
            val previous = index - 1
            if (offset == paragraphEnds[previous]) {
                return previous
            }
        }
        return index
    }

    /**
     * single() throws unless the collected elements list holds exactly one item. That item is
     * wrapped as an AnnotationValue and passed to the visitor in tertiary under the stored name.
     */
    override fun visitEnd() {
        (this.secondary as C1_2).l()
        val annotationValue = AnnotationValue((this.extra as ArrayList<*>).single() as AnnotationDescriptor)
        val name = this.quaternary as Name?
        (this.tertiary as C1_2).a(name, annotationValue)
    }

    override fun visitArray(name: Name?): AnnotationArrayArgumentVisitor? {
        // In the annotation shape primary and secondary hold the same delegate, so these visit
        // methods all forward to it.
        return (this.primary as C1_2).m(name)
    }

    override fun visitAnnotation(classId: ClassId, name: Name?): AnnotationArgumentVisitor? {
        return (this.primary as C1_2).n(classId, name)
    }

    fun getParagraphStart(paragraphIndex: Int): Int {
        // A paragraph starts where the previous one ends, and paragraph 0 starts at 0.
        return if (paragraphIndex == 0) 0 else (this.secondary as ArrayList<Int>)[paragraphIndex - 1]
    }

    // moves the end back over trailing whitespace, but not past the start
    fun lineEndToVisibleEnd(lineEnd: Int, lineStart: Int): Int {
        // Example: text "ab  \n" with lineStart 0 and lineEnd 5 gives 2. An all-whitespace line
        // returns lineStart.
        var end = lineEnd
        while (end > lineStart) {
            val charAt = (this.primary as Layout).text[end - 1]
            // Space, newline, U+1680, U+2000 to U+200A except U+2007, U+205F and U+3000 count as
            // whitespace.
            if (charAt != ' ' && charAt != '\n' && charAt != '\u1680'
                && (charAt < '\u2000' || charAt > '\u200A' || charAt == '\u2007')
                && charAt != '\u205f' && charAt != '\u3000'
            ) {
                break
            }
            end--
        }
        return end
    }

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue) {
        (this.primary as C1_2).q(name, value)
    }

    /**
     * Builds a new table instead of changing the old one, so holders that still share the old
     * ResolveMemos keep seeing it unchanged. The returned holder carries the current options,
     * restriction, trace and markers.
     */
    fun memoize(key: U_2, memoValue: f_2?): StateHolder {
        val map = (this.primary as ResolveMemos).memos as com.typesafe.config.impl.g
        val newSize = map.a + 1
        val entries = map.b
        val length = entries.size
        val newEntries: Array<HashEntry?>
        // The table grows only when the new count exceeds its length. The new length is the first
        // prime-table entry larger than 2 * newSize - 1. Example: newSize 5 needs an entry above
        // 9.
        if (newSize > length) {
            val minimum = newSize * 2 - 1
            val primes = com.typesafe.config.impl.g.d
            var index = 0
            while (index < 174 && primes[index] <= minimum) {
                index++
            }
            val prime = if (index < 174) primes[index] else primes[173]
            newEntries = arrayOfNulls(prime)
        } else {
            newEntries = arrayOfNulls(entries.size)
        }
        if (newEntries.size == entries.size) {
            // At an unchanged size the bucket heads are copied and the chains are shared. Sharing
            // is possible because the new entry is only ever put at the head of a chain.
            System.arraycopy(entries, 0, newEntries, 0, entries.size)
        } else {
            val oldLength = entries.size
            for (i in 0 until oldLength) {
                var entry: HashEntry? = entries[i]
                while (entry != null) {
                    val slot = entry.hash % newEntries.size
                    val existing = newEntries[slot]
                    val next = entry.next as HashEntry?
                    if (existing == null && next == null) {
                        newEntries[slot] = entry
                    } else {
                        newEntries[slot] = HashEntry(entry.hash, entry.key as U_2, entry.value as f_2, existing)
                    }
                    entry = next
                }
            }
        }
        val hash = Math.abs(key.hashCode())
        val slot = hash % newEntries.size
        val head = newEntries[slot]
        // The new entry is put at the head of its slot's chain, and no entry already there is
        // removed.
        newEntries[slot] = HashEntry(hash, key, memoValue, head)
        val newMap = com.typesafe.config.impl.g(newSize, newEntries)
        val memos = ResolveMemos(newMap)
        val trace = this.quaternary as ArrayList<*>
        val options = this.secondary as ResolveOptions
        val restrictToChild = this.tertiary as e0_2?
        val cycleMarkers = this.extra as Set<*>
        return StateHolder(memos, options, restrictToChild, trace, cycleMarkers, 6)
    }

    /**
     * Pushes original onto the trace, returns a cached memo when one exists, and otherwise
     * resolves and memoizes the result. The trace is popped again before returning. The returned
     * bundle holds the popped holder, so memos added along the way are kept.
     */
    fun resolve(original: f_2, source: ResolveBundle?): ResolveBundle {
        if (t_2.g()) {
            t_2.d(depth(), "resolving " + original + " restrictToChild=" + (this.tertiary as e0_2?) + " in " + source)
        }
        if (t_2.g()) {
            t_2.d(depth(), "pushing trace $original")
        }
        // The trace is copied, so the caller's holder keeps its own trace.
        val trace = ArrayList<Any?>(this.quaternary as ArrayList<*>)
        trace.add(original)
        val memos = this.primary as ResolveMemos
        val options = this.secondary as ResolveOptions
        val restrictToChild = this.tertiary as e0_2?
        val cycleMarkers = this.extra as Set<*>
        val pushed = StateHolder(memos, options, restrictToChild, trace, cycleMarkers, 6)
        val fullKey = U_2(original, null)
        // The key built with null is tried first. The restricted key is tried only on a miss while
        // a restriction is set.
        var cached = memos.get(fullKey)
        val restrictedKey: U_2?
        if (cached == null && restrictToChild != null) {
            restrictedKey = U_2(original, restrictToChild)
            cached = memos.get(restrictedKey)
        } else {
            restrictedKey = null
        }
        val result: ResolveBundle
        if (cached != null) {
            if (t_2.g()) {
                t_2.d(pushed.depth(), "using cached resolution $cached for $original restrictToChild $restrictToChild")
            }
            result = ResolveBundle(15, pushed, cached)
        } else {
            if (t_2.g()) {
                t_2.d(pushed.depth(), "not found in cache, resolving " + original + "@" + System.identityHashCode(original))
            }
            // A value already among the cycle markers cannot be resolved again, so the pushed
            // holder is thrown inside e_2 instead of recursing.
            if (cycleMarkers.contains(original)) {
                if (t_2.g()) {
                    t_2.d(pushed.depth(), "Cycle detected, can't resolve; " + original + "@" + System.identityHashCode(original))
                }
                throw com.typesafe.config.impl.e_2(pushed)
            }
            // The bundle from D carries both the value and a holder. Memoizing on that holder
            // keeps any memos added during nested resolution.
            val resolved = original.D(pushed, source)
            val traceEnabled = t_2.g()
            val resolvedValue = resolved.value as f_2?
            if (traceEnabled) {
                t_2.d(
                    pushed.depth(),
                    "resolved to " + resolvedValue + "@" + System.identityHashCode(resolvedValue) + " from " + original + "@"
                        + System.identityHashCode(original)
                )
            }
            val resolvedContext = resolved.context as StateHolder
            val memoized: StateHolder
            // A result that is not fully resolved is valid only under the current restriction, so
            // it is cached under the restricted key; with no restriction and unresolved values
            // allowed, it is cached under the full key.
            if (resolvedValue != null && resolvedValue.C() != i0_2.RESOLVED &&
                (restrictToChild != null || !options.allowUnresolved)
            ) {
                // When no restriction is set and unresolved values are not allowed, an unresolved
                // result is refused rather than cached.
                if (restrictToChild == null) {
                    throw BugOrBrokenException("resolveSubstitutions() did not give us a resolved object", null)
                }
                if (restrictedKey == null) {
                    throw BugOrBrokenException("restrictedKey should not be null here", null)
                }
                if (t_2.g()) {
                    t_2.d(pushed.depth(), "caching $restrictedKey result $resolvedValue")
                }
                memoized = resolvedContext.memoize(restrictedKey, resolvedValue)
            } else {
                if (t_2.g()) {
                    t_2.d(pushed.depth(), "caching $fullKey result $resolvedValue")
                }
                memoized = resolvedContext.memoize(fullKey, resolvedValue)
            }
            result = ResolveBundle(15, memoized, resolvedValue)
        }
        // A cached hit pops from the pushed holder, and a fresh result pops from the memoized one.
        // Either way the last trace entry is original.
        val resultContext = result.context as StateHolder
        val previousTrace = resultContext.quaternary as ArrayList<*>
        val poppedTrace = ArrayList<Any?>(previousTrace)
        val popped = poppedTrace.removeAt(previousTrace.size - 1) as f_2?
        if (t_2.g()) {
            t_2.d(resultContext.depth() - 1, "popped trace $popped")
        }
        // Only the trace changes, and the result's memos, options, restriction and markers are
        // carried over.
        val popContext = StateHolder(
            resultContext.primary as ResolveMemos,
            resultContext.secondary as ResolveOptions,
            resultContext.tertiary as e0_2?,
            poppedTrace,
            resultContext.extra as Set<*>,
            6
        )
        return ResolveBundle(15, popContext, result.value as f_2?)
    }

    fun restrict(restrictTo: e0_2?): StateHolder {
        // Uses an identity comparison, so an equal but distinct restriction still produces a new
        // holder.
        if (restrictTo === (this.tertiary as e0_2?)) {
            return this
        }
        val trace = this.quaternary as ArrayList<*>
        // The new holder shares the current memos, options, trace and markers, and changes only
        // the restriction.
        return StateHolder(this.primary as ResolveMemos, this.secondary as ResolveOptions, restrictTo, trace, this.extra as Set<*>, 6)
    }

    override fun toString(): String {
        // Only kind 4 has a custom string; every other kind falls back to Object.toString.
        when (kind) {
            4 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (this.extra as String?) + ", mProviderPackage: "
                        + (this.primary as String?) + ", mQuery: " + (this.secondary as String?) + ", mCertificates:"
                )
                var i = 0
                while (true) {
                    val certificates = this.tertiary as List<*>
                    if (i >= certificates.size) {
                        // The text always ends with "}mCertificatesArray: 0". Example: one set
                        // with one certificate gives "mCertificates: [ \"...\"
                        // ]}mCertificatesArray: 0".
                        return builder.append("}mCertificatesArray: 0").toString()
                    }
                    builder.append(" [")
                    val certificateSet = certificates[i] as List<*>
                    for (j in 0 until certificateSet.size) {
                        builder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, whose output can contain line breaks.
                        builder.append(Base64.encodeToString(certificateSet[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                    i++
                }
            }
            else -> return super.toString()
        }
    }

    override fun visitEnum(name: Name?, enumClassId: ClassId, enumEntryName: Name) {
        (this.primary as C1_2).v(name, enumClassId, enumEntryName)
    }

    override fun visit(name: Name?, value: Any?) {
        (this.primary as C1_2).x(name, value)
    }

    /**
     * The resolve shape uses this constructor with kind 6 and passes memos, options, restriction,
     * trace and markers in that order.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, quaternary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.extra = extra
    }

    /**
     * The assets in quaternary are available only when the callback is a View. Any other callback
     * logs a warning and leaves quaternary null.
     */
    constructor(callback: Drawable.Callback?) {
        this.kind = 0
        this.primary = MutablePair()
        this.secondary = HashMap<Any?, Any?>()
        this.tertiary = HashMap<Any?, Any?>()
        this.extra = ".ttf"
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            this.quaternary = null
        } else {
            this.quaternary = callback.context.assets
        }
    }

    /**
     * Splits the layout text into paragraphs whose exclusive ends fall just after each '\n'.
     * Example: "ab\ncd" gives [3, 5], "ab\n" gives [3] and empty text gives [0], so the list is
     * never empty.
     */
    constructor(layout: Layout) {
        this.kind = 10
        this.primary = layout
        val paragraphEnds = ArrayList<Int>()
        var end = 0
        do {
            end = (this.primary as Layout).text.indexOf('\n', end)
            if (end < 0) {
                end = (this.primary as Layout).text.length
            } else {
                end++
            }
            paragraphEnds.add(end)
        } while (end < (this.primary as Layout).text.length)
        this.secondary = paragraphEnds
        val size = paragraphEnds.size
        // One null Bidi slot and one false flag per paragraph. The two lists stay the same length
        // as the paragraph ends, which analyzeBidi relies on.
        val bidis = ArrayList<Bidi?>(size)
        for (i in 0 until size) {
            bidis.add(null)
        }
        this.tertiary = bidis
        this.quaternary = BooleanArray((this.secondary as ArrayList<*>).size)
        (this.secondary as ArrayList<*>).size
    }

    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> f0_2,
        factoryProducer: () -> ViewModelProvider.Factory,
        extrasProducer: () -> CreationExtras
    ) {
        // The producers are stored and not called. They run only on the first read of value.
        this.kind = 5
        this.primary = viewModelClass
        this.secondary = storeProducer
        this.tertiary = factoryProducer
        this.quaternary = extrasProducer
    }

    constructor(
        annotatedString: AnnotatedString,
        style: TextStyle,
        placeholders: List<*>,
        density: Density,
        fontFamilyResolver: FontFamilyResolver
    ) {
        // The two width lazies are created before the paragraphs are built but run only when read,
        // so they see the finished info list.
        this.kind = 9
        this.primary = annotatedString
        this.secondary = placeholders
        val mode = LazyThreadSafetyMode.NONE
        this.tertiary = lazy(mode, IntrinsicWidthInitializer(this, 1))
        this.quaternary = lazy(mode, IntrinsicWidthInitializer(this, 0))
        val length = annotatedString.text.length
        val paragraphStyles = annotatedString.paragraphStyles ?: emptyList()
        val styleRanges = ArrayList<Range>()
        val size = paragraphStyles.size
        var lastEnd = 0
        val defaultStyle = style.paragraphStyle
        // The styles are taken in list order. Gaps get the default paragraph style and styled
        // ranges get the default merged with their own. Example: length 10 and one style at 2 to 5
        // give 0 to 2, 2 to 5 and 5 to 10.
        for (index in 0 until size) {
            val range = paragraphStyles[index] as Range
            val paragraphStyle = range.item as ParagraphStyle
            val start = range.start
            if (start != lastEnd) {
                styleRanges.add(Range(defaultStyle, lastEnd, start))
            }
            val merged = defaultStyle.merge(paragraphStyle)
            lastEnd = range.end
            styleRanges.add(Range(merged, start, lastEnd))
        }
        if (lastEnd != length) {
            styleRanges.add(Range(defaultStyle, lastEnd, length))
        }
        // Text with no ranges still gets one empty range, so there is always at least one
        // paragraph.
        if (styleRanges.isEmpty()) {
            styleRanges.add(Range(defaultStyle, 0, 0))
        }
        val infoList = ArrayList<ParagraphIntrinsicInfo>(styleRanges.size)
        val rangeCount = styleRanges.size
        for (i in 0 until rangeCount) {
            val range = styleRanges[i]
            val start = range.start
            val end = range.end
            val paragraphText = if (start != end) annotatedString.text.substring(start, end) else ""
            val annotations = AnnotatedStrings.annotationsInRange(annotatedString, start, end)
            val paragraphString = AnnotatedString(paragraphText, annotations, null, null)
            var paragraphStyle = range.item as ParagraphStyle
            // When the direction matches Int.MIN_VALUE through TextDirections.isSame, the default
            // style's direction replaces it and every other field is copied.
            if (TextDirections.isSame(paragraphStyle.textDirection, Int.MIN_VALUE)) {
                paragraphStyle = ParagraphStyle(
                    paragraphStyle.textAlign,
                    defaultStyle.textDirection,
                    paragraphStyle.lineHeight,
                    paragraphStyle.textIndent,
                    paragraphStyle.platformStyle,
                    paragraphStyle.lineHeightStyle,
                    paragraphStyle.lineBreak,
                    paragraphStyle.hyphens,
                    paragraphStyle.textMotion
                )
            }
            val paragraphTextStyle = TextStyle(style.spanStyle, defaultStyle.merge(paragraphStyle))
            val spanStyles = paragraphString.spanStyles()
            val allPlaceholders = this.secondary as List<*>
            val intersecting = ArrayList<Any?>(allPlaceholders.size)
            val placeholderCount = allPlaceholders.size
            for (j in 0 until placeholderCount) {
                val placeholder = allPlaceholders[j]
                val placeholderRange = placeholder as Range
                // A placeholder touching the paragraph must lie wholly inside it. It is moved to
                // paragraph-local offsets. Example: paragraph 5 to 10 turns 6 to 7 into 1 to 2,
                // while 4 to 6 throws.
                if (AnnotatedStrings.intersect(start, end, placeholderRange.start, placeholderRange.end)) {
                    intersecting.add(placeholder)
                }
            }
            val localPlaceholders = ArrayList<Range>(intersecting.size)
            val intersectingCount = intersecting.size
            for (j in 0 until intersectingCount) {
                val placeholder = intersecting[j] as Range
                if (start <= placeholder.start && placeholder.end <= end) {
                    localPlaceholders.add(Range(placeholder.item, placeholder.start - start, placeholder.end - start))
                } else {
                    throw IllegalArgumentException("placeholder can not overlap with paragraph.")
                }
            }
            val intrinsics = AndroidParagraphIntrinsics(
                paragraphText,
                paragraphTextStyle,
                spanStyles,
                localPlaceholders,
                fontFamilyResolver,
                density
            )
            // Absolute start and end are kept next to each paragraph's intrinsics.
            infoList.add(ParagraphIntrinsicInfo(intrinsics, start, end))
        }
        this.extra = infoList
    }

    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        this.kind = 4
        this.extra = providerAuthority
        this.primary = providerPackage
        this.secondary = query
        this.tertiary = certificates
        // Joins the three values with '-', and a null query appears as the text "null".
        this.quaternary = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Both cameras are stored here, but setupSurfaceOutput takes them as parameters and does not
     * read these slots.
     */
    constructor(cameraInternal: CameraInternal?, secondaryCameraInternal: CameraInternal?, node: DualSurfaceProcessorNode?) {
        this.kind = 1
        this.secondary = cameraInternal
        this.tertiary = secondaryCameraInternal
        this.primary = node
    }

    constructor(registry: ComponentRegistry) {
        this.kind = 8
        // toMutableList makes new lists, so the add methods change only this holder's lists and
        // not the registry's.
        this.primary = registry.interceptors.toMutableList()
        this.secondary = registry.mappers.toMutableList()
        this.tertiary = registry.keyers.toMutableList()
        // Reading value forces the registry's lazy fetcher and decoder lists at construction time.
        val fetcherFactories = registry.lazyFetcherFactories.value as List<*>
        val fetcherProviders = ArrayList<Any?>()
        for (pair in fetcherFactories) {
            fetcherProviders.add(SingletonListProvider(pair as Pair<*, *>, 20))
        }
        this.quaternary = fetcherProviders
        val decoderFactories = registry.lazyDecoderFactories.value as List<*>
        val decoderProviders = ArrayList<Any?>()
        for (factory in decoderFactories) {
            decoderProviders.add(DecoderListProvider(factory as DecoderFactory, 0))
        }
        this.extra = decoderProviders
    }

    /**
     * The delegate is stored in both primary and secondary. The visit methods forward through
     * primary, and visitEnd calls l() on secondary.
     */
    constructor(delegate: C1_2?, visitor: C1_2?, name: Name?, elements: ArrayList<*>?) {
        this.kind = 2
        this.secondary = delegate
        this.tertiary = visitor
        this.quaternary = name
        this.extra = elements
        this.primary = delegate
    }
}
