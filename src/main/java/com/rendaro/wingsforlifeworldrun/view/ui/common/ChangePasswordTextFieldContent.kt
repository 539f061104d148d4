/*
 * Wraps one call to ChangePasswordTextField as a (Composer, Int) function so the same call can run
 * again later. Every field argument and both changed masks are captured at construction and passed
 * through unchanged each time invoke runs.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction

internal class ChangePasswordTextFieldContent(
    private val modifier: Modifier,
    private val focusRequester: FocusRequester,
    private val value: String,
    private val label: String,
    private val enabled: Boolean,
    private val supportingText: String?,
    private val onValueChange: (String) -> Unit,
    private val imeAction: ImeAction,
    private val onDone: () -> Unit,
    private val placeholder: String,
    private val changed: Int,
    private val changed1: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The flags parameter is ignored. The stored changed mask has its lowest bit forced on
        // with or 1 before it goes through updateChangedFlags, while changed1 is forwarded as
        // captured.
        ChangePasswordTextField(
            modifier,
            focusRequester,
            value,
            label,
            enabled,
            supportingText,
            onValueChange,
            imeAction,
            onDone,
            placeholder,
            composer,
            updateChangedFlags(changed or 1),
            changed1
        )
    }
}
