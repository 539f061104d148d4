package v8

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.media.ImageReader
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.belrorix.camerakit.ImageProcessor
import java.io.Closeable
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

private class CaptureOutput(
    surface: Surface,
    purpose: ImageProcessor.Output.Purpose
) : ImageProcessor.Output.SurfaceOutput(surface, purpose) {
    override val presenter: ImageProcessor.Output.Presenter? = null
}

/**
 * Renders the processor's next frame into a [width] x [height] bitmap through a snapshot output; null when no
 * frame comes within [timeoutMs]. Blocks the calling thread, so it runs on a worker thread.
 */
fun ImageProcessor.snapshotBitmap(width: Int, height: Int, timeoutMs: Long = 2_000L): Bitmap? {
    val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
    val thread = HandlerThread("snapshot").apply { start() }
    val frameReady = CountDownLatch(1)
    reader.setOnImageAvailableListener({ frameReady.countDown() }, Handler(thread.looper))
    val connection = connectOutput(CaptureOutput(reader.surface, ImageProcessor.Output.Purpose.SNAPSHOT))
    try {
        if (!frameReady.await(timeoutMs, TimeUnit.MILLISECONDS)) return null
        return reader.acquireLatestImage()?.use { image ->
            val plane = image.planes[0]
            // Rows may be padded past width pixels: the bitmap is made as wide as a row, then cut to width.
            val rowPixels = plane.rowStride / plane.pixelStride
            val padded = Bitmap.createBitmap(rowPixels, height, Bitmap.Config.ARGB_8888)
            padded.copyPixelsFromBuffer(plane.buffer)
            if (rowPixels == width) padded else Bitmap.createBitmap(padded, 0, 0, width, height).also { padded.recycle() }
        }
    } finally {
        connection.close()
        reader.close()
        thread.quitSafely()
    }
}

/**
 * Records the processor's frames into [file] (MPEG-4, H.264, with AAC sound from the microphone when
 * [recordAudio]) at [width] x [height] through a recording output; closing the returned [Closeable] ends the
 * recording and finishes the file.
 */
@Suppress("DEPRECATION")
fun ImageProcessor.startVideoRecording(file: File, width: Int, height: Int, recordAudio: Boolean): Closeable {
    val recorder = MediaRecorder()
    try {
        if (recordAudio) recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setOutputFile(file.path)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        recorder.setVideoSize(width, height)
        recorder.setVideoFrameRate(VIDEO_FRAME_RATE)
        recorder.setVideoEncodingBitRate(width * height * VIDEO_BITS_PER_PIXEL)
        if (recordAudio) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.prepare()
    } catch (e: Exception) {
        recorder.release()
        throw e
    }
    val connection = connectOutput(CaptureOutput(recorder.surface, ImageProcessor.Output.Purpose.RECORDING))
    recorder.start()
    return Closeable {
        connection.close()
        try {
            recorder.stop()
        } finally {
            recorder.release()
        }
    }
}

private const val VIDEO_FRAME_RATE = 30
private const val VIDEO_BITS_PER_PIXEL = 4
