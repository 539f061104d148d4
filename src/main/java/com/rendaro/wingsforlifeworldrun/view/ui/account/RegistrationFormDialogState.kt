/*
 * Factory callable that creates a new MutableState holding an empty string on each invocation, so
 * callers never share one instance.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Implementation of RegistrationForm Dialog state. */
internal object RegistrationFormDialogState : Function0<MutableState<String>> {
    override fun invoke(
    ): MutableState<String> {
        return mutableStateOf(value ="")
    }
}
