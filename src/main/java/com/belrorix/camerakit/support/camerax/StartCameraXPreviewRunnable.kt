/*
 * Binds preview and image analysis use cases for one preview request, but only while the source's
 * lifecycle owner is alive and that request is still current. run takes the provider from its
 * future, builds one camera selector, both use cases and an optional viewport, then binds them as
 * a group to the owner. It writes the provider, the use cases and the camera into the shared
 * source and then calls back true. A stale request, or a missing or destroyed owner, calls back
 * false and binds nothing.
 */
package com.belrorix.camerakit.support.camerax

import android.util.Log
import androidx.camera.core.e2_2
import androidx.camera.core.f3
import androidx.camera.core.impl.j0_2
import androidx.camera.core.impl.m0_2
import androidx.camera.core.impl.q0_2
import androidx.camera.core.k1_2
import androidx.camera.core.k3_2
import androidx.camera.core.q_2
import androidx.camera.lifecycle.h_2
import androidx.lifecycle.Lifecycle
import app.camera.control.CameraSession
import app.camera.control.CropStrategy
import com.google.common.util.concurrent.d_2

/**
 * Runnable that binds the CameraX preview and image analysis use cases
 * if the source's lifecycle owner is alive and the request is still the current one.
 */
class StartCameraXPreviewRunnable(
    private val source: CameraXImageProcessorSource,
    private val callback: (Boolean) -> Unit,
    private val previewRequest: CameraXPreviewRequest,
    private val cameraProviderFuture: d_2<h_2>,
    private val cameraConfiguration: CameraSession.LensConfig
) : Runnable {

    override fun run() {
        // check source's lifecycle owner & if its still equal to previewRequest
        source.lifecycleOwner.get()?.takeIf {
            // Both checks must pass; if source.previewRequest was replaced after this runnable was
            // created, this older request binds nothing and its callback gets false.
            it.lifecycle.currentState != Lifecycle.State.DESTROYED && source.previewRequest == previewRequest
        }?.also { lifecycleOwner ->
            val cameraProvider = cameraProviderFuture.get()
            // The provider is stored before any use case is built, so it stays set even if a later
            // step throws.
            source.cameraProvider = cameraProvider

            // lens facing: 1 for back, 0 for front
            val lensFacing = if (!cameraConfiguration.isFacingFront) 1 else 0
            // prefer the lenient lens facing filter, falling back to the strict one if its class is missing
            val cameraFilters = q_2.a_2().a
            // Either branch adds one lens-facing filter, built from the same lensFacing value.
            try {
                cameraFilters.add(LenientLensFacingCameraFilter(lensFacing))
            } catch (e: ClassNotFoundException) {
                Log.w(
                    "CameraXImageProcSrc",
                    "Failed to create LenientLensFacingCameraFilter, falling back to requireLensFacing($lensFacing)",
                    e
                )
                cameraFilters.add(q0_2(lensFacing))
            }
            // This one selector is shared by SurfaceProviderCallback and the bind call, so surface
            // handling and the bound camera use the same lens choice.
            val cameraSelector = q_2(cameraFilters)

            // target aspect ratio of the use cases: 1 for 16:9, 0 for 4:3
            val isDefaultLensConfiguration =
                cameraConfiguration is CameraSession.LensConfig.DefaultLensConfig
            // Example: DefaultLensConfig with RATIO_4_3 gives 0 and with RATIO_16_9 gives 1; any
            // other LensConfig type falls to the else and gets 1.
            val rotation: Int = if (isDefaultLensConfiguration) {
                val configuration = cameraConfiguration as CameraSession.LensConfig.DefaultLensConfig
                when (configuration.aspectRatio) {
                    BatteryStatus.RATIO_16_9 -> 1
                    BatteryStatus.RATIO_4_3 -> 0
                }
            } else 1

            // preview with target aspect ratio and target rotation
            val previewBuilder = e2_2.a_2()
            val previewConfig = previewBuilder.a
            // The same value is also set on the image analysis config, so both use cases share it.
            previewConfig.m(m0_2.f, rotation)
            // Rotation is read once and written under two keys, so both keys hold the same value.
            val targetRotation = Rotation.from(source.mainLooperProvider)
            previewConfig.m(m0_2.g, targetRotation)
            previewConfig.m(m0_2.h, targetRotation)
            val previewUseCase = previewBuilder.c()
            previewUseCase.z(SurfaceProviderCallback(source, previewRequest, cameraSelector))
            source.preview = previewUseCase

            val imageAnalysisBuilder = k1_2.a_2()
            val imageAnalysisConfig = imageAnalysisBuilder.a
            imageAnalysisConfig.m(j0_2.y, 1)
            imageAnalysisConfig.m(m0_2.f, rotation)
            val imageAnalysis = imageAnalysisBuilder.c()
            source.imageAnalysis = imageAnalysis

            // only center cropping sets a viewport
            val cropStrategy = if (isDefaultLensConfiguration) {
                (cameraConfiguration as CameraSession.LensConfig.DefaultLensConfig).crop
            } else CropStrategy.NoCrop
            // Only CenterCrop builds a viewport; NoCrop, which every non-default config gets, and
            // any other strategy leave it null.
            val viewport: k3_2? = when (cropStrategy) {
                is CropStrategy.CenterCrop -> {
                    val viewportBuilder = k3_2.a_2(
                        cropStrategy.aspectRatio,
                        (previewUseCase.f as m0_2).q()
                    )
                    val cropAspectRatio = viewportBuilder.b
                    t0.h_2.e(cropAspectRatio, "The crop aspect ratio must be set.")
                    k3_2(viewportBuilder.a, cropAspectRatio, viewportBuilder.c, 0)
                }
                else -> null
            }

            val useCaseGroupBuilder = f3.a_2()
            val useCases = useCaseGroupBuilder.b
            useCases.add(previewUseCase)
            useCases.add(imageAnalysis)
            // The viewport is assigned only when one was built; otherwise the group gets whatever
            // the builder already held.
            viewport?.also { useCaseGroupBuilder.a = it }
            t0.h_2.a("UseCase must not be empty.", !useCases.isEmpty())

            cameraProvider.a(
                lifecycleOwner,
                cameraSelector,
                f3(useCaseGroupBuilder.a, useCases)
            ).also { camera ->
                camera.b().f().f(lifecycleOwner, LiveDataObserver(CameraXStateObserver(source)))
                source.camera = camera
            }

            // By this point the provider, preview, image analysis and camera have all been set on
            // the source.
            callback(true)
        } ?: callback(false)
    }
}
