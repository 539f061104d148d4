package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * The loading overlay over the whole screen while [isVisible], for work that waits on the user's return from
 * another app: [onReturned] runs when the screen is resumed again after it was left (or after it was composed while
 * the screen was not in front).
 */
@Composable
fun LoadingFullScreen(isVisible: Boolean, onReturned: () -> Unit) {
    LoadingOverlay(isVisible)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val awaitingReturn = remember { mutableStateOf(!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) }
    LifecycleResumeEffect(Unit) {
        if (awaitingReturn.value) onReturned()
        onPauseOrDispose { awaitingReturn.value = true }
    }
}
