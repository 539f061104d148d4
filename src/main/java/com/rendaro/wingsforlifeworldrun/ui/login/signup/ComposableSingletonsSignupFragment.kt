/*
 * Holds reusable composable lambdas for the signup screen: a login screen filled with sample
 * values, a snackbar body that shows the error message, and a preview of the login page.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.signup

import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.rendaro.wingsforlifeworldrun.components.errorSnack
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory

internal object ComposableSingletonsSignupFragment {
    // Login screen filled with sample values
    var `lambda-1`: @Composable () -> Unit = {
        LoginPageFactory.LoginScreen(
            "jane.sample@mail.example",
            "",
            {},
            "",
            {},
            "",
            "",
            {},
            {}
        )
    }

    // Snackbar host content
    var `lambda-2`: @Composable (SnackbarData) -> Unit = { snackbarData ->
        errorSnack(snackbarData.message)
    }

    /**
     * Only delegates to LoginPageFactory.Preview and adds no content of its own.
     */
    var `lambda-3`: @Composable () -> Unit = {
        LoginPageFactory.Preview()
    }
}
