/*
 * Renders the signup screen for a navigation destination, taking the signup type from the
 * back-stack argument and the current register body and terms status from the view model. Field
 * edits, term toggles and the final register-and-login call all go to LoginViewModel, and a
 * completed login pops this destination off the back stack.
 */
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
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.SignupScreen

/** Wires the signup flow's user-input callbacks to the view model and the nav controller. */
internal class SignupNavContent(
    private val systemUiController: SystemUiController,
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        // A missing argument falls back to EMAIL. So does a name that matches no SignupType
        // constant, because valueOf throws IllegalArgumentException for an unknown name and the
        // catch turns that into EMAIL. For example, an argument of "foo" yields EMAIL.
        val signupType = try {
            backStackEntry.arguments
                ?.getString(LoginRoute.Signup.argument)
                ?.let { SignupType.valueOf(it) }
                ?: SignupType.EMAIL
        } catch (e: IllegalArgumentException) {
            SignupType.EMAIL
        }
        SideEffect { systemUiController.setStatusBarColor(color = Color.Transparent, darkIcons = true) }
        // Loads the sign-up terms once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadTerms()
        }

        // Until the view model holds data, the screen starts from a fresh empty body rather than
        // null, while termsState stays null.
        val originalSignupBody: RegisterUserBody = viewModel.state.data?.registerUserBody ?: RegisterUserBody()
        SignupScreen(
            signedIn = viewModel.state.isLoading,
            signupType = signupType,
            registerUserBody = originalSignupBody,
            onUserUpdated = { viewModel.updateUserBody(it) },
            onTermInteraction = { term, accepted -> viewModel.onTermInteraction(term.id, accepted) },
            registerUserAndLogin = { viewModel.registerUserAndLogIn(it) },
            termsState = viewModel.state.data?.signupStatus,
            onUserLoggedIn = { navController.popBackStack() },
            onBackClicked = onBack,
        )
    }
}
