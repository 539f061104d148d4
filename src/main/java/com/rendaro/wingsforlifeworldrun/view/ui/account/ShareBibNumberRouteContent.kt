/*
 * Provides the composable content for the share bib number destination. Each call reuses or
 * creates a DismissAction for the visibility callback and passes it to u.h. It then renders
 * ShareBibNumberScreen with the profile config and user name from the UI state, the view model's
 * bib number photo URI lookup, and a back action that pops the navigation stack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.u
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.ShareBibNumberScreen

internal class ShareBibNumberRouteContent(
    private val onVisibilityChange: (Boolean) -> Unit,
    private val flags: Int,
    private val uiState: UiStateHolder<AccountUiState>,
    private val navController: NavHostController,
    private val viewModel: AccountViewModel
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(it: NavBackStackEntry, composer: Composer, composerKey: Int) {
        // Reuse the remembered dismiss action unless the visibility callback changed
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(onVisibilityChange)
        var dismissAction = composer.rememberedValue()
        // On first composition nothing is remembered yet (Composer.Empty), so an action is created
        // then as well.
        if (changed || dismissAction === Composer.Empty) {
            dismissAction = DismissAction(onVisibilityChange)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endReplaceableGroup()
        u.h(
            dismissAction as () -> Unit,
            composer,
            0
        )
        ShareBibNumberScreen(
            uiState.state.profile.config,
            uiState.state.profile.user.name,
            viewModel::getBibNumberPhotoUri,
            { navController.popBackStack() },
            composer,
            0
        )
    }
}
