package com.belrorix.camerakit.support.widget

import com.belrorix.camerakit.support.media.picker.source.internal.t2

/**
 * Creates the media processor source used by the media picker.
 */
internal class MediaProcessorSourceFactory(private val layout: CameraLayout): () -> t2 {

    /**
     * Builds a new t2 on every call; nothing is cached on the layout.
     */
    override fun invoke(): t2 {
        return t2(
            layout.context,
            layout.computationExecutorService,
            15
        )
    }
}
