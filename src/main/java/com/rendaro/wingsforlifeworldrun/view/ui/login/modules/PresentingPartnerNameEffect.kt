package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

/**
 * A composable that invokes a callback with the name of the presenting partner.
 */
@Composable
internal fun PresentingPartnerNameEffect(
    onPartnerSelected: (String?) -> Unit,
    config: GlobalConfig?
) {
    // Runs once per entry into composition; a later change to config does not invoke the callback
    // again.
    LaunchedEffect(Unit) {
        onPartnerSelected(config?.presentingPartner?.name)
    }
}
