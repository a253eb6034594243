/*
 * Adapts a pair of integers to the Interpolator contract and delegates the actual vector updates
 * to a Holder kept in target. The LinkBuilder constructor also chains instances: the first becomes
 * builder.head, and each later one is stored in the previous tail's target before it becomes the
 * new tail. Timing comes from scaleX as the duration and scaleY as the delay, both in
 * milliseconds.
 */
package app.suspension

import app.dispatch3.CurveSpec
import app.dispatch3.EaseCurve
import app.dispatch3.FloatVector
import app.dispatch3.Interpolator
import app.track.Holder
import linking.LinkBuilder

/**
 * target is untyped and cast at each use: a Holder for interpolation (SuspensionDirect's position
 * updates are in DirectPositionCallback).
 */
class PositionUpdater : Interpolator {

    var target: Any? = null
    val scaleX: Int
    val scaleY: Int

    /**
     * Both integers are whatever builder.indexOf returns for the two keys.
     */
    constructor(builder: LinkBuilder, firstKey: String, secondKey: String) {
        if (builder.head == null) {
            builder.head = this
        } else {
            builder.tail!!.target = this
        }
        builder.tail = this
        scaleX = builder.indexOf(firstKey)
        scaleY = builder.indexOf(secondKey)
    }

    fun delayMillis(): Int {
        return scaleY
    }

    fun durationMillis(): Int {
        return scaleX
    }

    override fun interpolateIn(time: Long, start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        return (target as Holder).updateValueVector(time, start, end, initialVelocity)
    }

    override fun isDone(): Boolean {
        return false
    }

    override fun interpolateOut(time: Long, start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        return (target as Holder).updateVelocityByTarget(time, start, end, initialVelocity)
    }

    /**
     * The vector arguments are ignored, and the parameter named target shadows the field; e.g.
     * scaleX 300 and scaleY 50 give (300 + 50) * 1000000 = 350000000 ns.
     */
    override fun computeDuration(start: FloatVector?, target: FloatVector?, initialVelocity: FloatVector?): Long {
        val delay = delayMillis()
        // milliseconds to nanoseconds
        return (durationMillis() + delay) * 1000000L
    }

    /**
     * Instead of a running clock, the Holder receives the full computed duration as the time.
     */
    override fun interpolate(start: FloatVector?, end: FloatVector?, initialVelocity: FloatVector?): FloatVector? {
        val duration = computeDuration(start, end, initialVelocity)
        return (target as Holder).updateVelocityByTarget(duration, start, end, initialVelocity)
    }

    constructor() {
        target = arrayOfNulls<PositionUpdater>(256)
        scaleX = 0
        scaleY = 0
    }

    constructor(scaleX: Int, flags: Int) {
        target = null
        this.scaleX = scaleX
        // Only the low three bits of flags are kept and 0 is read as 8, so scaleY is in 1..8; e.g.
        // flags 13 gives 13 and 7 = 5, while flags 8 gives 0 and therefore 8.
        val masked = flags and 7
        scaleY = if (masked == 0) 8 else masked
    }

    constructor(scaleX: Int, scaleY: Int, function: Function0<*>) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // The cast throws ClassCastException if function is not of that type.
        target = function as kotlin.jvm.internal.q_2
    }

    constructor(scaleX: Int, scaleY: Int, easing: EaseCurve) {
        this.scaleX = scaleX
        this.scaleY = scaleY
        // This is the only constructor that stores a Holder, which is the type the interpolation
        // methods cast target to.
        target = Holder(CurveSpec(scaleX, scaleY, easing))
    }

}
