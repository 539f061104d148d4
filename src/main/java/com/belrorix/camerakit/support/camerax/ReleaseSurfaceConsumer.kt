package com.belrorix.camerakit.support.camerax

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest

/**
 * Releases the surface and its texture once the surface request result arrives
 */
class ReleaseSurfaceConsumer(
    private val surface: Surface,
    private val surfaceTexture: SurfaceTexture
) : t0.a_2<SurfaceRequest.d_2> {

    override fun accept(result: SurfaceRequest.d_2) {
        // Both are released for any result, with the surface released before its texture.
        surface.release()
        surfaceTexture.release()
    }
}
