package com.belrorix.camerakit.support.widget

import app.lenses.bridge.PlaybackSource

/** Default lenses cache configuration; does nothing. */
internal object LensesCacheConfiguration : (PlaybackSource) -> Unit {
    /**
     * Empty body, so invoking it never changes the source.
     */
    override fun invoke(source: PlaybackSource) = Unit
}
