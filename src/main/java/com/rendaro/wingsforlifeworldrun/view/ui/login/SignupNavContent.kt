package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.google.accompanist.systemuicontroller.SystemUiController
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.signupScreen

/** Wires the signup flow's user-input callbacks to the view model and the nav controller. */
private class SignupNavContent(
    private val systemUiController: SystemUiController,
    private val uiState: UiStateHolder<LoginState>,
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing argument, or a name that matches no SignupType constant (valueOf throws
        // IllegalArgumentException), falls back to EMAIL.
        val signupType = try {
            backStackEntry.arguments
                ?.getString(LoginRoute.Signup.argument)
                ?.let { SignupType.valueOf(it) }
                ?: SignupType.EMAIL
        } catch (e: IllegalArgumentException) {
            SignupType.EMAIL
        }
        // Re-applied after every recomposition, as on the landing screen.
        SideEffect { systemUiController.setStatusBarColor(color = Color.d(), darkIcons = true) }
        // Clears signup state once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.resetSignup()
        }

        val originalSignupBody: RegisterUserBody? = uiState.value.registerUserBody
        // A null user input returns from the lambda without calling the view model.
        signupScreen(
            isNetworkLoading = uiState.isLoading,
            signupType = signupType,
            registerUserBody = originalSignupBody,
            onUserInput = { viewModel.registerUser(it ?: return@signupScreen) },
            onTermsAndConditionsClick = viewModel::onTermInteraction,
            onSignupSubmit = viewModel::registerUserAndLogIn,
            signupState = uiState.value.signupState,
            onBack = onBack,
            navigateToTerms = navController::popBackStack,
        )
    }
}
