// Stand-in for the lens library's CameraX camera source (the device camera driven through CameraX; there is no
// camera here). It takes the calls the lens camera layout makes: it feeds an attached image processor an input of
// the preview size that brings no frames, starts and stops the "preview" at once, focuses nothing, and its still
// capture is a solid grey picture of the preview size, delivered from its executor. It records no video.
package com.belrorix.camerakit.support.camerax

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LifecycleOwner
import app.camera.control.CameraSession
import app.camera.control.StateCallbackHolder
import com.belrorix.camerakit.ImageProcessor
import common.Consumer
import v8.ImageProcessorSource
import java.io.Closeable
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicReference

class CameraXImageProcessorSource(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val executor: ExecutorService,
    @Suppress("unused") private val videoOutputDirectory: File,
) : ImageProcessorSource<ImageProcessor>, CameraSession, StateCallbackHolder<Bitmap> {

    val lifecycleOwner = WeakReference(lifecycleOwner)
    private val processor = AtomicReference<ImageProcessor?>()
    private val connection = AtomicReference<Closeable?>()

    @Volatile
    private var facingFront: Boolean? = null

    override fun attach(processor: ImageProcessor): Closeable {
        this.processor.set(processor)
        connect()
        return Closeable {
            this.processor.compareAndSet(processor, null)
            connection.getAndSet(null)?.close()
        }
    }

    override fun configure(
        config: CameraSession.LensConfig.DefaultLensConfig,
        inputOptions: Set<ImageProcessor.Input.Option>,
        callback: (Boolean) -> Unit,
    ) {
        facingFront = config.isFacingFront
        connection.getAndSet(null)?.close()
        connect()
        executor.execute { callback(true) }
    }

    override fun stop() {
        facingFront = null
        connection.getAndSet(null)?.close()
    }

    /** Focuses on a point given as fractions of the camera's frame; there is no camera to focus here. */
    fun focus(x: Float, y: Float) = Unit

    override fun setStateCallback(callback: (Bitmap) -> Unit) {
        executor.execute {
            val picture = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888)
            picture.eraseColor(Color.GRAY)
            callback(picture)
        }
    }

    private fun connect() {
        val front = facingFront ?: return
        val target = processor.get() ?: return
        connection.set(target.connectInput(CameraInput(front)))
    }

    private class CameraInput(override val isMirrored: Boolean) : ImageProcessor.Input {
        override val width = WIDTH
        override val height = HEIGHT
        override var orientation = 0

        override fun readFrame(): ImageProcessor.Input.Frame? = null

        override fun subscribe(consumer: Consumer<ImageProcessor.Input>): Closeable = Closeable {}
    }

    private companion object {
        const val WIDTH = 720
        const val HEIGHT = 1280
    }
}
