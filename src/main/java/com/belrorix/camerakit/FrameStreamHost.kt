package com.belrorix.camerakit

import common.Consumer
import v8.Processor
import java.io.Closeable

/**
 * Stream host allows to feed Camera Kit instances with input frames.
 *
 * @see StreamConfig
 */
interface FrameStreamHost : Processor {

    /**
     * Opens a new stream with the given config.
     * @param config stream config to open stream with
     * @return Closeable to terminate stream
     */
    fun openStream(config: StreamConfig): Closeable

    /**
     * Stream configuration container.
     */
    interface StreamConfig {
        /**
         * Width of the stream.
         */
        val width: Int

        /**
         * Height of the stream.
         */
        val height: Int

        /**
         * Rotation of the stream.
         */
        val rotation: Int

        /**
         * Configures stream given.
         *
         * @param stream receives each frame delivered over this stream.
         */
        fun open(stream: Consumer<StreamCallback>): Closeable

        /**
         * A frame delivered over the stream.
         */
        interface StreamCallback {
            /**
             * Frame payload format.
             */
            val format: Int

            /**
             * Frame payload data.
             */
            val data: ByteArray

            /**
             * Releases the frame data.
             */
            fun release()
        }
    }
}
