package callback

import com.ellerix.mirrorto.suspensionViews.SuspensionDirect

/** Told when a direction wheel moved or was resized (SuspensionDirect.addCallback). */
interface Callback {
    /** The wheel direct was moved, or settled where it was. */
    fun onUpdate(direct: SuspensionDirect)

    /** The wheel direct moved; size is its scaled height. */
    fun onUpdateScaled(direct: SuspensionDirect, size: Int)
}
