/*
 * Lets a DisposableEffect hand back an object that detaches a lifecycle observer when disposed;
 * owner must be the one the observer was added to.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Removes [observer] from the lifecycle of [owner] when disposed.
 */
class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver
) :
    DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
