/*
 * Multi-purpose node whose five untyped slots (handle, owner, closed, payload, channel) take
 * different meanings depending on which constructor built it. As a PayloadFramer it buffers
 * exactly one request message, reports its size to the stream tracers, and on close writes it with
 * the request headers to a WireStream sink. The with* methods give copy-on-change variants of that
 * configuration. As a list node it forms a circular doubly linked ring, with owner as previous and
 * payload as next, which TaskQueue uses. It also drives pointer-input hit testing and dispatch,
 * and an animated, optionally clipped circle highlight that follows press, focus and drag
 * interactions.
 */
package app.log

import androidx.compose.ui.platform.AndroidComposeView
import androidx.constraintlayout.compose.g
import app.animation.AnimatedValue
import app.animation.AnimatedValues
import app.animation.EasingCurves
import app.animation.Easings
import app.bridge.DelegatingAdapter
import app.call.MethodKind
import app.codec.MessageCodec
import app.codec.MessageStream
import app.collections.ListUtils
import app.coroutines.CoroutineHost
import app.coroutines.Launchers
import app.dispatch.ContextHolder
import app.draw.Shapes
import app.geometry.Offsets
import app.geometry.Sizes
import app.graphics.Colors
import app.hit.HitDispatcher
import app.holder2.TaggedHolder
import app.input.InputEvent
import app.interaction.DragCancel
import app.interaction.DragInteraction
import app.interaction.DragRelease
import app.interaction.FocusInteraction
import app.interaction.FocusRelease
import app.interaction.PressInteraction
import app.interaction.PressRelease
import app.interaction.UiInteraction
import app.node.HitResultList
import app.node.NodeDrawScope
import app.node.NodeTree
import app.pointer.NodeGroup
import app.pointer.PointerChange
import app.pointer.PointerChanges
import app.pointer.PointerNode
import app.rpc.CallKind
import app.rpc.MessageCompressor
import app.rpc.RequestHeaders
import app.rpc.StreamInfo
import app.sparse.SparseList
import app.surface.AnimateBack
import app.surface.AnimateToTarget
import app.surface.AnimationSpecs
import app.surface.StateValues
import app.transport.PayloadFramer
import app.transport.StatsContext
import app.vector.ObjectVector
import app.wire.WireStream
import com.google.common.base.Preconditions
import com.google.common.io.ByteStreams
import com.typesafe.config.impl.v0_2
import java.io.IOException
import java.util.ArrayList

class ResponseMapper : PayloadFramer {

    /**
     * Accepts exactly one message: payload must still be null, meaning no writePayload since
     * construction or since the last close.
     */
    override fun writePayload(message: MessageStream?) {
        Preconditions.checkState(payload == null, "writePayload should not be called multiple times")
        try {
            // Reads the whole stream into memory. The same byte count is reported as both wire
            // size and uncompressed size, since compression settings are ignored here. owner must
            // be a StatsContext at this point.
            val messageBytes: ByteArray = ByteStreams.toByteArray(message)
            payload = messageBytes
            val stats = (owner as StatsContext)
            stats.tracers.forEach { tracer -> tracer.onMessage(0) }
            stats.tracers.forEach { tracer ->
                tracer.onMessageSent(
                    0,
                    messageBytes.size.toLong(),
                    messageBytes.size.toLong()
                )
            }
            stats.tracers.forEach { tracer -> tracer.onWireSize(messageBytes.size.toLong()) }
            stats.tracers.forEach { tracer -> tracer.onUncompressedSize(messageBytes.size.toLong()) }
        } catch (e: IOException) {
            // An IOException from reading the stream is rethrown unchecked; payload is still unset
            // then, because the assignment comes after the read.
            throw RuntimeException(e)
        }
    }

    override fun request(i: Int) {}


    override fun flush() {}

    /**
     * Sends the buffered message. It fails with IllegalStateException if writePayload was never
     * called, but closed is set first, so isClosed reports true even then. Afterwards payload and
     * handle are cleared, so a second close without a new writePayload also fails.
     */
    override fun close() {
        closed = true
        Preconditions.checkState(
            payload != null,
            "Lack of request message. GET request is only supported for unary requests"
        )
        (channel as WireStream).sink
            .writeHeaders(
                handle as RequestHeaders?,
                payload as ByteArray,
            )

        payload = null
        handle = null
    }

