/*
 * Adds the observer to the lifecycle when the effect starts and returns a
 * PlayerLifecycleDisposable holding that lifecycle, observer and player, which Compose runs when
 * the effect leaves composition or restarts.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.exoplayer.ExoPlayer

/**
 * Registers the lifecycle observer of the background video player.
 */
internal class BackgroundVideoDisposableEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
    private val player: ExoPlayer
) : DisposableEffectScope.() -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        lifecycle.addObserver(observer)
        return PlayerLifecycleDisposable(lifecycle, observer, player)
    }
}
