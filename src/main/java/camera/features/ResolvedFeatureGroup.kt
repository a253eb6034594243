package camera.features

import java.util.LinkedHashSet

/**
 * A resolved group of features.
 */
class ResolvedFeatureGroup(
    val features: LinkedHashSet<Int>
) {
    /**
     * LinkedHashSet keeps insertion order, so features print in the order they were added.
     */
    override fun toString(): String = "ResolvedFeatureGroup(features=$features)"
}
