/*
 * Builds the signup screen for email signup and for social signup with full info, and sends both
 * through one shared host. SignupScreen reads field values from the RegisterUserBody it is given
 * and reports each edit through onUserUpdated as a copied body, so the caller owns the form data;
 * only the postcode error text is kept locally. SignupHost crossfades between a terms form, a
 * success message and a loading overlay based on signupState, and after Success waits one second
 * before calling onSuccess. TermsSection turns each UserTerm into HTML text, a bordered box, a
 * fixed-height scrolling box, or a checkbox wrapping one of these, and sends checkbox changes up
 * as term id and checked flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login.modules

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.SignupType
import com.rendaro.wingsforlifeworldrun.model.account.TermRenderType
import com.rendaro.wingsforlifeworldrun.model.user.UserTerm
import com.rendaro.wingsforlifeworldrun.view.R
import com.rendaro.wingsforlifeworldrun.view.theme.HighlightColor
import com.rendaro.wingsforlifeworldrun.view.theme.OutlineColor
import com.rendaro.wingsforlifeworldrun.view.ui.common.ActionButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.common.HtmlText
import com.rendaro.wingsforlifeworldrun.view.ui.common.InputTextField
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingOverlay
import com.rendaro.wingsforlifeworldrun.view.ui.common.TopBox
import com.rendaro.wingsforlifeworldrun.view.ui.common.ValidatedTextField
import com.rendaro.wingsforlifeworldrun.view.ui.login.SignupUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * Emits the email form elements without a container of its own, so they land directly in the
 * caller's column, which is SignupHost's Terms column through content(), and take its 40dp
 * spacing. The email is shown as uppercase text and cannot be edited here.
 */
@Composable
private fun EmailSignUp(
    email: String,
    onEmailChange: (String) -> Unit,
    firstName: String,
    onFirstNameChange: (String) -> Unit,
    lastName: String,
    onLastNameChange: (String) -> Unit,
    postCode: String,
    postCodeError: String,
    onPostCodeChange: (String) -> Unit,
    onPostCodeDone: () -> Unit
) {
    // Used for keyboard actions: Next on the name fields moves focus downward, and Done on the
    // postcode clears focus after submitting.
    val focusManager = LocalFocusManager.current
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.signup_email_title).uppercase(Locale.getDefault()),
            color = HighlightColor,
            style = MaterialTheme.typography.body1
        )
        Text(
            text = email.uppercase(Locale.getDefault()),
            style = MaterialTheme.typography.subtitle1
        )
    }
    InputTextField(
        value = firstName,
        label = stringResource(R.string.first_name).uppercase(Locale.getDefault()),
        readOnly = false,
        placeholder = "",
        onValueChange = onFirstNameChange,
        onNext = { focusManager.moveFocus(FocusDirection.Down) }
    )
    InputTextField(
        value = lastName,
        label = stringResource(R.string.last_name).uppercase(Locale.getDefault()),
        readOnly = false,
        placeholder = "",
        onValueChange = onLastNameChange,
        onNext = { focusManager.moveFocus(FocusDirection.Down) }
    )
    // The error state comes only from the parent's postCodeError: a blank string means no error,
    // and errorMessage is then null rather than an empty message.
    ValidatedTextField(
        value = postCode,
        label = stringResource(R.string.postal_code).uppercase(Locale.getDefault()),
        isError = postCodeError.isNotBlank(),
        errorMessage = if (postCodeError.isNotBlank()) postCodeError else null,
        onValueChange = onPostCodeChange,
        onDone = {
            if (postCode.isNotBlank()) {
                // Done submits only when the postcode is not blank; pressing Done on an empty
                // field does nothing and keeps focus. The submit callback runs before focus is
                // cleared.
                onPostCodeDone()
                focusManager.clearFocus()
            }
        }
    )
}

/**
 * Draws the top bar with a back button and a body chosen by signupState. The signup-type-specific
 * content block is shown only in the Terms state, above the terms and the Continue button.
 */