    override fun isClosed(): Boolean {
        return closed
    }

    /**
     * Builder-style constructor: method goes into handle, authority into owner, options into
     * payload and classLoader into channel. The with* methods read the slots back with these same
     * casts.
     */
    constructor(
        method: MethodKind?, authority: String?,
        closed: Boolean,
        options: v0_2?,
        classLoader: ClassLoader?
    ) {
        this.handle = method
        this.owner = authority
        this.closed = closed
        this.payload = options
        this.channel = classLoader
    }

    /**
     * Each with* method returns this when the value is unchanged, otherwise a new instance with
     * only that slot replaced; the receiver itself is not modified.
     */
    fun withClosed(closed: Boolean): ResponseMapper {
        if (this.closed == closed) {
            return this
        }
        return ResponseMapper(
            handle as MethodKind?,
            owner as String?,
            closed,
            payload as v0_2?,
            channel as ClassLoader?
        )
    }

    /**
     * Options are compared by identity, so an equal but distinct object still produces a copy.
     */
    fun withOptions(options: v0_2?): ResponseMapper {
        if (payload === options) {
            return this
        } else {
            return ResponseMapper(
                handle as MethodKind?,
                owner as String?,
                closed,
                options,
                channel as ClassLoader?
            )
        }
    }

    /**
     * Authority is compared by reference first, then by string equality; two nulls are caught by
     * the first check.
     */
    fun withAuthority(authority: String?): ResponseMapper {
        val oldAuthority = owner as String?
        if (oldAuthority === authority) {
            return this
        }
        if (oldAuthority != null && authority != null && oldAuthority == authority) {
            return this
        }
        return ResponseMapper(
            handle as MethodKind?,
            authority,
            closed,
            payload as v0_2?,
            channel as ClassLoader?
        )
    }

    fun withMethod(method: MethodKind?): ResponseMapper {
        if (handle === method) {
            return this
        } else {
            return ResponseMapper(
                method,
                owner as String?,
                closed,
                payload as v0_2?,
                channel as ClassLoader?
            )
        }
    }

    /**
     * Untyped slots shared by all roles. Every cast must match the meaning given by the
     * constructor that built this instance.
     */
    var handle: Any? = null
    var owner: Any? = null
    var closed: Boolean = false
    var payload: Any? = null
    var channel: Any? = null

    /**
     * Interaction-highlight constructor: handle is a function returning StateValues, owner an
     * AnimatedValue starting at alpha 0, and payload the list of active interactions. channel,
     * still null here, later holds the interaction last animated.
     */
    constructor(
        closed: Boolean,
        function: Function0<*>
    ) {
        this.closed = closed
        this.handle = function
        this.owner = AnimatedValues.create(0.0f)
        this.payload = ArrayList<Any?>()
    }

    /**
     * Empty node used by TaskQueue, which fills handle and channel itself.
     */
    constructor()


    /**
     * Compression settings are ignored; both setters return this framer unchanged.
     */
    override fun setMessageCompression(enable: Boolean): PayloadFramer {
        return this
    }

    override fun setDecompressor(compressor: MessageCompressor?): PayloadFramer {

        return this;
    }

    /**
     * Removes this node from its ring and returns the ring's new entry point. That is node itself
     * when node is another member, this node's previous when node is this, or null when this was
     * the only member. Requires this node to be linked.
     */
    fun unlink(node: ResponseMapper?): ResponseMapper? {
        Checks.check(owner != null)
        Checks.check(payload != null)
        var m: ResponseMapper? = node
        if (m === this) {
            m = owner as ResponseMapper?
            if (m === this) {
                m = null
            }
        }
        (owner as ResponseMapper?)?.payload = payload
        (payload as ResponseMapper?)?.owner = owner
        // Clearing both links lets link() accept this node again, since link requires them to be
        // null.
        payload = null
        owner = null
        return m
    }

