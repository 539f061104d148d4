/*
 * Composable top bar that reads the global config from its state and passes it, with the
 * activity's viewInBrowser function and the caller's back handler, to TopBoxWithPartnerLogo.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import extensions.viewInBrowser

internal class TeamTopBarContent(
    private val fragment: TeamFragment,
    private val globalConfigState: State<GlobalConfig>,
) {
    @Composable
    operator fun invoke(onBackClicked: () -> Unit) {
        val globalConfig = TeamFragment.getGlobalConfig(globalConfigState)
        TopBoxWithPartnerLogo(
            globalConfig = globalConfig,
            viewInBrowserButton = fragment.requireActivity()::viewInBrowser,
            backButton = onBackClicked,
        )
    }
}
