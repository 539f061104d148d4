/*
 * Renders the email step of the login flow. When the user submits, it asks the account repository
 * to send a password email for the address currently in emailState. The shared loading flag stays
 * true while the request runs. A non-null reply moves the inner navController to the "sentEmail"
 * route, and a null one shows a snackbar with the emailAddress text.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import kotlinx.coroutines.launch

class EmailRouteContent(
    private val fragment: EmailFragment,
    private val emailState: MutableState<String>,
    private val loadingState: MutableState<Boolean>,
    private val navController: NavController,
    private val scaffoldState: ScaffoldState,
    private val emailAddress: String) : ComposableContent() {

    @Composable
    override fun NavBackStackEntry.render() {
        fragment.emailStep(
            email = emailState.value,
            loading = loadingState.value,
            onEmail = {
                loadingState.value = true
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    val emailSent = fragment.accountViewModel().accountRepository.sendPasswordEmail(emailState.value)
                    // The flag is cleared before branching, so both outcomes stop the loading
                    // display.
                    loadingState.value = false
                    if (emailSent != null) {
                        navController.navigate("sentEmail")
                    } else {
                        scaffoldState.snackbarHostState.showSnackbar(emailAddress)
                    }
                }
            }
        )
    }
}
