/*
 * Wraps a backdrop reveal as a no-argument callback that can be passed wherever a plain function
 * is expected.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

@OptIn(ExperimentalMaterialApi::class)
internal class BackdropRevealAction(
    private val coroutineScope: CoroutineScope,
    private val backdropState: BackdropScaffoldState
) : Function0<Unit> {
    override fun invoke() {
        // reveal suspends, so it runs in a launched coroutine, and invoke returns before the
        // reveal has finished.
        coroutineScope.launch { backdropState.reveal() }
    }
}