@Composable
private fun SignupHost(
    isLoading: Boolean,
    signupState: SignupUiState?,
    content: @Composable () -> Unit,
    onTermInteraction: (String, Boolean) -> Unit,
    continueEnabled: Boolean,
    onContinue: (List<UserTerm>) -> Unit,
    onSuccess: () -> Unit,
    onBackClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        verticalArrangement = Arrangement.spacedBy(40.dp, Alignment.Top)
    ) {
        TopBox(
            title = stringResource(R.string.signup_title).uppercase(Locale.getDefault()),
            navigationContent = {
                BackButton(onClick = { onBackClicked() })
            }
        )
        // Crossfade animates whenever signupState changes. Terms shows the form, Success shows the
        // confirmation, null shows the loading overlay, and any other state draws nothing.
        Crossfade(targetState = signupState) { state ->
            when (state) {
                is SignupUiState.Terms -> {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 24.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(40.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        content()
                        TermsSection(state.terms, onTermInteraction)
                        // Continue hands the terms of the Terms state currently shown to
                        // onContinue; the enabled and loading flags come from the caller.
                        ActionButton(
                            modifier = Modifier
                                .height(52.dp)
                                .fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(
                                disabledBackgroundColor = OutlineColor
                            ),
                            text = stringResource(R.string.signup_continue).uppercase(Locale.getDefault()),
                            enabled = continueEnabled,
                            isLoading = isLoading,
                            onClick = { onContinue(state.terms) }
                        )
                        // Leaves 24dp of space below the button at the end of the scrolled
                        // content.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
                // Success is matched by equality rather than by type, so it is a single shared
                // value.
                SignupUiState.Success -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            modifier = Modifier.wrapContentSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.ic_success),
                                contentDescription = "",
                                modifier = Modifier
                                    .height(55.dp)
                                    .width(55.dp)
                            )
                            Spacer(modifier = Modifier.height(30.dp))
                            Text(
                                text = stringResource(R.string.account_created),
                                style = MaterialTheme.typography.subtitle1
                            )
                        }
                    }
                }
                null -> LoadingOverlay(true)
                else -> Unit
            }
        }
    }

    // Shows the success state briefly before continuing.
    LaunchedEffect(signupState) {
        // The effect restarts whenever signupState changes. If the state leaves Success within the
        // second, the coroutine is cancelled and onSuccess is not called.
        if (signupState == SignupUiState.Success) {
            delay(1000L)
            onSuccess()
        }
    }
}

/**
 * Chooses the layout by signupType; any type other than the two handled here draws nothing.
 */
@Composable
fun SignupScreen(
    isLoading: Boolean,
    signupType: SignupType,
    registerUserBody: RegisterUserBody,
    onUserUpdated: (RegisterUserBody) -> Unit,
    onTermInteraction: (String, Boolean) -> Unit,
    registerUserAndLogin: (SignupType) -> Unit,
    signupState: SignupUiState?,
    onUserLoggedIn: () -> Unit,
    onBackClicked: () -> Unit
) {
    // Null email and postcode become empty strings so the blank checks below treat a missing value
    // as empty; first and last name are used as they are.
    val email = registerUserBody.email ?: ""
    val firstName = registerUserBody.firstName
    val lastName = registerUserBody.lastName
    val postCode = registerUserBody.postalCode ?: ""
    // Held with plain remember, so the error text is lost on configuration change, unlike
    // isBodyReset below, which is saveable.
    var postCodeError by remember { mutableStateOf("") }
    val context = LocalContext.current

    when (signupType) {
        SignupType.SOCIAL_FULL_INFO -> {
            // Social signup shows only a prompt text above the terms. Continue is always enabled,
            // and onContinue ignores the terms list it receives and calls registerUserAndLogin
            // with the type.
            SignupHost(
                isLoading = isLoading,
                signupState = signupState,
                content = { SocialFullInfo() },
                onTermInteraction = onTermInteraction,
                continueEnabled = true,
                onContinue = { registerUserAndLogin(signupType) },
                onSuccess = { onUserLoggedIn() },
                onBackClicked = onBackClicked
            )
        }
        SignupType.EMAIL -> {
            val continueEnabled = email.isNotBlank() &&
                    firstName.isNotBlank() &&
                    lastName.isNotBlank() &&
                    postCode.isNotBlank() &&
                    postCodeError.isBlank()
            val focusManager = LocalFocusManager.current

            // Starts from a body that only holds the email.
            var isBodyReset by rememberSaveable { mutableStateOf(false) }
            LaunchedEffect(Unit) {
                // Runs once per saved screen state, so names and postcode typed afterwards are not
                // reset while editing nor when the branch is composed again.
                if (!isBodyReset) {
                    isBodyReset = true
                    onUserUpdated(RegisterUserBody(email))
                }
            }

            // Shared by the Continue button and the postcode Done action. It ignores the terms
            // argument and checks continueEnabled again, so Done with an empty first name does
            // nothing. continueEnabled is the value from the composition that built this lambda.
            val continueClicked: (List<UserTerm>) -> Unit = {
                if (continueEnabled) {
                    registerUserAndLogin(signupType)
                    focusManager.clearFocus()
                }
            }

            // Each change callback copies registerUserBody as it was in this composition, replaces
            // one field, and passes the copy to onUserUpdated. The caller must pass the new body
            // back in, or the field will not show the typed text.
            SignupHost(
                isLoading = isLoading,
                signupState = signupState,
                content = {
                    EmailSignUp(
                        email = email,
                        onEmailChange = { onUserUpdated(registerUserBody.copy(email = it)) },
                        firstName = firstName,
                        onFirstNameChange = { onUserUpdated(registerUserBody.copy(firstName = it)) },
                        lastName = lastName,
                        onLastNameChange = { onUserUpdated(registerUserBody.copy(lastName = it)) },
                        postCode = postCode,
                        postCodeError = postCodeError,
                        onPostCodeChange = { value ->
                            postCodeError = if (value.isBlank()) {
                                // A blank postcode sets the invalid-postcode message and any other
                                // value clears it. For example, deleting the last character shows
                                // the error and disables Continue.
                                context.getString(R.string.postal_code_invalid)
                            } else {
                                ""
                            }
                            onUserUpdated(registerUserBody.copy(postalCode = value))
                        },
                        onPostCodeDone = {
                            continueClicked((signupState as? SignupUiState.Terms)?.terms.orEmpty())
                        }
                    )
                },
                onTermInteraction = { id, checked -> onTermInteraction(id, checked) },
                continueEnabled = continueEnabled,
                onContinue = continueClicked,
                onSuccess = onUserLoggedIn,
                onBackClicked = onBackClicked
            )
        }
        else -> Unit
    }
}

