/*
 * Registers the account setting detail destination, whose path carries an integer screen key. It
 * parses the key and reports onDismiss(false) after composition. It then shows the setting detail
 * screen, filled from the account state, and sends edits to the view model.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.SideEffect
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.setting.modules.SettingAccountDetail

internal fun NavGraphBuilder.SettingAccountDetailRoute(
    onDismiss: (start: Boolean) -> Unit,
    state: UiStateHolder<AccountUiState>,
    viewModel: AccountViewModel,
    navController: NavController
) {
    // A path of endpoint_na_settingaccount followed by "/3" gives screenKey 3. A missing or
    // non-numeric argument gives null.
    composable(endpoint_na_settingaccount + "/{SettingAccessArgKey}") { backStackEntry ->
        val screenKey = backStackEntry.arguments?.getString("SettingAccessArgKey")?.toIntOrNull()
        // A null key, for example from "/abc", throws IllegalStateException before anything is
        // composed.
        checkNotNull(screenKey)
        SideEffect { onDismiss(false) }

        SettingAccountDetail(
            screenKey = screenKey,
            errorMessage = state.errorInfo?.message,
            accountUiData = state.value.settings.userInfo,
            globalConfig = state.value.appConfig.globalConfig,
            preferredCurrency = state.value.settings.currency,
            isDistanceKmUnit = state.value.settings.distanceKm,
            nationalities = state.value.settings.nationalities,
            onUserChanged = viewModel::updateUser,
            onPasswordChanged = viewModel::changePassword,
            onDistanceUnitChanged = viewModel::setDistanceUnitIsKm,
            onCurrencySettingChanged = viewModel::setPreferredCurrency,
            onGearClicked = navController::popBackStack
        )
    }
}
