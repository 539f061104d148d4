/*
 * Holds the arguments of one RegistrationSmallTicketContent call so that the composable can be
 * called again with the same values when its scope recomposes.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

/**
 * Re-invokes RegistrationSmallTicketContent with the captured arguments when its scope recomposes.
 */
internal class RegistrationSmallTicketContentBlock(
    private val config: GlobalConfig,
    private val lines: List<String>,
    private val event: RunEventData,
    private val onAction: () -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The incoming Int is ignored. The lowest bit of the captured changed flags is set before
     * updateChangedFlags adjusts them.
     */
    override fun invoke(composer: Composer, ignored: Int) =
        RegistrationSmallTicketContent(
            config = config,
            lines = lines,
            event = event,
            onAction = onAction,
            composer = composer,
            changed = updateChangedFlags(changed or 1)
        )
}
