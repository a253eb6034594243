package app.lifecycle2

import A0.Z0_2
import A0.b2_2
import R7.a_2
import androidx.lifecycle.x_2

object LifecycleOwnerHolder {
    // Looks up the platform's local by reflection; a marked getter is ignored and the fallback throws when read.
    val lifecycleOwner: Z0_2 = runCatching {
        // Any failure in loading, lookup or invocation, including the !! on a null class loader,
        // ends in the throwing fallback.
        val cls = x_2::class.java.classLoader!!.loadClass(
            "androidx.compose.ui.platform.AndroidCompositionLocals_androidKt",
        )
        val method = cls.getMethod("getLocalLifecycleOwner")
        val isMarked = method.annotations.any { it is a_2 }
        if (isMarked) {
            null as Z0_2?
        } else {
            // A result of another type becomes null rather than a cast error.
            method.invoke(null) as? Z0_2
        }
    }.getOrNull()
        ?: b2_2(DefaultLifecycleOwnerProvider.default as Function0<Any?>)
}
