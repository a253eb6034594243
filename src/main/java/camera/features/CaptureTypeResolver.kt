/*
 * Maps a listener to a CaptureType by testing cases in order, so the first match wins: a listener
 * that is both ErrorHandler and FragmentSupplier yields PREVIEW.
 */
package camera.features

import core.ClickListener2
import core.ConflictLeftHighlight
import core.ErrorHandler
import sharing.FragmentSupplier
import util.UseCaseChecks

fun ClickListener2.resolveType(): CaptureType {
    return when {
        this is ErrorHandler -> CaptureType.PREVIEW
        this is ConflictLeftHighlight -> CaptureType.IMAGE_CAPTURE
        UseCaseChecks.isVideoCapture(this) -> CaptureType.VIDEO_CAPTURE
        this is FragmentSupplier -> CaptureType.STREAM_SHARING
        else -> CaptureType.UNDEFINED
    }
}
