package com.belrorix.camerakit.support.media.picker.source.internal

import com.belrorix.camerakit.MediaPicker.PickerItem.ImageItem.ImageContent
import com.belrorix.camerakit.MediaPicker.PickerItem.ImageItem.ImageContent.ImageUriSource
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

/**
 * Loads images from their URI through [bitmapLoader] and runs them through a lazily created face detector.
 * Once closed, no new loads are started and the detector is closed if it was ever created.
 */
internal class FaceDetectingImageSource(
    val bitmapLoader: ContextHolder,
    val faceDetectorFactory: FaceDetectorFactory,
    val detectorScheduler: DetectorScheduler
) : CameraRollQuerySource {

    /**
     * Fair mode grants the lock in arrival order, so a waiting close is not starved by a stream of
     * readers.
     */
    private val lock = ReentrantReadWriteLock(true)
    val readLock = lock.readLock()
    val writeLock = lock.writeLock()
    val closed = AtomicBoolean(false)

    /**
     * Lazy, so no detector exists until its value is first read.
     */
    val detector = lazy(DetectorInitializer(this))

    override fun query(content: ImageContent): MediaItemSource {
        // Closed is read once, when the query starts.
        return if (content is ImageUriSource && !closed.get()) {
            val uri = content.uri.toString()
            val config = DetectionDefaults.BITMAP_CONFIG
            val loader = bitmapLoader
            // Nothing is loaded for an empty URI.
            val bitmap = if (uri.isNotEmpty()) {
                CallableSource(
                    ThumbnailBitmapLoader(
                        config,
                        loader,
                        uri
                    )
                )
            } else {
                EmptySource.INSTANCE
            }
            ListMediaSource(
                MappedSource(
                    bitmap,
                    HashCode(this)
                ),
                emptyList<Any>()
            )
        } else {
            // Other content, or a closed source, yields an empty result.
            SingleItemSource(emptyList<Any>())
        }
    }

    override fun close() {
        // The write lock makes sure the detector is closed at most once.
        writeLock.withLock {
            // The isInitialized check keeps close from creating a detector only to close it.
            if (closed.compareAndSet(false, true) && detector.isInitialized()) {
                (detector.value as FaceDetectorHandle).close()
            }
        }
    }
}
