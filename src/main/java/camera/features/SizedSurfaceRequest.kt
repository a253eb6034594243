/*
 * A surface request whose provideSurface returns an already completed future; its Nothing? type
 * means a successful value can only be null.
 */
package camera.features

import android.util.Size
import app.camera2.DeferrableSurface
import com.google.common.util.concurrent.ListenableFuture
import futures.ImmediateFuture

/**
 * Deferrable surface whose surface future is already complete.
 */
class SizedSurfaceRequest(size: Size, format: Int) : DeferrableSurface(size, format) {

    override fun provideSurface(): ListenableFuture<Nothing?> {
        return ImmediateFuture.NULL_FUTURE
    }

}
