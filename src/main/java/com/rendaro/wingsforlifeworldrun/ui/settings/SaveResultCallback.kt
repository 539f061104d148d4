/*
 * Reacts to a save result: success closes via dismissCallback, failure turns saving back on so the
 * save can be tried again.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function1

internal class SaveResultCallback(
    private val dismissCallback: () -> Unit,
    private val saveEnabledDelegate: MutableState<Boolean>
) : Function1<Boolean, Unit> {
    override fun invoke(saved: Boolean) {
        if (saved) {
            dismissCallback()
        } else {
            saveEnabledDelegate.value = true
        }
    }
}
