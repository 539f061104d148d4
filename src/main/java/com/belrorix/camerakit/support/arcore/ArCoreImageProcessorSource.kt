/*
 * Runs an ARCore camera preview on a background executor and feeds it to an attached
 * ImageProcessor. configure submits a PreviewStartTask that creates the input. stop cancels
 * pending futures, closes the connection, removes the lifecycle observer and queues a ReleaseTask
 * that closes the input on the executor. Snapshots and video recording run as tasks on that same
 * executor. The atomic references hold state shared by the caller, executor and main threads, and
 * each getAndSet followed by cancel replaces an in-flight task of the same kind. ReleaseTask
 * checks the thread recorded by PreviewStartTask, so the executor must run its tasks on one
 * thread.
 */
package com.belrorix.camerakit.support.arcore

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Looper
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.belrorix.camerakit.ImageProcessor
import com.belrorix.camerakit.ImageProcessor.Input
import com.belrorix.camerakit.internal.NoOpCloseable7
import v8.ImageProcessorSource
import app.camera.control.CameraSession
import app.camera.control.StateCallbackHolder
import app.camera.control.Subscribable
import app.camera.control.fitToDisplay
import java.io.Closeable
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * By default the source uses a single-thread executor and the app's external Movies directory,
 * falling back to filesDir when that is null. A non-null mp4DataSetFile makes PreviewStartTask
 * read frames from that file instead of the camera.
 */
class ArCoreImageProcessorSource @JvmOverloads constructor(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    internal val executor: ExecutorService = Executors.newSingleThreadExecutor(),
    internal val videoOutputDirectory: File = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        ?: context.filesDir,
    internal val mainLooperProvider: () -> Looper = { Looper.getMainLooper() },
    internal val mp4DataSetFile: File? = null
) : ImageProcessorSource<ImageProcessor>, CameraSession, StateCallbackHolder<Bitmap>, Subscribable<File> {
    internal val applicationContext: Context = context.applicationContext
    // Held weakly, so stop skips removing the observer once the owner has been collected.
    internal val lifecycleOwner: WeakReference<LifecycleOwner> = WeakReference(lifecycleOwner)
    internal val mainExecutor = ContextCompat.getMainExecutor(applicationContext)
    // Set by attach and cleared by ProcessorCloseable, which clears it only while it still holds
    // that same processor.
    internal val processor = AtomicReference<ImageProcessor?>()
    // Holds the connection made by TryConnectTask; a replaced connection is closed, and stop
    // closes and clears the current one.
    internal val connection = AtomicReference<Closeable?>()
    internal val initFuture = AtomicReference<Future<*>?>()
    private val previewFuture = AtomicReference<Future<*>?>()
    internal val captureFuture = AtomicReference<Future<*>?>()
    // Written on the executor by PreviewStartTask and emptied by ReleaseTask; while it is null,
    // snapshots and recordings are skipped.
    internal val activeInput = AtomicReference<Input.ResumableInput?>()
    internal var previewRequest: PreviewRequest? = null
    // Recorded by PreviewStartTask and compared by ReleaseTask before it closes the input.
    internal var processorThreadId: Long = 0

    override fun attach(processor: ImageProcessor): Closeable {
        this.processor.set(processor)
        return ProcessorCloseable(this, processor)
    }

    // With no active input nothing is submitted, so onAvailable is never called.
    override fun setStateCallback(onAvailable: (Bitmap) -> Unit) {
        val consumer = ArCoreBitmapConsumer(onAvailable)
        activeInput.get()?.also { input ->
            captureFuture.getAndSet(
                executor.submit(
                    SnapshotTask(
                        this,
                        Size(input.width, input.height).fitToDisplay(input.orientation, false, null),
                        consumer
                    )
                )
            )?.cancel(true)
        }
    }

    override fun stop() {
        // A null request means the preview is already stopped, so repeated stop calls, such as
        // ON_DESTROY after an explicit stop, do nothing.
        if (previewRequest == null) {
            return
        } else {
            previewRequest = null
        }

        activeInput.get()?.pause()
        initFuture.getAndSet(null)?.cancel(true)
        previewFuture.getAndSet(null)?.cancel(true)
        connection.getAndSet(null)?.close()
        lifecycleOwner.get()?.lifecycle?.removeObserver(lifecycleObserver)
        // Closing is queued behind any task still running, so the input is closed on the executor
        // thread that created it.
        executor.submit(ReleaseTask(this))
    }

    override fun subscribe(onAvailable: (File) -> Unit): Closeable =
        ConsumerAdapter(onAvailable).let { consumer ->
            val applicationContext = applicationContext
            // Audio is recorded only when RECORD_AUDIO is granted; otherwise the video is silent.
            val captureAudio =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED
            activeInput.get()?.let { input ->
                val size = Size(input.width, input.height).fitToDisplay(input.orientation, true, applicationContext)
                // Seeded so the element is never null before recording replaces it;
                // FileDeliveryTask closes it with !!.
                val connection = Ref.ObjectRef<Closeable>().apply { element = NoOpCloseable7() }
                // Stays empty until recording starts; FileDeliveryTask delivers nothing while it
                // is null.
                val resultFile = Ref.ObjectRef<File>()
                captureFuture.getAndSet(
                    executor.submit(
                        TakeVideoRunnable(
                            this,
                            connection,
                            size,
                            captureAudio,
                            resultFile
                        )
                    )
                )?.cancel(true)
                StopRecordingCloseable(this, connection, resultFile, consumer)
            } ?: NoOpCloseable7()
        }

    // An equal request calls function(true) at once on the caller's thread; otherwise the preview
    // restarts.
    override fun configure(
        configuration: CameraSession.LensConfig.DefaultLensConfig,
        inputOptions: Set<Input.Option>,
        function: (Boolean) -> Unit
    ) {
        PreviewRequest(
            facingFront = configuration.isFacingFront,
            inputOptions = inputOptions
        ).apply {
            if (previewRequest == this) {
                function(true)
            } else {
                // stop clears previewRequest, so it must run before the new request is stored, or
                // it would erase that request and tear down the new one.
                stop()
                previewRequest = this
                previewFuture.getAndSet(
                    executor.submit(
                        PreviewStartTask(
                            this@ArCoreImageProcessorSource,
                            configuration,
                            function,
                            this,
                            inputOptions
                        )
                    )
                )?.cancel(true)
            }
        }
    }

    // Pauses and resumes the input with the owner's lifecycle and stops everything on ON_DESTROY.
    internal val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun resumePreview() {
            activeInput.get()?.resume()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun pausePreview() {
            activeInput.get()?.pause()
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun releasePreview() {
            stop()
        }
    }
}
