/*
 * Renders the sign-up form for an email or social account, with a header, a form body, a list of
 * terms and a submit button. SignupScreen reads every field from the caller's RegisterUserBody and
 * sends each edit back through onUserUpdated, so the caller owns the data. It also decides whether
 * submitting is allowed from the field values, a local password flag and the acceptance of the
 * terms. SignupHost fades between terms states and shows TermsSection only once terms are Ready.
 * TermsSection reports acceptance back through onTermInteracted: once on entry for terms with no
 * control, and on each toggle for checkbox terms.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.model.account.TermRenderType
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBoxWithText
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.login.TermsState
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.PasswordTextField
import java.util.Locale
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Holds no form data of its own apart from the password error flag and the one-time reset flag.
 * Every change to the form goes to the caller as a new RegisterUserBody.
 */
@Composable
internal fun SignupScreen(
    signedIn: Boolean,
    signupType: SignupType,
    registerUserBody: RegisterUserBody,
    onUserUpdated: (RegisterUserBody) -> Unit,
    onTermInteraction: (UserTerm, Boolean) -> Unit,
    registerUserAndLogin: (SignupType) -> Unit,
    termsState: TermsState?,
    onUserLoggedIn: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // Email and password fall back to an empty string when null, so the blank checks below treat a
    // missing value as blank.
    val email = registerUserBody.email.orEmpty()
    val firstName = registerUserBody.firstName
    val lastName = registerUserBody.lastName
    val password = registerUserBody.password.orEmpty()
    // Starts false, so an untouched empty password shows no error. Only onPasswordChanged sets it.
    // Plain remember keeps it across recompositions but not across recreation of the activity.
    var isPasswordInvalid by remember { mutableStateOf(false) }
    // True only when terms are loaded and none of them is left unaccepted
    val areAllRequiredTermsAccepted =
        (termsState as? TermsState.Ready)?.terms?.let { terms -> !terms.any { !it.accepted } } ?: false

    // Only EMAIL and SOCIAL_FULL_INFO draw anything; any other SignupType composes nothing.
    when (signupType) {
        SignupType.EMAIL -> {
            // For example, filled email, names and password, no password error, and Ready terms
            // all accepted give true. A blank field, a flagged password, terms not yet Ready, or a
            // single unaccepted term each give false.
            val isContinueEnabled = email.isNotBlank() && firstName.isNotBlank() && lastName.isNotBlank() &&
                password.isNotBlank() && !isPasswordInvalid && areAllRequiredTermsAccepted
            val focusManager = LocalFocusManager.current
            // Runs once per saved screen state, so the body is reset to hold only the email on the
            // first entry and kept when the branch is composed again.
            var isBodyReset by rememberSaveable { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                if (!isBodyReset) {
                    isBodyReset = true
                    // Swaps in a body that carries only the email, which drops any names or
                    // password left over in the caller's body.
                    onUserUpdated(RegisterUserBody(email = email))
                }
            }
            // Checks isContinueEnabled again because the keyboard Done action reaches this lambda
            // through onContinue without going through the button's enabled state. Focus is
            // cleared after the submit call.
            val continueClickedLambda: (TermsState?) -> Unit = {
                if (isContinueEnabled) {
                    registerUserAndLogin(signupType)
                    focusManager.clearFocus()
                }
            }
            SignupHost(
                signedIn = signedIn,
                termsState = termsState,
                content = {
                    EmailSignUp(
                        email = email,
                        firstName = firstName,
                        onFirstNameChanged = { onUserUpdated(registerUserBody.copy(firstName = it)) },
                        lastName = lastName,
                        onLastNameChanged = { onUserUpdated(registerUserBody.copy(lastName = it)) },
                        password = password,
                        isPasswordError = isPasswordInvalid,
                        onPasswordChanged = { newPassword ->
                            isPasswordInvalid = newPassword.isBlank()
                            onUserUpdated(registerUserBody.copy(password = newPassword))
                        },
                        onContinue = { continueClickedLambda(termsState) },
                    )
                },
                onTermInteraction = { term, accepted -> onTermInteraction(term, accepted) },
                isContinueEnabled = isContinueEnabled,
                onContinueClicked = continueClickedLambda,
                onUserLoggedIn = onUserLoggedIn,
                onBackClicked = onBackClicked,
            )
        }
        // The social flow has no input fields, so only acceptance of the terms decides whether the
        // button is enabled.
        SignupType.SOCIAL_FULL_INFO -> SignupHost(
            signedIn = signedIn,
            termsState = termsState,
            content = { SocialFullInfo() },
            onTermInteraction = onTermInteraction,
            isContinueEnabled = areAllRequiredTermsAccepted,
            onContinueClicked = { registerUserAndLogin(signupType) },
            onUserLoggedIn = { onUserLoggedIn() },
            onBackClicked = onBackClicked,
        )
        else -> {}
    }
}