@Composable
private fun SocialFullInfo() {
    val text = buildAnnotatedString {
        pushStyle(
            ParagraphStyle(
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        )
        append(stringResource(R.string.complete_profile_info))
    }

    Text(
        text = text,
        style = MaterialTheme.typography.h1
    )
}

/**
 * The checked state is kept here in rememberSaveable and always starts unchecked; it is not read
 * from the term. The parent learns of changes only through onCheckedChange.
 */
@Composable
private fun TermCheckbox(
    onCheckedChange: (Boolean) -> Unit,
    label: @Composable () -> Unit
) {
    var consentChecked by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Checkbox(
            checked = consentChecked,
            onCheckedChange = {
                consentChecked = it
                coroutineScope.launch {
                    // Launched in a coroutine, so the parent callback runs after the click handler
                    // returns and reads the value just stored in consentChecked.
                    onCheckedChange(consentChecked)
                }
            },
            colors = CheckboxDefaults.colors(
                checkedColor = HighlightColor,
                uncheckedColor = OutlineColor
            )
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
        )
        label()
    }
}

/**
 * Renders the terms in list order inside a column padded 24dp at the top with 12dp between items.
 * Non-checkbox types with null htmlText draw nothing. Checkbox types fall back to label when
 * htmlText is null, and draw only the checkbox when both are null.
 */
@Composable
private fun TermsSection(
    terms: List<UserTerm>,
    onTermInteraction: (String, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top)
    ) {
        // The list returned by map is discarded; it is used only to emit one element per term.
        terms.map { term ->
            when (term.renderType) {
                TermRenderType.SIMPLE.toString() -> term.htmlText?.let { HtmlText(it) }
                // Checkbox types report changes under term.id; the label lambda picks the same
                // text element as the matching non-checkbox type.
                TermRenderType.CHECKBOX.toString() -> TermCheckbox(
                    onCheckedChange = { onTermInteraction(term.id, it) }
                ) {
                    (term.htmlText ?: term.label)?.let { HtmlText(it) }
                }
                TermRenderType.TEXTAREA.toString() -> term.htmlText?.let { TextArea(it) }
                TermRenderType.TEXTAREAFORCED.toString() -> term.htmlText?.let { TextAreaForced(it) }
                TermRenderType.CHECKBOXTEXTAREA.toString() -> TermCheckbox(
                    onCheckedChange = { onTermInteraction(term.id, it) }
                ) {
                    (term.htmlText ?: term.label)?.let { TextArea(it) }
                }
                TermRenderType.CHECKBOXTEXTAREAFORCED.toString() -> TermCheckbox(
                    onCheckedChange = { onTermInteraction(term.id, it) }
                ) {
                    (term.htmlText ?: term.label)?.let { TextAreaForced(it) }
                }
                else -> Timber.d("Unknown term render type: " + term.renderType)
            }
        }
    }
}

@Composable
private fun TextArea(
    text: String
) {
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = OutlineColor
            )
            .padding(11.dp)
    ) {
        HtmlText(text)
    }
}

@Composable
private fun TextAreaForced(
    text: String
) {
    // Each forced text area keeps its own scroll position.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = OutlineColor
            )
            .height(88.dp)
            .verticalScroll(scrollState)
    ) {
        Box(
            modifier = Modifier
                .padding(11.dp)
        ) {
            HtmlText(text)
        }
    }
}
