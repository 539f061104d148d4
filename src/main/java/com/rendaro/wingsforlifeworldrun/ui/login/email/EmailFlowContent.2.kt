package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.launch

/**
 * Content of the email login flow. Every route shares the same fragment, state holders and
 * scaffold, so text typed on one screen is still there on the next.
 */
internal class EmailFlowContent(
    private val navController: NavHostController,
    private val fragment: EmailFragment,
    private val isLoading: MutableState<Boolean>,
    private val emailState: MutableState<String>,
    private val scaffoldState: ScaffoldState,
    private val email: String,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips recomposition when the inputs are unchanged and the composer allows skipping
        if (((changed and 0xB) != 2 || !composer.skipping)) {
            // The start route is "email". Route strings here must match the ones passed to
            // navController.navigate, such as "sentEmail" below.
            NavHost(
                navController,
                "email",
                null,
                null,
                {
                    it.composable(
                        "email",
                        content = composableLambdaInstance(
                            -628727832,
                            true,
                            com.rendaro.wingsforlifeworldrun.ui.login.email.EmailEntry(
                                fragment,
                                isLoading,
                                emailState,
                                navController,
                                scaffoldState,
                                email,
                            ),
                        ),
                    )
                    it.composable(
                        "password",
                        content = composableLambdaInstance(
                            -829956641,
                            true,
                            com.rendaro.wingsforlifeworldrun.ui.login.email.PasswordEntry(
                                fragment,
                                emailState,
                                isLoading,
                                scaffoldState,
                                email,
                                navController
                            ),
                        ),
                    )
                    it.composable(
                        "forgotPassword",
                        content = composableLambdaInstance(
                            96798112,
                            true,
                            com.rendaro.wingsforlifeworldrun.ui.login.email.ForgotPasswordEntry(
                                fragment,
                                emailState,
                                isLoading,
                                navController,
                                scaffoldState,
                                email,
                            ),
                        ),
                    )
                    it.composable(
                        "sentEmail",
                        content = composableLambdaInstance(
                            1023552865,
                            true,
                            com.rendaro.wingsforlifeworldrun.ui.login.email.SentEmailEntry(
                                fragment
                            ),
                        ),
                    )
                    // {providers} is a path argument, so "social/x" matches this route but a bare
                    // "social" does not.
                    it.composable(
                        "social/{providers}",
                        content = composableLambdaInstance(
                            1950307618,
                            true,
                            SocialEntry(
                                fragment,
                                emailState,
                                navController
                            ),
                        ),
                    )
                    // This screen ignores the String its callback receives and always sends the
                    // current emailState value.
                    it.composable(
                        "setPassword",
                        content = composableLambdaInstance(
                            -1417904925,
                            true,
                            { _: NavBackStackEntry, composerI: Composer, _: Int ->
                                fragment.SendEmailScreen(
                                    emailState.value,
                                    false,
                                    { _: String ->
                                        fragment.viewLifecycleOwner.lifecycleScope.launch {
                                            // Launched in the view lifecycle scope, so the request
                                            // is cancelled if the fragment's view is destroyed
                                            // first.
                                            val response: AccountApi.GenericResponse? = fragment.accountViewModel
                                                .accountRepository
                                                .sendSetPasswordEmail(emailState.value)
                                            // Only a non-null response moves on to "sentEmail".
                                            // Null keeps the user here and shows a snackbar.
                                            if (response != null) {
                                                navController.navigate("sentEmail")
                                            } else {
                                                scaffoldState.snackbarHostState.showSnackbar(
                                                    email,
                                                )
                                            }
                                        }
                                    },
                                    composerI,
                                    4096,
                                    2,
                                )
                            },
                        ),
                    )
                },
                composer,
                56,
                12,
            )
        } else {
            // The inputs are unchanged, so the previous NavHost output is kept without rebuilding
            // the graph.
            composer.skipToGroupEnd()
        }
    }
}
