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

@Composable
internal fun EmailFlowContent(
    backStackEntry: State<NavBackStackEntry?>,
    fragment: EmailFragment,
    configState: State<GlobalConfig?>,
    navController: NavController
) {
    // The page frame depends on the current route. A null entry or route falls through to the logo
    // page.
    when (backStackEntry.value?.destination?.route) {
        // The sent-email page gets no page frame
        "sentEmail" -> {}
        else -> {
            val route = backStackEntry.value?.destination?.route

            // Any route other than email gets the titled page. Its back button pops the compose
            // navController, stepping back within this flow.
            if (route != null && route != "email") {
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
                // The email route and a null route show the logo page. Here back pops the
                // fragment's own controller, which leaves this fragment rather than stepping
                // within the flow.
                LoginPageFactory.LogoPage(
                    logoContent = {
                        // Partner logo opens the partner's link without a ripple effect
                        val logoModifier = Modifier
                            .wrapContentSize()
                            .composed {
                                // The remember inside composed keeps one interaction source across
                                // recompositions. Passing a null indication is what removes the
                                // ripple.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) {
                                    // Config is read at click time, not at composition. With no
                                    // config, partner or URL, the click does nothing.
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