    /**
     * Inserts this unlinked node right after node in its ring; with null it starts a one-element
     * ring pointing at itself. Example with A alone: B.link(A) sets B.prev=A, B.next=A and
     * A.prev=B, then sets A.next to next.owner, which is now B, giving A<->B. Returns this when
     * returnSelf is true or the ring was empty, otherwise node.
     */
    fun link(node: ResponseMapper?, returnSelf: Boolean): ResponseMapper? {
        var m: ResponseMapper? = node;
        Checks.check(owner == null)
        Checks.check(payload == null)
        if (m == null) {
            payload = this
            owner = this
            m = this
        } else {
            owner = m
            val next = m.payload as ResponseMapper?
            payload = next
            if (next != null) {
                next.owner = this
            }
            (owner as ResponseMapper?)?.payload = next?.owner
            if (returnSelf) {
                m = this
            }
        }
        return m
    }

    /**
     * Skipped while renderNodes is running, because closed is true then. Otherwise it clears the
     * adapter's pending changes and cancels every pointer node under the dispatcher root before
     * removing them, so each node sees the cancel.
     */
    fun dispose() {
        if (!closed) {
            ((payload as DelegatingAdapter).target as SparseList).clear()
            val dispatcher = owner as HitDispatcher
            val handlers: ObjectVector = (dispatcher.root as NodeGroup).children
            val handlerSize = handlers.size
            if (handlerSize > 0) {
                val handlerArray = handlers.content
                var i = 0
                do {
                    val handler = handlerArray[i]
                    (handler as PointerNode).cancel()
                    i++
                } while (i < handlerSize)
            }
            (dispatcher.root as NodeGroup).children.clear()
        }
    }

    /**
     * Draws nothing while the animated alpha is 0 or less. When closed is true the circle is
     * clipped to the scope's size, and the finally block runs g.C with the saved size even if
     * drawing throws.
     */
    fun drawAnimated(scope: NodeDrawScope, radius: Float, color: Long) {
        val alpha: Float = ((owner as AnimatedValue).currentValue() as Number).toFloat()
        if (alpha > 0.0f) {
            val tinted: Long = Colors.withAlpha(color, alpha);
            if (closed) {
                val width: Float = Sizes.width(scope.size())
                val height: Float = Sizes.height(scope.size())
                val context: ContextHolder = scope.canvasScope.drawContext
                val previousSize = context.size()
                context.canvas().save()
                try {
                    val canvas = ((context.adapter as DelegatingAdapter).target as ContextHolder).canvas()
                    canvas.clipRect(0.0f, 0.0f, width, height, 1)
                    Shapes.drawCircle(scope, tinted, radius, 0L, 124)
                } finally {
                    g.C(context, previousSize)
                }
            } else {
                Shapes.drawCircle(scope, tinted, radius, 0L, 124)
            }
        }
    }


    /**
     * The slots are passed in the order payload, channel, handle, owner, then closed.
     */
    fun toStreamInfo(): StreamInfo {
        val info = StreamInfo(
            payload as CallKind?,
            channel as String?,
            handle as MessageCodec?,
            owner as MessageCodec?,
            closed
        )
        return info;
    }