/**
 * Frames any sign-up content with the title bar, the terms and the submit button. It also ends the
 * flow early when the loaded terms list is empty.
 */
@Composable
private fun SignupHost(
    signedIn: Boolean,
    termsState: TermsState?,
    content: @Composable () -> Unit,
    onTermInteraction: (UserTerm, Boolean) -> Unit,
    isContinueEnabled: Boolean,
    onContinueClicked: (TermsState?) -> Unit,
    onUserLoggedIn: () -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().navigationBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(40.dp, Alignment.Top),
    ) {
        TopBoxWithText(
            titleText = stringResource(R.string.sign_up_placeholder__page_title).uppercase(Locale.getDefault()),
            actionContent = {
                IconButton(onClick = onBackClicked) {
                    // The close icon in the top bar only calls onBackClicked.
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
            },
        )

        // The block reads the crossfade's own state rather than termsState, so an outgoing layer
        // keeps its old terms list and passes that same state to the button click. content() is
        // composed inside every layer.
        Crossfade(targetState = termsState, label = "") { state ->
            Column {
                content()
                (state as? TermsState.Ready)?.terms?.let { terms ->
                    TermsSection(allTerms = terms, onTermInteracted = onTermInteraction)
                }
                Button(
                    onClick = { onContinueClicked(state) },
                    enabled = isContinueEnabled && !signedIn,
                ) {
                    Text(text = stringResource(R.string.sign_up_placeholder__page_title).uppercase(Locale.getDefault()))
                }
            }
        }
    }

    // Runs again on each change of termsState. A Ready state with an empty list leaves nothing to
    // accept, so onUserLoggedIn is called directly. A null state, any state other than Ready, or a
    // non-empty list does nothing here.
    LaunchedEffect(termsState) {
        if ((termsState as? TermsState.Ready)?.terms?.isEmpty() == true) {
            onUserLoggedIn()
        }
    }
}

/**
 * The email shows as a fixed heading, followed by editable first name, last name and password
 * fields and a status row for the password.
 */
@Composable
private fun EmailSignUp(
    email: String,
    firstName: String,
    onFirstNameChanged: (String) -> Unit,
    lastName: String,
    onLastNameChanged: (String) -> Unit,
    password: String,
    isPasswordError: Boolean,
    onPasswordChanged: (String) -> Unit,
    onContinue: () -> Unit,
) {
    // Next moves focus down from first name to last name to password.
    val focusManager = LocalFocusManager.current
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            text = stringResource(R.string.sign_up_new_account_creation).uppercase(Locale.getDefault()),
            color = ThemeColors.Primary,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(text = email.uppercase(Locale.getDefault()), style = MaterialTheme.typography.h3)
    }
    Column {
        // The name fields never show an error state, even when blank. Only the password field gets
        // an error flag.
        InputTextField(
            input = firstName,
            showError = false,
            readOnly = false,
            placeholder = stringResource(R.string.global__first_name),
            supportingText = null,
            onInputChange = onFirstNameChanged,
            onNextAction = { focusManager.moveFocus(FocusDirection.Down) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        InputTextField(
            input = lastName,
            showError = false,
            readOnly = false,
            placeholder = stringResource(R.string.global__last_name),
            supportingText = null,
            onInputChange = onLastNameChanged,
            onNextAction = { focusManager.moveFocus(FocusDirection.Down) }
        )
        Spacer(modifier = Modifier.height(24.dp))
        PasswordTextField(
            password = password,
            placeholder = stringResource(R.string.sign_up_placeholder__password),
            showError = isPasswordError,
            supportingText = null,
            onPasswordChange = onPasswordChanged,
            onDoneAction = {
                if (password.isNotEmpty()) {
                    onContinue()
                }
                focusManager.clearFocus()
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The fixed 15dp height keeps the row the same size in all three cases. An error shows a
        // close icon, a non-empty valid password shows a check icon, and an empty password without
        // an error shows nothing.
        Row(
            modifier = Modifier.height(15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isPasswordError) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = "",
                    modifier = Modifier.fillMaxHeight(),
                    tint = ThemeColors.Primary
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.password_support_text),
                    color = ThemeColors.TextSecondary,
                    style = WflTypography.caption
                )
            } else if (password.isNotEmpty()) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "",
                    modifier = Modifier.fillMaxHeight(),
                    tint = ThemeColors.Success
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.password_support_text),
                    color = ThemeColors.TextSecondary,
                    style = WflTypography.caption
                )
            }
        }
    }
}

