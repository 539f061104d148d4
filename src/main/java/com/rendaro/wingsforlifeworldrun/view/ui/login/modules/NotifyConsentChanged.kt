/*
 * Forwards the consent checkbox's current value from the state holder to the onChanged callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.MutableState

private fun notifyConsentChanged(
    onChanged: (Boolean) -> Unit,
    consentChecked: MutableState<Boolean>
) = onChanged(consentChecked.value)
