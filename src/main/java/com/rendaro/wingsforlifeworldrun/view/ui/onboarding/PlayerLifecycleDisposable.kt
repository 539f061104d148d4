/*
 * Cleans up when its Compose effect leaves: it detaches the lifecycle observer, then pauses, stops
 * and releases the player.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer

class PlayerLifecycleDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val player: ExoPlayer,
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed first, so no later lifecycle event reaches the player after
        // release.
        lifecycle.removeObserver(observer)
        player.pause()
        player.stop()
        player.release()
    }
}
