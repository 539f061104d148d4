/*
 * Runs as a DisposableEffect body: it attaches the lifecycle observer when the effect starts and
 * detaches the same observer when it is disposed.
 */
package com.rendaro.wingsforlifeworldrun.util

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private class MapLifecycleObserverEffect(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleEventObserver,
) : Function1<androidx.compose.runtime.DisposableEffectScope, androidx.compose.runtime.DisposableEffectResult> {
    override fun invoke(scope: androidx.compose.runtime.DisposableEffectScope): androidx.compose.runtime.DisposableEffectResult {
        lifecycle.addObserver(observer)
        // When the effect restarts or leaves composition, Compose runs this first, so the old
        // observer is removed before any re-add.
        return scope.onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
