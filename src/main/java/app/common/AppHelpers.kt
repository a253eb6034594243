/*
 * Gathers unrelated top-level helpers: list edits, sRGB-aware ARGB color blending, a
 * point-in-rectangle test on packed coordinates, motion-sample accumulation, an app indexing
 * request builder, debug and equality utilities, a least-squares polynomial fit and type-mapping
 * checks. interpolateColor decodes channels with srgbCurve and re-encodes them with
 * reverseSrgbCurve. The fit uses dotProduct for every projection, and
 * hasIncompatibleParameterTypes calls getRemoveOverrideType for each parameter pair. The only
 * shared state is the single cache entry in u0.b_2.h, which getOrCreateDensityCache reads and
 * replaces.
 */
package app.common

import B8.Z_2
import B8.a0_2
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.datastore.preferences.protobuf.t0_2
import com.facebook.AccessToken
import com.google.android.gms.internal.gtm.a_2
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt
import n9.P_2
import t1.K_2

/**
 * Mutates the list passed in; returns null when the input is null or the removal leaves it empty,
 * so callers can hold null instead of an empty list.
 */
fun removeAndNullIfEmpty(current: ArrayList<Any>?, item: Any): ArrayList<Any>? {
    val result = current?.apply { remove(item) }
    return if (result.isNullOrEmpty()) null else result
}

/**
 * Splits both ARGB ints into 0..1 channels, blends them and repacks each channel rounded back to
 * 0..255; equal colors return at once with no conversion.
 */
fun interpolateColor(progress: Float, startColor: Int, endColor: Int): Int {
    if (startColor == endColor) {
        return startColor
    }
    // alpha is interpolated as is, the color channels in linear space
    val startA: Float = ((startColor shr 24) and 255) / 255.0f
    val startR: Float = srgbCurve(((startColor shr 16) and 255) / 255.0f)
    val startG: Float = srgbCurve(((startColor shr 8) and 255) / 255.0f)
    val startB: Float = srgbCurve((startColor and 255) / 255.0f)
    val endR: Float = srgbCurve(((endColor shr 16) and 255) / 255.0f)
    val endG: Float = srgbCurve(((endColor shr 8) and 255) / 255.0f)
    val endB: Float = srgbCurve((endColor and 255) / 255.0f)

    val interpolatedA: Float = a_2.p(((endColor shr 24) and 255) / 255.0f, startA, progress, startA)
    val interpolatedR: Float = reverseSrgbCurve(a_2.p(endR, startR, progress, startR)) * 255.0f
    val interpolatedG: Float = reverseSrgbCurve(a_2.p(endG, startG, progress, startG)) * 255.0f
    val interpolatedB: Float = reverseSrgbCurve(a_2.p(endB, startB, progress, startB)) * 255.0f
    return (Math.round(interpolatedA * 255.0f) shl 24) or (Math.round(interpolatedR) shl 16) or
        (Math.round(interpolatedG) shl 8) or Math.round(interpolatedB)
}

/**
 * Decodes an sRGB-encoded 0..1 value to linear light: a straight segment up to 0.04045, a 2.4
 * power curve above it. For example 0.5 gives ((0.5 + 0.055) / 1.055)^2.4 ≈ 0.214.
 */
fun srgbCurve(linear: Float): Float {
    return if (linear <= 0.04045f) {
        linear / 12.92f
    } else {
        ((linear + 0.055f) / 1.055f).pow(2.4f)
    }
}

/**
 * Inverse of srgbCurve: 0.214 encodes back to about 0.5, so a decode and encode round trip returns
 * the input up to float error.
 */
