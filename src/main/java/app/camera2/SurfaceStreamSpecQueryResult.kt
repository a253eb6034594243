/*
 * Holds the stream specs for use cases and attached surfaces, and the maximum supported frame
 * rate.
 */
package app.camera2

import java.util.HashMap

data class SurfaceStreamSpecQueryResult(
    val useCaseStreamSpecs: HashMap<*, *>,
    val attachedSurfaceStreamSpecs: HashMap<*, *>,
    val maxSupportedFrameRate: Int,
)
