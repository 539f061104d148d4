package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function0

internal class ClearDeeplinkAction(
    private val deeplinkState: MutableState<Deeplink?>
) : Function0<Unit> {
    /**
     * Null marks the pending deeplink as consumed, so it is not handled again.
     */
    override fun invoke() {
        deeplinkState.value = null
    }
}
