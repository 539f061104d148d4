/*
 * Renders the registration section as a lazy-list item; invoke forwards to renderRegistration. A
 * call that is not skipped reads the registration details, global config, current run event and
 * run event list from the state holder. It also reads the text of the user's primary and secondary
 * values. All of these go to RegistrationScreen along with callbacks that load event data, open
 * the run event list or open the bib number sharing route.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.domain.model.RegistrationDetails
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.event.RunEventItem
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.RegistrationScreen

class AccountTabRegistrationItem(
    private val uiState: UiStateHolder<AccountUiState>,
    private val viewModel: AccountViewModel,
    private val navController: NavHostController,
) : (LazyItemScope, Composer, Int) -> Unit {

    fun renderRegistration(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val registration: RegistrationDetails = uiState.data().registrationDetails()
            val config: GlobalConfig = uiState.data().userData().globalConfig()
            val item: RunEventItem = uiState.data().runEventItem()
            val list: List<RunEventItem> = uiState.data().runEventItems()
            val primaryText: String = uiState.data().userData().primaryValue().text()
            // The last argument is the fixed value 4096 and is not derived from anything passed
            // into this item.
            RegistrationScreen(
                registration,
                config,
                item,
                list,
                primaryText,
                uiState.data().userData().secondaryValue().text(),
                viewModel::getRunEventData,
                {
                    // Both run event list callbacks reset the view model's run events before
                    // navigating. They differ only in the boolean path segment, which is false
                    // here and true in the next callback.
                    viewModel.resetRunEvents()
                    navController.navigate("RunEventListRoute/false")
                },
                {
                    viewModel.resetRunEvents()
                    navController.navigate("RunEventListRoute/true")
                },
                { navController.navigate("ShareBibNumberRoute") },
                composer,
                4096
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderRegistration(p1, p2, p3)
    }
}
