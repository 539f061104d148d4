/*
 * Renders the password step. Submitting stores the password on the view model's registration body,
 * then calls loginUser in the view lifecycle scope while the shared loading flag is set. A Success
 * result leaves the email fragment for the navigation fragment. A ServiceError shows its message
 * under the password field, and Empty shows a snackbar with the email text. The forgot action
 * moves the inner navController to "forgotPassword".
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import kotlinx.coroutines.launch

class PasswordRouteContent(
    private val fragment: EmailFragment,
    private val emailState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val scaffoldState: ScaffoldState,
    private val email: String,
    private val navController: NavController
) : ComposableContent() {

    @Composable
    override fun NavBackStackEntry.render() {
        // rememberSaveable keeps a shown error across configuration changes, and an empty string
        // means no error is shown.
        val errorState = rememberSaveable { mutableStateOf("") }
        fragment.passwordStep(
            loading = loadingState.value,
            email = emailState.value,
            passwordError = errorState.value,
            onClearError = remember(errorState) {
                {
                    // Writes only when an error is shown, which avoids needless state writes and
                    // recompositions.
                    if (errorState.value.isNotBlank()) {
                        errorState.value = ""
                    }
                }
            },
            onPassword = { pwd ->
                fragment.accountViewModel().registerUserBody.password = pwd
                loadingState.value = true
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val result = fragment.accountViewModel().loginUser()
                    loadingState.value = false
                    when (result) {
                        is ApplicationAccountViewModel.AccountResult.Success -> {
                            // Uses the fragment's own nav controller rather than the inner
                            // navController, because the target is an action out of the email
                            // fragment.
                            fragment.findNavController().navigate(R.id.action_emailFragment_to_navigationFragment, null)
                        }
                        is ApplicationAccountViewModel.AccountResult.ServiceError -> {
                            errorState.value = result.message
                        }
                        ApplicationAccountViewModel.AccountResult.Empty -> {
                            scaffoldState.snackbarHostState.showSnackbar(email)
                        }
                    }
                }
            },
            onForgot = {
                navController.navigate("forgotPassword")
            }
        )
    }
}
