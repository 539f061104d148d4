/*
 * Draws the universal login screen for one landing status and routes user actions to the caller's
 * callbacks. Only the ErrorState status builds the full layout inside one scrolling
 * ConstraintLayout: a partner header at the top, the e-mail form with its social login buttons
 * below it, and, when the config lists partners, a partner logo row at the bottom. The e-mail
 * field is controlled by the caller: it shows onFeaturesNavigation's email, and each edit goes out
 * through onCustomTabClick as a copy of that body, so the text changes only once the caller passes
 * the updated body back in. The showEmailError flag is owned by the caller and shared by the
 * field, the submit button and the keyboard action; a failed submission sets it and an edit clears
 * it.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.isValidEmail
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.BackgroundColor
import com.rendaro.wingsforlifeworldrun.view.theme.DisabledButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.DividerColor
import com.rendaro.wingsforlifeworldrun.view.theme.SecondarySocialButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.SocialButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.TitleTextColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingIndicator
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoginTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.PresentingPartnerHeader
import com.rendaro.wingsforlifeworldrun.view.ui.common.PrimaryButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.SocialLoginButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.autofill
import com.rendaro.wingsforlifeworldrun.view.ui.login.LandingStatus
import com.rendaro.wingsforlifeworldrun.view.ui.partners.PartnersRow
import java.util.Locale
import zendesk.chat.Chat

/**
 * Content of the universal login screen for the given landing status: the login form,
 * a redirect back for the splash and landing states, or a loading indicator.
 */