fun reverseSrgbCurve(srgb: Float): Float {
    return if (srgb <= 0.0031308f) {
        srgb * 12.92f
    } else {
        (Math.pow(srgb.toDouble(), (1 / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
    }
}

/**
 * True only when both flags checked below are set and the position lies inside the rectangle with
 * its edges included; any failed check leaves false.
 */
fun isPositionInBounds(node: P0.e_2, position: Long): Boolean {
    var inBounds = false
    if ((node as M0.p_2).a.m) {
        val coordinator = k1.f_2.v(node).x.c as k1.t_2
        if (coordinator.J.m) {
            // size packs the width in the high and the height in the low 32 bits
            val size = coordinator.c
            val topLeft = coordinator.I(0L)
            val left = S0.b_2.e(topLeft)
            val top = S0.b_2.f(topLeft)
            // For size 0x0000_0064_0000_0032 and top 10, the height is 50 and the bottom 60.
            val bottom = (size and 0xffffffffL).toInt() + top
            val x = S0.b_2.e(position)
            // The right edge is left plus the width from the high 32 bits; a point exactly on it
            // still counts as inside.
            if (left <= x && x <= (size shr 32).toInt() + left) {
                val y = S0.b_2.f(position)
                if (top <= y && y <= bottom) {
                    inBounds = true
                }
            }
        }
    }
    return inBounds
}

/**
 * Only the high 32 bits of the packed value from c1.c_2.p are compared; the low 32 bits are
 * ignored.
 */
fun matchesKeyCode(keyCode: Int, keyEvent: KeyEvent): Boolean {
    return (c1.c_2.p(keyEvent) shr 32).toInt() == keyCode
}

/**
 * A new list is created only for null input; otherwise the same instance is returned. contains
 * uses equals, so an equal item is never added twice.
 */
fun addIfAbsent(list: ArrayList<Any>?, item: Any): ArrayList<Any> {
    val lst = list ?: arrayListOf()
    if (!lst.contains(item)) {
        lst.add(item)
    }
    return lst
}

/**
 * Adds one event's values to the two series in prev, S0.b_2.e results to prev.a and S0.b_2.f
 * results to prev.b. prev.c carries the previous event's time between calls so gaps can be
 * measured.
 */
fun addTrackSegment(prev: f1.e_2, curr: e1.s_2) {
    if (e1.q_2.a(curr)) {
        prev.b()
    }
    val now = curr.b
    if (!e1.q_2.c(curr)) {
        // Entries of curr.k, when present, go in before curr's own values.
        curr.k?.forEach { trk ->
            prev.a.a(trk.a, S0.b_2.e(trk.c))
            prev.b.a(trk.a, S0.b_2.f(trk.c))
        }
        prev.a.a(
            now,
            S0.b_2.e(curr.l)
        )
        prev.b.a(
            now,
            S0.b_2.f(curr.l)
        )
    }

    // start over when more than 40 ms passed between two events
    val breakInterval = 40
    // With the 40 ms limit, events at 100 and 150 ms call prev.b(), while 100 and 130 ms do not.
    if (e1.q_2.c(curr) && now - prev.c > breakInterval) {
        prev.b()
    }
    // Set on every call, including ones that reset, so the next gap is measured from this event.
    prev.c = now
}

/**
 * Returns null without building anything when there is no tree.
 */
fun sendAppIndexingRequest(tree: String?, token: AccessToken?, appId: String?): t5.v_2? {
    if (tree == null) {
        return null
    }

    // A null appId formats as "null/app_indexing".
    val indexingEndpoint = String.format(
        Locale.US,
        "%s/app_indexing",
        appId
    )

    val request = p4.e_2.y(
        token,
        indexingEndpoint,
        null,
        null
    )
    // Reuses parameters already on the request so they stay alongside the ones added here.
    val requestParameters = request.d ?: Bundle()
    requestParameters.putString(
        "tree", tree
    )
    val context = t5.q_2.a()
    // Falls back to an empty string when the package lookup fails, so app_version is always set.
    val appVersion = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
    requestParameters.putString(
        "app_version",
        appVersion
    )
    requestParameters.putString(
        "platform",
        "android"
    )
    requestParameters.putString(
        "request_type",
        "app_indexing"
    )
    requestParameters.putString(
        "device_session_id",
        x5.d_2.a()
    )
    request.d = requestParameters
    request.j(w5.e_2(1))
    return request
}

/**
 * Writes the constructor's string, hash and class, then fqName and class for each declaration,
 * walking through f_3() until it returns null.
 */
fun typeDebugInfo(typeConstructor: P_2): String {
    val builder = StringBuilder()
    appendWithNewline("type: $typeConstructor", builder)
    appendWithNewline("hashCode: ${typeConstructor.hashCode()}", builder)
    appendWithNewline("javaClass: ${typeConstructor.javaClass.canonicalName}", builder)
    var declaration: y8.l_2? = typeConstructor.f()
    while (declaration != null) {
        appendWithNewline("fqName: ${Y8.j_2.c.v(declaration)}", builder)
        appendWithNewline("javaClass: ${declaration.javaClass.canonicalName}", builder)
        declaration = declaration.f_3()
    }
    return builder.toString()
}

fun appendWithNewline(line: String, builder: StringBuilder) {
    builder.append(line)
    builder.append('\n')
}

/**
 * zip stops at the shorter parameter list; returns true on the first pair where exactly one side
 * maps to a P8.k_2 type, false when none differ or the descriptors are of other kinds.
 */
fun hasIncompatibleParameterTypes(superDescriptor: y8.b_2, subDescriptor: y8.b_2): Boolean {
    if (subDescriptor is J8.g && superDescriptor is y8.u_2) {
        subDescriptor.B().size
        superDescriptor.B().size
        for ((subParameter, superParameter) in subDescriptor.P0_3().B().zip(superDescriptor.a_6().B())) {
            val subIsPrimitive = getRemoveOverrideType(subDescriptor as y8.u_2, subParameter) is P8.k_2
            if (subIsPrimitive != (getRemoveOverrideType(superDescriptor, superParameter) is P8.k_2)) {
                return true
            }
        }
    }
    return false
}

/**
 * A String on the left uses String equality; any other sequence is compared char by char, so a
 * StringBuilder holding the same text matches.
 */
fun contentEqualsString(sequence: CharSequence, string: String?): Boolean {
    if (sequence === string) {
        return true
    }
    if (string != null) {
        val length = sequence.length
        if (length == string.length) {
            if (sequence is String) {
                return sequence == string
            }
            for (i in 0 until length) {
                if (sequence[i] != string[i]) {
                    return false
                }
            }
            return true
        }
    }
    return false
}

fun valuesEqual(value: Int, other: Int): Boolean {
    return value == other
}

/**
 * Returns an empty string for null input or when any exception in the cause chain is an
 * UnknownHostException; otherwise the full printed trace.
 */
fun getStackTraceString(ex: Exception?): String {
    if (ex == null) return ""
    var cause: Throwable? = ex
    while (cause != null) {
        if (cause is java.net.UnknownHostException) return ""
        cause = cause.cause
    }
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    ex.printStackTrace(printWriter)
    printWriter.flush()
    return stringWriter.toString()
}

/**
 * Least-squares fit over the first n points, writing coefficients lowest power first into a, which
 * needs min(n, 3) slots. One point gives a constant, two a line, three or more a parabola; x = [0,
 * 1, 2], y = [1, 3, 5] gives a = [1, 2, 0].
 */
fun iterativePolynomialFit(x: FloatArray, y: FloatArray, n: Int, a: FloatArray) {
    if (n == 0) {
        com.bumptech.glide.d_2.E("At least one point must be provided")
        throw NullPointerException()
    }

    val polynomialDegree = 2.coerceAtMost(n - 1)
    val numCoefficients = polynomialDegree + 1
    val v = Array(numCoefficients) { FloatArray(n) }

    // v[j][i] holds x[i] to the j-th power.
    for (i in 0 until n) {
        v[0][i] = 1f
        for (j in 1 until numCoefficients) {
            v[j][i] = v[j - 1][i] * x[i]
        }
    }

    val basis = Array(numCoefficients) { FloatArray(n) }
    val coefficients = Array(numCoefficients) { FloatArray(numCoefficients) }
    // Gram-Schmidt: orthonormalizes the power rows and records their projections onto the basis as
    // an upper-triangular matrix.
    for (basisIndex in 0 until numCoefficients) {
        val b = basis[basisIndex]
        System.arraycopy(v[basisIndex], 0, b, 0, n)

        // Projections use b as already reduced by earlier steps rather than the original row.
        for (prevBasisIndex in 0 until basisIndex) {
            val prevB = basis[prevBasisIndex]
            val projection = dotProduct(b, prevB)
            for (i in 0 until n) {
                b[i] -= projection * prevB[i]
            }
        }

        // The 1e-6 floor keeps the division finite when a row depends on earlier ones, such as
        // with repeated x values.
        val magnitude = sqrt(dotProduct(b, b)).coerceAtLeast(1e-6f)
        val inverseMagnitude = 1.0f / magnitude
        for (i in 0 until n) {
            b[i] *= inverseMagnitude
        }

        val coefficientRow = coefficients[basisIndex]
        for (j in 0 until numCoefficients) {
            coefficientRow[j] = if (j < basisIndex) {
                0f
            } else {
                dotProduct(b, v[j])
            }
        }
    }

    // Back substitution from the highest coefficient down; a zero diagonal gives 0 instead of
    // dividing by zero.
    for (basisIndex in numCoefficients - 1 downTo 0) {
        var x = dotProduct(basis[basisIndex], y)
        val coefficientRow = coefficients[basisIndex]
        for (j in numCoefficients - 1 downTo basisIndex + 1) {
            x -= coefficientRow[j] * a[j]
        }
        a[basisIndex] = if (coefficientRow[basisIndex] == 0f) 0f else x / coefficientRow[basisIndex]
    }
}

/**
 * Sums over a's length; b must be at least that long, and extra entries are ignored.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var result = 0f
    for (i in a.indices) {
        result += a[i] * b[i]
    }
    return result
}

/**
 * Returns current when fontKind and layoutDirection are the same instances and baseFont and the
 * density value are equal; otherwise tries the shared entry in u0.b_2.h by the same test, and
 * failing that builds a new entry that replaces it.
 */
fun getOrCreateDensityCache(
    current: u0.b_2?,
    fontKind: F1.k_2,
    baseFont: K_2,
    density: F1.b_2,
    layoutDirection: y1.d_2,
): u0.b_2 {
    if (current == null
        || fontKind !== current.a
        || baseFont != current.b
        || density.density != current.c.a
        || layoutDirection !== current.d
    ) {
        val lastCache = u0.b_2.h
        return if (
            lastCache != null
            && fontKind === lastCache.a
            && baseFont == lastCache.b
            && density.density == lastCache.c.a
            && layoutDirection === lastCache.d
        ) {
            lastCache
        } else {
            val resolvedFamily =
                d4.a_2.s(baseFont, fontKind)
            val newDensity = F1.c_2(density.density, density.Q())
            val newCache =
                u0.b_2(fontKind, resolvedFamily, newDensity, layoutDirection)
            u0.b_2.h = newCache
            newCache
        }
    }

    return current
}

fun T8.g.getClassIdAt(index: Int): W8.b_2 {
    return t0_2.n(d(index), a(index))
}

fun T8.g.getGuessedType(index: Int): W8.f_2 {
    return W8.f_2.d(getString(index))
}

fun getRemoveOverrideType(f: y8.u_2, valueParameter: Z_2): P8.l_2 {
    // special case for a single-parameter "remove" whose parameter maps to int
    if ((f as B8.p_2).name.b() == "remove" && f.B().size == 1) {
        if (d9.e_2.k(f).f_3() !is J8.c_2 && !v8.i_2.z(f)) {
            val parameterType = ba.a_2.q((f.a_6().B().first() as a0_2).type)
            if ((parameterType as? P8.k_2)?.i == e9.c_2.INT) {
                val firstOverridden = H8.e_2.a(f)
                if (firstOverridden != null) {
                    val overriddenType = ba.a_2.q((firstOverridden.a_6().B().first() as a0_2).type)
                    val ownerDeclaration = firstOverridden.f_3()
                    if (d9.e_2.h(ownerDeclaration) == v8.o_2.K.a
                        && overriddenType is P8.j_2
                        && overriddenType.i == "java/lang/Object"
                    ) {
                        return ba.a_2.q(Y3.m_2.x((valueParameter as a0_2).type))
                    }
                }
            }
        }
    }
    // Any parameter count other than one keeps the direct mapping.
    if (f.B().size != 1) {
        return ba.a_2.q((valueParameter as a0_2).type)
    }
    val containingClass = f.f_3() as? y8.f_2
        ?: return ba.a_2.q((valueParameter as a0_2).type)
    val parameterClass = (f.B().first() as a0_2).type.d0().f() as? y8.f_2
    if (parameterClass == null
        || v8.i_2.t(containingClass) == null
        || d9.e_2.g(containingClass) != d9.e_2.g(parameterClass)
    ) {
        return ba.a_2.q((valueParameter as a0_2).type)
    }
    return ba.a_2.q(Y3.m_2.x((valueParameter as a0_2).type))
}
