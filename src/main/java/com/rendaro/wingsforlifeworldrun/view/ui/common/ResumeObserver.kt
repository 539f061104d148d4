/*
 * Fires a resume callback only on repeat resumes. The arming flag lives in caller-held
 * MutableState, so passing it already true makes the first resume fire as well. currentOnResume is
 * read at event time, so the latest lambda always runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Invokes [currentOnResume] on every resume except the first one, which only arms [precondition].
 */
class ResumeObserver(
    val precondition: MutableState<Boolean>,
    val currentOnResume: State<() -> Unit>
) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_RESUME) {
            if (precondition.value) {
                currentOnResume.value()
            } else {
                precondition.value = true
            }
        }
    }
}
