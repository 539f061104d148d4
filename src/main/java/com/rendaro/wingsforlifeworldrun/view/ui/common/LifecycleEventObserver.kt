/*
 * Runs a callback each time the hosting lifecycle resumes, but only while a saved flag allows it.
 * One observer is registered per lifecycle owner for as long as this stays in the composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun OnResumeLifecycleEventObserver(
    enabled: Boolean,
    onResume: () -> Unit
) {
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    // Tracking the newest lambda lets the observer, which is built once per owner, call fresh code
    // without being registered again.
    val currentOnResume by rememberUpdatedState(onResume)
    // Saved state keeps the flag across recreation, and the observer reads its value at each
    // event.
    val precondition = rememberSaveable { mutableStateOf(enabled) }
    DisposableEffect(lifecycleOwner) {
        // Calls the latest onResume on every resume while the precondition holds
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && precondition.value) {
                currentOnResume()
            }
        }
        // Adding an observer to a lifecycle that is already resumed replays events up to the
        // current state, so ON_RESUME also fires right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
