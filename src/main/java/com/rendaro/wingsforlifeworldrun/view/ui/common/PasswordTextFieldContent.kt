/*
 * Captures every FormTextField argument so the field can be composed later as a (Composer, Int)
 * lambda, which forwards them together with the composer.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.n_2

class PasswordTextFieldContent(
    private val modifier: Modifier,
    private val focusRequester: n_2,
    private val value: String,
    private val label: String,
    private val enabled: Boolean,
    private val onValueChange: (String) -> Unit,
    private val onAction: () -> Unit,
    private val changed: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // changed reaches u1_2.a with its lowest bit set, so 4 becomes 5 before that call, while
        // flags are passed through unchanged.
        FormTextField(
            modifier,
            focusRequester,
            value,
            label,
            enabled,
            onValueChange,
            onAction,
            composer,
            u1_2.a(changed or 1),
            flags
        )
    }
}
