/*
 * Draws the page frame of the email login flow and hosts its screens. EmailFlowContent reads the
 * current route from the back stack entry state and picks a frame. The sentEmail route gets no
 * frame. The start route gets a logo page, and every other route gets a title page with its own
 * back button. EmailFlowNavHostContent builds a NavHost that starts at "email" and registers one
 * route per screen. It gives each entry the same fragment, shared email and loading states,
 * scaffold and nav controller. This lets the screens navigate to one another and report errors
 * through one snackbar host.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import coil.compose.rememberImagePainter
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.domain.entity.GlobalConfig
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import java.util.Locale
import utils.openUrl
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.rendaro.wingsforlifeworldrun.data.network.AccountApi
import kotlinx.coroutines.launch

/**
 * Reading backStackEntry.value and configState.value here subscribes this composable, so it
 * recomposes when the route changes or the config arrives.
 */
@Composable
internal fun EmailFlowContent(
    backStackEntry: State<NavBackStackEntry?>,
    fragment: EmailFragment,
    configState: State<GlobalConfig?>,
    navController: NavController
) {
    // A null entry or route falls through to else and is treated like the start route.
    when (backStackEntry.value?.destination?.route) {
        // The sent-email page gets no page frame
        "sentEmail" -> {}
        else -> {
            val route = backStackEntry.value?.destination?.route

            // On an inner step such as "password", back pops the inner NavController, so the user
            // returns to the previous step inside the flow instead of leaving it.
            if (route != null && route != "email") {
                // The title is uppercased with the device's default locale, so letter casing
                // follows that locale's rules.
                LoginPageFactory.TitlePage(
                    title = stringResource(R.string.login_account_recognized_placeholder__page_title)
                        .uppercase(Locale.getDefault()),
                    leadingSlot = {
                        ButtonFactory.BackButton(
                            onPress = { navController.popBackStack() }
                        )
                    }
                )
            } else {
                // At "email" or before any route is known, back pops the fragment's own nav
                // controller, which leaves the email flow. If any link in the partner logo chain
                // is missing, the image data falls back to an empty string. Both the placeholder
                // and the error image are the app logo.
                LoginPageFactory.LogoPage(
                    logoContent = {
                        // Partner logo opens the partner's link without a ripple effect
                        val logoModifier = Modifier
                            .wrapContentSize()
                            .composed {
                                // composed is needed so that remember can be called while building
                                // the modifier; it keeps one interaction source per composition.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // With no config, partner or url, the tap does nothing.
                                    configState.value?.presentingPartner?.url?.let { url ->
                                        fragment.requireActivity().openUrl(url)
                                    }
                                }
                            }
                        val config = configState.value
                        val sponsorEntity = config
                            ?.presentingPartner
                            ?.logo
                            ?.vertical
                            ?.pathLight
                            ?.let { config.originalImageUrl(it) } ?: String()

                        Image(
                            painter = rememberImagePainter(
                                data = sponsorEntity,
                                builder = {
                                    placeholder(R.drawable.ic_wflwr_logo_positive)
                                    error(R.drawable.ic_wflwr_logo_positive)
                                }
                            ),
                            contentDescription = null,
                            modifier = logoModifier
                        )
                    },
                    leadingSlot = {
                        ButtonFactory.BackButton(
                            onPress = {
                                fragment
                                    .findNavController()
                                    .popBackStack()
                            }
                        )
                    }
                )
            }
        }
    }
}

/**
 * Captures everything the route entries need and serves as the host's composable content. The same
 * emailState and isLoading instances reach every entry, so an email typed on one screen is seen by
 * the next.
 */
internal class EmailFlowNavHostContent(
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
            // The route strings registered here must match the ones navigated to elsewhere, such
            // as "password" and "social/..." from the email entry and "sentEmail" from the
            // setPassword route.
            NavHost(
                navController,
                "email",
                null,
                null,
                {
                    // The entry classes take the shared states in differing orders: EmailEntry
                    // gets isLoading before emailState, and PasswordEntry gets the reverse. Check
                    // each constructor when changing arguments.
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
                    // Only the fragment is passed, and EmailFlowContent draws no frame for this
                    // route.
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
                    // {providers} is a path argument that the email entry fills with a
                    // comma-joined list, so a list [a, b] gives social/a,b.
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
                    // This is the only route built inline. It reuses the fragment's send-email
                    // screen with the current email. The callback ignores its string argument and
                    // always sends to emailState.value.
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
                                            // The request runs in the view lifecycle scope, so it
                                            // is cancelled if the fragment's view is destroyed
                                            // before it finishes.
                                            val response: AccountApi.GenericResponse? = fragment.accountViewModel
                                                .accountRepository
                                                .sendSetPasswordEmail(emailState.value)
                                            // Any non-null response counts as success, whatever it
                                            // contains; null is treated as failure.
                                            if (response != null) {
                                                navController.navigate("sentEmail")
                                            } else {
                                                // The constructor's email value is used as the
                                                // snackbar text. showSnackbar suspends until the
                                                // snackbar is dismissed, which is why it runs inside
                                                // the launched coroutine.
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
            // When nothing this content reads has changed, the composer keeps the previous output.
            composer.skipToGroupEnd()
        }
    }
}
