/*
 * A click action whose branch is fixed by a flag at construction: when enabled, it sets the given
 * state to true; otherwise it calls the fragment's onRaceEnded directly.
 */
package com.rendaro.wingsforlifeworldrun.ui.postrun

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class PostRunFragmentPostRunContent412(
    val isEnabled: Boolean,
    val fragment: PostRunFragment,
    val flagState: MutableState<Boolean>,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        if (isEnabled) {
            flagState.value = true
        } else {
            fragment.onRaceEnded()
        }
    }
}