    /**
     * Processes one input event and returns a bit set: 1 when dispatchChanges reports true and 2
     * when a moved change was consumed, so 3 means both. closed guards against re-entry: a nested
     * call returns 0, and the finally block always clears the flag.
     */
    fun renderNodes(event: InputEvent, view: AndroidComposeView, inBounds: Boolean): Int {
        val hitResults: HitResultList = channel as HitResultList
        if (closed) {
            return 0
        }
        try {
            closed = true
            val holder: TaggedHolder = (payload as DelegatingAdapter).convert(event, view)
            val changes = holder.changes as SparseList
            // If no change is pressed now or was pressed before, as with pure hover, every change
            // is hit-tested; otherwise only down changes start new hit paths.
            var containsOnlyEmptyRemovals: Boolean = true
            var size: Int = changes.size()
            for (i in 0 until size) {
                val change = changes.valueAt(i) as PointerChange
                if (change.pressed || change.previousPressed) {
                    containsOnlyEmptyRemovals = false
                    break
                }
            }
            size = changes.size()
            for (i in 0 until size) {
                val change = changes.valueAt(i) as PointerChange
                if (containsOnlyEmptyRemovals || PointerChanges.isDownChange(change)) {
                    val isTypeMatch: Boolean = PointerChanges.typeEquals(change.type, 1)
                    val tree = handle as NodeTree
                    tree.hitTest(change.position, hitResults, isTypeMatch, true)
                    if (!hitResults.isEmpty()) {
                        val dispatcher = owner as HitDispatcher
                        val isDetach = PointerChanges.isDownChange(change)
                        dispatcher.addHitPath(change.id, hitResults, isDetach)
                        // hitResults is the single list kept in channel, so it is emptied after
                        // each use, ready for the next change.
                        hitResults.clear()
                    }
                }
            }
            val dispatcher = owner as HitDispatcher
            (dispatcher.root as NodeGroup).prune()
            var recomposers = if (dispatcher.dispatchChanges(holder, inBounds)) 1 else 0
            size = changes.size()
            for (l in 0 until size) {
                val change = changes.valueAt(l) as PointerChange
                // A change counts for bit 2 only if its position delta is non-zero and it was
                // consumed; the loop stops at the first such change.
                if (!Offsets.isEqual(PointerChanges.positionDelta(change, true), 0L) && change.isConsumed()) {
                    recomposers = recomposers or 2
                    break
                }
            }
            return recomposers
        } finally {
            closed = false
        }
    }

    /**
     * Keeps payload as the list of active interactions: starts are added, while releases and drag
     * cancels remove their matching start. Any other type returns before animating. The most
     * recent remaining interaction decides the highlight.
     */
    fun handleInteraction(interaction: UiInteraction, scope: CoroutineHost) {
        val isPress = interaction is PressInteraction

        @Suppress("UNCHECKED_CAST")
        val interactions = payload as MutableList<Any?>

        when (interaction) {
            is PressInteraction -> interactions.add(interaction)

            is PressRelease -> interactions.remove(interaction.start)

            is FocusInteraction -> interactions.add(interaction)

            is FocusRelease -> interactions.remove(interaction.start)

            is DragInteraction -> interactions.add(interaction)

            is DragRelease -> interactions.remove(interaction.start)

            is DragCancel -> interactions.remove(interaction.start)
            else -> return
        }

        val currentInteraction: UiInteraction? = ListUtils.lastOrNull(interactions) as UiInteraction?

        if (this.channel != currentInteraction) {
            val lastInteraction: UiInteraction? = this.channel as UiInteraction?

            if (currentInteraction != null) {
                val values = (handle as Function0<*>).invoke() as StateValues

                // The target alpha follows the incoming interaction's type: the pressed, focused
                // or dragged value from the StateValues returned by handle, otherwise 0.
                val target: Float = if (isPress) {
                    values.pressed
                } else when (interaction) {
                    is FocusInteraction -> values.focused
                    is DragInteraction -> values.dragged
                    else -> 0f
                }

                // The spec follows the current interaction: focus and drag get their own Easings,
                // and everything else uses the default spec.
                val spec: Easings = when (currentInteraction) {
                    is PressInteraction -> AnimationSpecs.defaultSpec
                    is FocusInteraction, is DragInteraction -> Easings(45, EasingCurves.standard, 2)
                    else -> AnimationSpecs.defaultSpec
                }
                Launchers.launch(scope, null, null, AnimateToTarget(this, target, spec, null), 3)
            } else {
                // No interaction is left, so the highlight animates back, with the easing chosen
                // by the interaction that just ended.
                val spec = when (lastInteraction) {
                    is PressInteraction, is FocusInteraction -> AnimationSpecs.defaultSpec
                    is DragInteraction -> Easings(150, EasingCurves.standard, 2)
                    else -> AnimationSpecs.defaultSpec
                }
                Launchers.launch(scope, null, null, AnimateBack(this, spec, null), 3)
            }
            // Recording the shown interaction means later events that leave the same latest
            // interaction start no new animation.
            this.channel = currentInteraction
        }
    }
}
