/*
 * Builds the Compose pieces of the login and sign-up screens: the email, name and password fields,
 * the list of user terms drawn by render type, and a transparent top bar. The forms keep no state
 * of their own. Callers pass in the current values and get each edit back through a callback.
 * EmailSignUp reuses MissingInfoForm with the email shown as a fixed heading, then adds a password
 * field. TermsSection picks how to draw each UserTerm and passes the work to TermCheckbox,
 * TextArea or TextAreaForced. TermCheckbox keeps its own saved checked state. TopBoxWithText is
 * TopBox with a title.
 */
package com.rendaro.wingsforlifeworldrun.ui.login

import android.util.Patterns
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.AndroidViewFactory
import com.rendaro.wingsforlifeworldrun.components.inputTextField
import com.rendaro.wingsforlifeworldrun.components.passwordTextField
import com.rendaro.wingsforlifeworldrun.domain.entity.UserTerm
import java.util.Locale
import logging.Logger
import com.rendaro.wingsforlifeworldrun.view.theme.AccentColor
import com.rendaro.wingsforlifeworldrun.view.theme.OutlineColor

/**
 * The class has only a companion object, so callers reach every composable as
 * LoginPageFactory.Name without creating an instance.
 */
class LoginPageFactory {
    companion object {
        /**
         * The email is either a read-only heading or an editable field, followed by the first and
         * last name fields. When isInitialEmailValid is true, emailCallback is never called. The
         * IME next action moves focus down from the email and first name fields, and only the last
         * name field calls onNextClicked.
         */
        @Composable
        fun MissingInfoForm(
            isInitialEmailValid: Boolean = false,
            email: String,
            emailCallback: (String) -> Unit,
            firstName: String,
            firstNameCallback: (String) -> Unit,
            lastName: String,
            lastNameCallback: (String) -> Unit,
            onNextClicked: () -> Unit,
        ) {
            // The focus manager is read once during composition and captured by the next-action
            // lambdas below.
            val focusManager = LocalFocusManager.current

            if (isInitialEmailValid) {
                Text(
                    text = email.uppercase(Locale.getDefault()),
                    style = MaterialTheme.typography.h3
                )
            } else {
                inputTextField(label = stringResource(R.string.global__email_label).uppercase(Locale.getDefault()),
                    text = email,
                    isError = email.isNotBlank() && !Patterns.EMAIL_ADDRESS.matcher(email).matches(),
                    errorMessage = stringResource(R.string.login_invalid_email_address),
                    onValueChange = { emailCallback(it) },
                    onNextClicked = {
                        focusManager.moveFocus(FocusDirection.Down)
                    })
            }

            // The name fields are never checked: isError is always false and the error message is
            // empty.
            inputTextField(label = stringResource(R.string.global__first_name)
                .uppercase(Locale.getDefault()),
                text = firstName,
                isError = false,
                errorMessage = "",
                onValueChange = { firstNameCallback(it) },
                onNextClicked = {
                    focusManager.moveFocus(FocusDirection.Down)
                })
            // This is the last field of the form, so its next action hands control to
            // onNextClicked instead of moving focus.
            inputTextField(label = stringResource(R.string.global__last_name)
                .uppercase(Locale.getDefault()),
                text = lastName,
                isError = false,
                errorMessage = "",
                onValueChange = { lastNameCallback(it) },
                onNextClicked = {
                    onNextClicked.invoke()
                })
        }

        /**
         * Sign-up for a user whose email is already known. The email is shown read-only, and the
         * name and password fields pass each edit back through their callbacks.
         */
        @Composable
        fun EmailSignUp(
            email: String,
            firstName: String,
            firstNameCallback: (String) -> Unit,
            lastName: String,
            lastNameCallback: (String) -> Unit,
            password: String,
            passwordErrorMessage: String,
            passwordCallback: (String) -> Unit,
            onContinueClicked: () -> Unit,
        ) {
            val focusManager = LocalFocusManager.current

            // isInitialEmailValid is true here, so the email is not editable and the empty
            // emailCallback is never used. The last name's next action is replaced with a focus
            // move down, which sends the user into the password field instead of continuing.
            MissingInfoForm(
                isInitialEmailValid = true,
                email = email,
                emailCallback = {},
                firstName = firstName,
                firstNameCallback = { firstNameCallback.invoke(it) },
                lastName = lastName,
                lastNameCallback = { lastNameCallback.invoke(it) },
                onNextClicked = { focusManager.moveFocus(FocusDirection.Down) }
            )
            // The error state comes only from passwordErrorMessage. A blank message means no error
            // flag and a null message, and any other text sets both.
            passwordTextField(
                text = password,
                label = stringResource(R.string.sign_up_placeholder__password).uppercase(Locale.getDefault()),
                onError = passwordErrorMessage.isNotBlank(),
                errorMessage = if (passwordErrorMessage.isNotBlank()) passwordErrorMessage else null,
                onValueChange = { passwordCallback(it) },
                onNextClicked = {
                    if (password.isNotBlank()) {
                        // Continue fires only when the password is non-blank. With a blank
                        // password the next action does nothing and focus stays put. Continue is
                        // called before clearFocus, so the caller acts while the field still has
                        // focus.
                        onContinueClicked.invoke()
                        focusManager.clearFocus()
                    }
                }
            )
        }

        /**
         * Shows the fixed terms-acceptance text as one start-aligned paragraph with a 22sp line
         * height.
         */
        @Composable
        fun SocialFullInfo() {
            val termsPolicies =
                buildAnnotatedString {
                    // A ParagraphStyle is used to set the line height, because that can't be done
                    // with a SpanStyle.
                    withStyle(style = ParagraphStyle(textAlign = TextAlign.Start, lineHeight = 22.sp)) {
                        append(stringResource(R.string.create_account__accept_terms_policy))
                    }
                }

            Text(
                text = termsPolicies,
                style = MaterialTheme.typography.body1
            )
        }

        /**
         * Draws a checkbox beside any content and reports the new checked value each time the user
         * toggles it. It starts unchecked, and the parent hears nothing until the first tap.
         */
        @Composable
        fun TermCheckbox(onTermInteracted: (Boolean) -> Unit, content: @Composable () -> Unit) {
            // Saved across configuration changes and process death.
            var termChecked by rememberSaveable { mutableStateOf(false) }

            Row(Modifier.fillMaxWidth()) {
                // The local state is updated first, so the callback receives the value the box now
                // shows.
                Checkbox(
                    checked = termChecked,
                    colors = CheckboxDefaults.colors(
                        checkedColor = AccentColor,
                        uncheckedColor = OutlineColor,
                    ),
                    onCheckedChange = {
                        termChecked = it
                        onTermInteracted.invoke(termChecked)
                    },
                )
                // This 8dp gap separates the box from the term content.
                Spacer(Modifier.width(8.dp))
                content()
            }
        }

        /**
         * Draws the terms in list order, 12dp apart, below a 24dp top gap. onTermInteracted
         * receives the term id and its new checked state, but only from the checkbox render types.
         */
        @Composable
        fun TermsSection(allTerms: List<UserTerm>, onTermInteracted: (String, Boolean) -> Unit) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start
            ) {
                allTerms.forEach {
                    // renderType is compared with string resources, read fresh on each
                    // composition, and the first match wins. A type that matches none of them
                    // draws nothing.
                    when (it.renderType) {
                        stringResource(R.string.term_render_type_simple) -> {
                            // A simple term needs htmlContent. If it is null nothing is drawn, and
                            // the label is not used as a fallback.
                            it.htmlContent?.let { html ->
                                AndroidViewFactory.HtmlView(html)
                            }
                        }
                        stringResource(R.string.term_render_type_checkbox) -> {
                            TermCheckbox(
                                onTermInteracted = { checked ->
                                    onTermInteracted.invoke(it.id, checked)
                                }
                            ) {
                                // In the checkbox types the label stands in for missing
                                // htmlContent. If both are null, only the checkbox is drawn.
                                val html = it.htmlContent ?: it.label
                                html?.let { newHtml ->
                                    AndroidViewFactory.HtmlView(newHtml)
                                }
                            }
                        }
                        // Draws the HTML in a bordered box that grows to fit its content.
                        stringResource(R.string.term_render_type_textarea) -> {
                            it.htmlContent?.let { html ->
                                TextArea(html)
                            }
                        }
                        // Draws the HTML in a fixed-height box that scrolls.
                        stringResource(R.string.term_render_type_textarea_forced) -> {
                            it.htmlContent?.let { html ->
                                TextAreaForced(html)
                            }
                        }
                        // This works like the checkbox case, but the text sits in a bordered
                        // TextArea.
                        stringResource(R.string.term_render_type_checkbox_textarea) -> {
                            TermCheckbox(
                                onTermInteracted = { checked ->
                                    onTermInteracted.invoke(it.id, checked)
                                }
                            ) {
                                val html = it.htmlContent ?: it.label

                                html?.let { newHtml ->
                                    TextArea(newHtml)
                                }
                            }
                        }
                        // This works like the checkbox case, but the text sits in a fixed-height
                        // TextAreaForced.
                        stringResource(R.string.term_render_type_checkbox_textarea_forced) -> {
                            TermCheckbox(
                                onTermInteracted = { checked ->
                                    onTermInteracted.invoke(it.id, checked)
                                }
                            ) {
                                val html = it.htmlContent ?: it.label

                                html?.let { newHtml ->
                                    TextAreaForced(newHtml)
                                }
                            }
                        }
                        else -> {
                            // This runs during composition, so an unknown type is logged again on
                            // every recomposition of this section.
                            Logger.log("Unknown term render type: ${it.renderType}")
                        }
                    }
                }
            }
        }

        /**
         * The border is a 1dp rectangle with 11dp padding inside it. The height follows the
         * content, and the width is not forced to fill the parent.
         */
        @Composable
        fun TextArea(htmlString: String) {
            Box(modifier = Modifier
                .border(
                    width = 1.dp,
                    color = OutlineColor,
                    shape = RectangleShape
                )
                .padding(11.dp),
                contentAlignment = Alignment.TopStart) {
                AndroidViewFactory.HtmlView(htmlString)
            }
        }

        @Composable
        fun TextAreaForced(htmlString: String) {
            // The modifier order matters here. The border is drawn around the 88dp box set by
            // height, and verticalScroll comes after height, so HTML taller than 88dp scrolls
            // inside the frame instead of stretching it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = OutlineColor,
                        shape = RectangleShape
                    )
                    .height(88.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(modifier = Modifier
                    .padding(11.dp),
                    contentAlignment = Alignment.TopStart) {
                    AndroidViewFactory.HtmlView(htmlString)
                }
            }
        }

        /**
         * Draws a flat, transparent app bar. The status-bar inset is always applied at the start
         * and end, but at the top only when isCenterAligned is true.
         */
        @Composable
        fun TopBox(
            shouldShowActionView: Boolean = true,
            isCenterAligned: Boolean = true,
            navigationIcon: @Composable () -> Unit = {},
            displayContent: @Composable () -> Unit,
            actionContent: @Composable () -> Unit,
        ) {
            TopAppBar(
                modifier = Modifier,
                backgroundColor = Color.Transparent,
                elevation = 0.dp,
                contentPadding = rememberInsetsPaddingValues(
                    insets = LocalWindowInsets.current.statusBars,
                    applyStart = true,
                    applyTop = isCenterAligned,
                    applyEnd = true,
                ),
            ) {
                // The inner area is fixed at 64dp tall with 8dp padding, and it holds three slots,
                // each centered vertically.
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(64.dp)
                        .padding(8.dp)
                ) {
                    val (startBtnRef, middleRef, endBtnRef) = createRefs()

                    // The start slot holds actionContent, and navigationIcon goes in the end slot.
                    Box(modifier = Modifier
                        .constrainAs(startBtnRef) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                    ) {
                        actionContent.invoke()
                    }
                    Box(modifier = Modifier
                        .constrainAs(middleRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // Centered in the bar, or placed right after the start content
                            if (shouldShowActionView) {
                                // centerTo ignores the start slot's width, so wide start content
                                // can sit under the centered middle content.
                                centerTo(parent)
                            } else {
                                start.linkTo(startBtnRef.end)
                            }
                        }
                    ) {
                        displayContent.invoke()
                    }
                    Box(
                        modifier = Modifier
                            .constrainAs(endBtnRef) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                // The end slot sits 12dp in from the end, on top of the outer 8dp
                                // padding.
                                end.linkTo(parent.end, 12.dp)
                            }
                    ) {
                        navigationIcon.invoke()
                    }
                }
            }
        }

        /**
         * Passes its flags and navigationIcon to TopBox by position and fills the middle slot with
         * titleText in h5 style, centered.
         */
        @Composable
        fun TopBoxWithText(
            shouldShowActionView: Boolean = true,
            isCenterAligned: Boolean = true,
            titleText: String,
            navigationIcon: @Composable () -> Unit = {},
            actionContent: @Composable () -> Unit,
        ) {
            TopBox(
                shouldShowActionView,
                isCenterAligned,
                navigationIcon,
                displayContent = {
                    Text(
                        text = titleText,
                        style = MaterialTheme.typography.h5,
                        textAlign = TextAlign.Center,
                    )
                },
                actionContent = actionContent
            )
        }
    }
}
