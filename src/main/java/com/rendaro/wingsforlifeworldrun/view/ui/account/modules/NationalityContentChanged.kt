/*
 * Text-change callback that only writes the new text into nationalityState and reports it to no
 * other callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.MutableState

internal class NationalityContentChanged(
    private val nationalityState: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        nationalityState.value = it
    }
}