@Composable
internal fun UniversalLoginScreenContent(
    onIcebreaker: LandingStatus,
    scrollState: ScrollState,
    focusManager: FocusManager,
    showEmailError: MutableState<Boolean>,
    onRatingSentiment: Boolean,
    onExternalLinkClick: GlobalConfig?,
    onFeaturesNavigation: RegisterUserBody?,
    onCustomTabClick: (RegisterUserBody?) -> Unit,
    onPostSubmit: () -> Unit,
    onPartnerSelected: () -> Unit,
    onPartnerShown: (String?) -> Unit,
    onLoadingChange: (String?, String?) -> Unit,
    onSocialLoginClick: () -> Unit,
    onSecondarySocialLoginClick: () -> Unit,
    onForgotEmailClick: () -> Unit,
) {
    // Branches are tried in order, so ErrorState is matched first; Splash and Landing draw nothing
    // and only fire onPartnerSelected, and every other status falls through to the loading
    // indicator.
    when {
        onIcebreaker == LandingStatus.ErrorState -> {
            // Resets the chat identity kept by the Zendesk Chat SDK; as a plain call in the
            // composable body it runs on every composition of this branch, not just once.
            Chat.INSTANCE.resetIdentity()
            // The layout fills the screen, scrolls vertically with scrollState and is padded by
            // imePadding so the form can be scrolled above the on-screen keyboard.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .background(BackgroundColor)
                    .verticalScroll(scrollState)
                    .imePadding()
            ) {
                // Three references tie together the header, the form column and the partner row;
                // the partners reference is constrained only when a partner list exists.
                val (content, partners, header) = createRefs()

                // The header spans the full width from edge to edge at the top and takes its own
                // height.
                Box(
                    modifier = Modifier.constrainAs(header) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    }
                ) {
                    // Title and logo are passed as lambdas that read the config; the logo URL is
                    // built by the config's toImageOriginalUrl from the logo path, and each lambda
                    // yields null when the config, partner, logo or path is missing. The back
                    // button calls onPartnerSelected.
                    PresentingPartnerHeader(
                        { onExternalLinkClick?.presentingPartner?.title },
                        {
                            onExternalLinkClick?.let { config ->
                                config.presentingPartner?.logo?.pathWrapper?.path
                                    ?.let(config::toImageOriginalUrl)
                            }
                        },
                        onBackClick = onPartnerSelected::invoke
                    )
                }

                // One padding value is shared as the side margin of both the form column and the
                // partner row, so their edges line up.
                val horizontalPadding = dimensionResource(R.dimen.launch_horizontal_padding)

                // The form column hangs from the header's bottom, and fillToConstraints makes it
                // as wide as the parent minus the two margins.
                Column(
                    modifier = Modifier.constrainAs(content) {
                        start.linkTo(parent.start, margin = horizontalPadding)
                        end.linkTo(parent.end, margin = horizontalPadding)
                        top.linkTo(header.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.Top),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The spacer is itself an item of the 24dp-spaced column, so the title sits 24
                    // + 24 = 48dp below the header.
                    Spacer(Modifier.height(24.dp))
                    // No-argument uppercase() is locale-invariant, unlike the social button labels
                    // below, which are uppercased with the device locale.
                    Text(
                        text = stringResource(R.string.login__button_label).uppercase(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 40.dp),
                        color = TitleTextColor,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        style = MaterialTheme.typography.h3
                    )
                    // The field, the buttons, the link and the divider use a tighter 16dp gap than
                    // the outer column's 24dp.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Autofill and typing take the same path: they clear the error and hand
                        // onCustomTabClick a copy of the body with the new email. If
                        // onFeaturesNavigation is null, the copy is null too, so the callback
                        // receives null and the field keeps showing an empty string.
                        LoginTextField(
                            modifier = Modifier.autofill(listOf(AutofillType.EmailAddress)) { email ->
                                showEmailError.value = false
                                onCustomTabClick(onFeaturesNavigation?.copy(email = email))
                            },
                            value = onFeaturesNavigation?.email ?: "",
                            isError = showEmailError.value,
                            errorMessage = stringResource(R.string.login_invalid_email_address),
                            placeholder = stringResource(R.string.login_email_enter_your_email_address),
                            keyboardType = KeyboardType.Email,
                            onValueChange = { email ->
                                showEmailError.value = false
                                onCustomTabClick(onFeaturesNavigation?.copy(email = email))
                            },
                            onImeAction = {
                                if (isValidEmail(onFeaturesNavigation?.email)) {
                                    // For a valid address, focus is cleared without force, which
                                    // dismisses the keyboard, before onPostSubmit runs.
                                    focusManager.clearFocus(false)
                                    onPostSubmit()
                                } else {
                                    // For an invalid address, only the error flag is set; it stays
                                    // up until the next edit or autofill clears it.
                                    showEmailError.value = true
                                }
                            }
                        )
                        // The button is enabled as soon as the email is non-blank, but the format
                        // is checked only on click: "   " keeps it disabled, while "abc" enables
                        // it and a click shows the error. onRatingSentiment drives the button's
                        // loading state.
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(disabledBackgroundColor = DisabledButtonColor),
                            text = stringResource(R.string.login_email_placeholder__button_label),
                            enabled = !onFeaturesNavigation?.email.isNullOrBlank(),
                            isLoading = onRatingSentiment,
                            onClick = {
                                if (isValidEmail(onFeaturesNavigation?.email)) {
                                    focusManager.clearFocus(false)
                                    onPostSubmit()
                                } else {
                                    showEmailError.value = true
                                }
                            }
                        )
                        // The whole full-width row is clickable and calls onForgotEmailClick.
                        Text(
                            text = stringResource(R.string.forgot_email_address),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onForgotEmailClick() },
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body1.copy(color = SecondaryTextColor)
                        )
                        // Divider line with a centered label on top of it
                        Box {
                            // A 1dp line, centred vertically behind the label.
                            Box(
                                Modifier
                                    .height(1.dp)
                                    .fillMaxWidth()
                                    .align(Alignment.Center)
                                    .background(DividerColor)
                            )
                            // The label is painted in the screen's background colour, so it blanks
                            // out the line under itself plus 12dp on each side.
                            Text(
                                text = stringResource(R.string.login_social_recognized__request_password_reset_desc_1),
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .background(BackgroundColor)
                                    .padding(horizontal = 12.dp),
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.body1.copy(color = SecondaryTextColor)
                            )
                        }
                        // Secondary social login: outlined with a 1dp divider-coloured border, its
                        // label uppercased with the device locale, and always enabled.
                        SocialLoginButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = SecondarySocialButtonColor),
                            icon = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_social_login_two),
                                    contentDescription = null
                                )
                            },
                            text = stringResource(R.string.login_social_recognized_two__button_label)
                                .uppercase(Locale.getDefault()),
                            textColor = TitleTextColor,
                            enabled = true,
                            border = BorderStroke(1.dp, DividerColor),
                            onClick = onSecondarySocialLoginClick
                        )
                        // Primary social login, with the same shape but no border, and no
                        // textColor is passed.
                        SocialLoginButton(
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(backgroundColor = SocialButtonColor),
                            icon = {
                                Icon(
                                    painter = painterResource(R.drawable.ic_social_login),
                                    contentDescription = null
                                )
                            },
                            text = stringResource(R.string.login_social_recognized__button_label)
                                .uppercase(Locale.getDefault()),
                            enabled = true,
                            onClick = onSocialLoginClick
                        )
                    }
                }

                // The partner row is added only when both the config and its partners list are
                // non-null; otherwise nothing sits below the form.
                onExternalLinkClick?.let { config ->
                    config.partners?.let { partnerList ->
                        val sponsorsBottomPadding = dimensionResource(R.dimen.sponsors_bottom_padding)
                        // The row is tied to the form's bottom and to the parent's bottom with the
                        // sponsors padding, between the shared side margins, and it wraps its own
                        // size.
                        Box(
                            modifier = Modifier.constrainAs(partners) {
                                top.linkTo(content.bottom)
                                bottom.linkTo(parent.bottom, margin = sponsorsBottomPadding)
                                start.linkTo(parent.start, margin = horizontalPadding)
                                end.linkTo(parent.end, margin = horizontalPadding)
                                height = Dimension.wrapContent
                                width = Dimension.wrapContent
                            }
                        ) {
                            // PartnersRow gets a fixed 60dp height along the bottom of its box,
                            // the config's URL builder, the partner list, both callbacks
                            // unchanged, and a lambda that reads the path of a possibly null item.
                            PartnersRow(
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .height(60.dp)
                                    .fillMaxWidth(),
                                config::toImageOriginalUrl,
                                partnerList,
                                onPartnerShown,
                                onLoadingChange,
                                { it?.path }
                            )
                        }
                    }
                }
            }
        }

        // Calls the same callback as the header back button, once each time this branch is
        // entered or the status changes within it.
        onIcebreaker == LandingStatus.Splash || onIcebreaker == LandingStatus.Landing -> {
            LaunchedEffect(onIcebreaker) {
                onPartnerSelected()
            }
        }

        else -> {
            // Loading state
            LoadingIndicator(true)
        }
    }
}
