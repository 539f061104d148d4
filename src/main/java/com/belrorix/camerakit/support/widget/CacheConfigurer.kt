package com.belrorix.camerakit.support.widget

import app.lenses.bridge.PlaybackSource

/** Applies the default cache setting, then the layout's cache configuration. */
internal class CacheConfigurer(private val layout: CameraLayout) : (PlaybackSource) -> Unit {
    override fun invoke(source: PlaybackSource) {
        // The default reset() runs before the layout's configuration, so that configuration acts
        // last.
        source.reset()
        layout.lensesCacheConfiguration(source)
    }
}