@Composable
private fun SocialFullInfo() {
    // The pushed paragraph style covers the whole string, so the single appended text is centred
    // with a 22sp line height.
    val text = buildAnnotatedString {
        pushStyle(ParagraphStyle(textAlign = TextAlign.Center, lineHeight = 22.sp))
        append(stringResource(id = R.string.create_account__accept_terms_policy))
    }
    Text(text = text, style = MaterialTheme.typography.body1)
}

/**
 * A checkbox row with a caller-supplied label that keeps its own checked state and forwards each
 * toggle.
 */
@Composable
private fun TermCheckbox(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    label: @Composable () -> Unit,
) {
    // Seeded from isChecked only on first composition and then saved, so later changes to
    // isChecked from the caller do not move the box. After that, only user toggles change it.
    var consentChecked by rememberSaveable { mutableStateOf(isChecked) }
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Checkbox(
            checked = consentChecked,
            onCheckedChange = { checked ->
                coroutineScope.launch {
                    consentChecked = checked
                    onCheckedChange(checked)
                }
            },
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.Primary,
                uncheckedColor = ThemeColors.Border
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        label()
    }
}

/**
 * Lays out every term in order with 12dp gaps, choosing its look from the renderType string.
 */
@Composable
fun TermsSection(
    allTerms: List<UserTerm>,
    onTermInteracted: (UserTerm, Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top)
    ) {
        // map is used only to walk the list, and its result is not kept. Each renderType string is
        // compared with the toString() of a TermRenderType value.
        allTerms.map { term ->
            when (term.renderType) {
                TermRenderType.SIMPLE.toString() -> {
                    // Terms with no checkbox are reported as accepted when their slot first enters
                    // composition. A new crossfade layer composes them again and reports them
                    // again. A null text renders nothing but still reports acceptance.
                    LaunchedEffect(Unit) { onTermInteracted(term, true) }
                    term.text?.let { Text(text = it, style = MaterialTheme.typography.body1) }
                }

                TermRenderType.CHECKBOX.toString() -> {
                    // Checkbox terms start from term.accepted and report only when toggled. An
                    // unaccepted one therefore keeps the submit button disabled until the user
                    // ticks it.
                    TermCheckbox(
                        isChecked = term.accepted,
                        onCheckedChange = { onTermInteracted(term, it) },
                        label = { term.text?.let { Text(text = it, style = MaterialTheme.typography.body1) } }
                    )
                }

                TermRenderType.TEXTAREA.toString() -> {
                    LaunchedEffect(Unit) { onTermInteracted(term, true) }
                    term.text?.let { TextArea(text = it) }
                }

                TermRenderType.TEXTAREAFORCED.toString() -> {
                    LaunchedEffect(Unit) { onTermInteracted(term, true) }
                    term.text?.let {
                        TextAreaForced(
                            text = it
                        )
                    }
                }

                TermRenderType.CHECKBOXTEXTAREA.toString() -> {
                    TermCheckbox(
                        isChecked = term.accepted,
                        onCheckedChange = { onTermInteracted(term, it) },
                        label = { term.text?.let { TextArea(text = it) } }
                    )
                }

                TermRenderType.CHECKBOXTEXTAREAFORCED.toString() -> {
                    TermCheckbox(
                        isChecked = term.accepted,
                        onCheckedChange = { onTermInteracted(term, it) },
                        label = { term.text?.let { TextAreaForced(text = it) } }
                    )
                }

                else -> {
                    // An unknown type only logs and renders nothing. The term still counts in
                    // SignupScreen's acceptance check, so if it is unaccepted it keeps submit
                    // disabled.
                    Logger.error("Unknown term render type: ${term.renderType}")
                }
            }
        }
    }
}

@Composable
private fun TextArea(
    text: String,
) {
    // The box grows to fit its text, inside a 1dp square border with 11dp inner padding.
    Box(
        modifier = Modifier
            .border(width = 1.dp, color = ThemeColors.Border, shape = RectangleShape)
            .padding(11.dp),
    ) {
        Text(text = text, style = MaterialTheme.typography.body1)
    }
}

@Composable
private fun TextAreaForced(
    text: String,
) {
    val scrollState = rememberScrollState()
    // The height is fixed at 88dp with vertical scrolling, so long text scrolls inside the border
    // and the row keeps its size.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(width = 1.dp, color = ThemeColors.Border, shape = RectangleShape)
            .height(88.dp)
            .verticalScroll(scrollState),
    ) {
        // The padding sits inside the scrolled content, so it scrolls along with the text.
        Box(modifier = Modifier.padding(11.dp)) {
            Text(text = text, style = MaterialTheme.typography.body1)
        }
    }
}
