package v8

import java.io.Closeable

/**
 * A source of data for a [Processor] of type [T] (a camera, the location service, the media store): [attach]
 * starts feeding the processor, and closing the returned [Closeable] stops it.
 */
interface ImageProcessorSource<T : Processor> {
    fun attach(processor: T): Closeable

    /** A source that feeds nothing, where the real one cannot be had. */
    object Noop : ImageProcessorSource<Processor> {
        override fun attach(processor: Processor): Closeable = Closeable {}
    }
}
