/*
 * Renders the social login step with the provider buttons named in the route's "providers"
 * argument, a comma-separated string parsed into LoginType values. The Google and Facebook buttons
 * call signIn on the fragment's matching authenticator, but only if one is registered for that
 * type. The email option moves the inner navController to "setPassword".
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import java.util.Locale

class SocialRouteContent(
    private val fragment: EmailFragment,
    private val emailState: MutableState<String>,
    private val navController: NavController
) : ComposableContent() {

    @Composable
    override fun NavBackStackEntry.render() {
        val arguments = this.arguments
        var loginOptions: List<AccountApi.LoginType> = emptyList()
        try {
            // For example, "google,facebook" is uppercased to GOOGLE and FACEBOOK, and a missing
            // argument gives an empty list. Any name that is not a LoginType makes valueOf throw,
            // which the catch below handles.
            loginOptions = arguments?.getString("providers")?.split(",")
                ?.map { providerName ->
                    AccountApi.LoginType.valueOf(providerName.uppercase(Locale.getDefault()))
                } ?: emptyList()
        } catch (exception: IllegalArgumentException) {
            // An unknown provider name leaves no login options
            loginOptions = emptyList()
        }

        fragment.socialStep(
            email = emailState.value,
            loginOptions = loginOptions,
            onGoogle = {
                fragment.authenticators[AccountApi.LoginType.GOOGLE]?.signIn()
            },
            onFacebook = {
                fragment.authenticators[AccountApi.LoginType.FACEBOOK]?.signIn()
            },
            onEmail = {
                navController.navigate("setPassword")
            }
        )
    }
}
