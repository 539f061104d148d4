/*
 * Calls YouAreRegisteredDialog again with the captured arguments. The force parameter is ignored,
 * and changed or 1 always sets the lowest bit before updateChangedFlags.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

internal class YouAreRegisteredDialogCall(
    private val imageKey: String?,
    private val config: GlobalConfig?,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        YouAreRegisteredDialog(imageKey, config, onDismiss, onConfirm, composer, updateChangedFlags(changed or 1))
    }
}
