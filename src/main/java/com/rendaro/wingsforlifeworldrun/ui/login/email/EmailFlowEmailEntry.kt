/*
 * Shows the email input screen and, from the account check, decides where the flow goes next. On
 * submit it stores the email in the shared state and in the view model's login data, raises the
 * loading flag and asks the view model which sign-in methods the address has. The result leads to
 * sign-up, the password route, the social route, an inline field error or a snackbar.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.data.ApplicationAccountViewModel
import com.rendaro.wingsforlifeworldrun.ui.login.signup.SignupFragment
import kotlinx.coroutines.launch

@Composable
internal fun EmailFlowEmailEntry(
    fragment: EmailFragment,
    navController: NavController,
    scaffoldState: ScaffoldState,
    snackbarMessage: String,
    emailState: MutableState<String>,
    loadingState: MutableState<Boolean>
) {
    // rememberSaveable keeps the error across configuration changes; an empty string means no
    // error is shown.
    val emailErrorMessage = rememberSaveable {
        mutableStateOf("")
    }

    fragment.EmailInput(
        loading = loadingState.value,
        emailErrorMessage = emailErrorMessage.value,
        clearError = remember(emailErrorMessage) {
            {
                // State is written only when an error is shown, so clearing does nothing
                // otherwise.
                if (emailErrorMessage.value.isNotBlank()) {
                    emailErrorMessage.value = ""
                }
            }
        },
        sendEmail = {
            emailState.value = it
            fragment.accountViewModel.loginData.email = it
            loadingState.value = true
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val result = fragment.accountViewModel.checkEmail(emailState.value)
                // Loading is cleared before branching, so it drops for every result kind.
                loadingState.value = false
                when (result) {
                    is ApplicationAccountViewModel.AccountResult.Success -> {
                        // An empty method list opens the sign-up fragment with EMAIL as the
                        // sign-up type.
                        if (result.data.isEmpty()) {
                            fragment.findNavController().navigate(
                                R.id.action_emailFragment_to_signupFragment,
                                bundleOf("sign_up_type" to SignupFragment.SignupType.EMAIL.name)
                            )
                        } else {
                            // "wflwr" anywhere in the list wins: [wflwr, x] goes to password,
                            // while [x, y] goes to social/x,y.
                            if (result.data.contains("wflwr")) {
                                navController.navigate("password")

                            } else {
                                navController.navigate("social/${result.data.joinToString(",")}")
                            }
                        }

                    }

                    is ApplicationAccountViewModel.AccountResult.ServiceError -> {
                        // The service message is shown on the field until clearError empties it.
                        emailErrorMessage.value = result.message
                    }

                    ApplicationAccountViewModel.AccountResult.Empty -> scaffoldState.snackbarHostState.showSnackbar(
                        snackbarMessage
                    )
                }
            }
        }
    )
}
