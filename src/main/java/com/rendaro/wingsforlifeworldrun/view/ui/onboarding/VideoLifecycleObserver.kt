/*
 * Maps lifecycle events onto an ExoPlayer: prepare on create, play on start through the given
 * scope, pause on stop and stop on destroy, while other events are only logged. Each event then
 * updates startedState.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger

internal class VideoLifecycleObserver(
    private val player: ExoPlayer,
    private val scope: CoroutineScope,
    private val startedState: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> scope.launch { player.play() }
            Lifecycle.Event.ON_STOP -> player.pause()
            Lifecycle.Event.ON_DESTROY -> player.stop()
            Lifecycle.Event.ON_CREATE -> player.prepare()
            else -> Logger.log("Unhandled lifecycle event ${event.name}")
        }
        // Runs for every event, handled or not: ON_PAUSE targets STARTED and leaves the flag true,
        // while ON_STOP targets CREATED and clears it.
        startedState.value = event.targetState.isAtLeast(Lifecycle.State.STARTED)

    }

}
