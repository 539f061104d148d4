package com.belrorix.camerakit

import com.belrorix.camerakit.internal.FrameSinkRequest
import v8.Processor
import java.io.Closeable

/**
 * Frame sink provider enables to attach Camera Kit as Frame Sink.
 *
 * @see FrameSinkFactory
 */
interface FrameSinkProvider : Processor {
    /**
     * Attaches current Camera Kit instance as frame sink for a frame source given by Factory.
     * Closing the returned Closeable will close the attached frame sink.
     * @param sinkFactory factory containing customized frame source
     */
    fun attachSink(sinkFactory: FrameSinkFactory): Closeable

    /**
     * Frame Sink factory to be supplied to [attachSink].
     *
     * @see FrameSinkProvider
     */
    interface FrameSinkFactory {
        /**
         * Creates frame source for a frame request given.
         * @param request request to be used to create frame source
         * @return Closeable to terminate frame source
         */
        fun createSink(request: FrameSinkRequest): Closeable
    }
}
