/*
 * Renders the About You section as a lazy-list item; the class is itself the item's content
 * lambda, so invoke just forwards to renderAboutYou. A call that is not skipped reads the
 * about-you data, global config, race result, run history and enabled flag from the state holder.
 * It passes them to AboutYouScreen with callbacks tied to the view model and the navigation
 * controller.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.domain.model.RunHistory
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.model.race.RaceResult
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.AboutYouScreen

class AccountTabAboutYouItem(
    private val uiState: UiStateHolder<AccountUiState>,
    private val viewModel: AccountViewModel,
    private val onClose: () -> Unit,
    private val changedFlags: Int,
    private val navController: NavHostController,
) : (LazyItemScope, Composer, Int) -> Unit {

    fun renderAboutYou(scope: LazyItemScope, composer: Composer, i: Int) {
        // Skip recomposition when the inputs are unchanged
        if ((i and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val aboutYou = uiState.data().aboutYou()
            val config: GlobalConfig = uiState.data().userData().globalConfig()
            val result: RaceResult = uiState.data().raceResult()
            val history: RunHistory = uiState.data().runHistory()
            val enabled = uiState.data().isEnabled()
            // The last argument shifts changedFlags six bits left and keeps only bits inside
            // 0x70000; for example 0x1000 becomes 0x40000, while 0x10000 becomes 0x400000 and is
            // masked to 0.
            AboutYouScreen(
                aboutYou,
                config,
                result,
                history,
                enabled,
                onClose,
                {
                    // The history filter is cleared first, and only then is the run history route
                    // pushed.
                    viewModel.clearHistoryFilter()
                    navController.navigate("RunHistoryRoute")
                },
                { navController.navigate("GoalSettingRoute") },
                { text: String? ->
                    if (text != null) {
                        // Null text from the screen is dropped, so submitText only ever receives a
                        // non-null string.
                        viewModel.submitText(text)
                    }
                },
                viewModel::updateCurrentUser,
                composer,
                (changedFlags shl 6) and 0x70000
            )
        }
    }

    override fun invoke(p1: LazyItemScope, p2: Composer, p3: Int) {
        renderAboutYou(p1, p2, p3)
    }
}
