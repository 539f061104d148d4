/*
 * Renders the social-recognized step. It parses a list of LoginType values from the entry's Social
 * argument and applies a transparent status bar after each composition. It then passes
 * SocialRecognizedScreen the stored email, the parsed types and four callbacks: Google sign-in,
 * consent-gated Facebook login, forgot password and back. The constructor parameters are forwarded
 * to those actions. consentDialogShown is shared state that FacebookLoginAction sets when consent
 * is missing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.facebook.CallbackManager
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.rendaro.wingsforlifeworldrun.model.account.LoginType
import com.rendaro.wingsforlifeworldrun.view.ui.login.modules.SocialRecognizedScreen
import java.util.Locale

class SocialRecognizedDestination(
    private val systemUiController: SystemUiController,
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val googleSignInClient: GoogleSignInClient?,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val callbackManager: CallbackManager,
    private val consentDialogShown: MutableState<Boolean>
) : @Composable (NavBackStackEntry) -> Unit {
            @Composable
            override fun invoke(backStackEntry: NavBackStackEntry) {
                showSocialRecognized(backStackEntry)
            }
                
        @Composable
        fun showSocialRecognized(backStackEntry: NavBackStackEntry) {
            // Comma-separated login types; an unknown type yields an empty list
            val socialMethods = try {
                // A missing argument bundle or key yields null, which orEmpty turns into an empty
                // list. Each piece is uppercased and matched by exact enum name with no trimming,
                // so a piece with a leading space fails the lookup.
                backStackEntry.arguments
                    ?.getString(
                        LoginRoute.Social.argument
                    )
                    ?.split(",")
                    ?.map { LoginType.valueOf(it.uppercase(Locale.getDefault())) }
            } catch (e: IllegalArgumentException) {
                // A single unmatched piece throws, so all entries are discarded, not only the bad
                // one.
                emptyList()
            }.orEmpty()

            // remember keyed on the controller reuses one action across recompositions, and
            // SideEffect reruns it after each successful one.
            val onLoad = remember(systemUiController) { SocialStatusBarAction(systemUiController) }
            SideEffect(onLoad)
            // All four callbacks are recreated on every recomposition. The email is null when no
            // register body is in the state.
            SocialRecognizedScreen(
                viewModel.state.data?.registerUserBody?.email,
                socialMethods,
                GoogleSignInAction(googleSignInClient, launcher),
                FacebookLoginAction(viewModel, context, callbackManager, consentDialogShown),
                NavigateToForgotPasswordAction(navController),
                NavigateBackAction(navController)
            )
                }
            }
