/*
 * Renders a single-line password field with a toggle to show or hide the text, and an error line
 * below it. The caller owns the text: each edit goes to onInputChange, and the field shows only
 * the input passed back in. The masking flag lives here in saveable state, so it survives
 * recreation such as rotation. NewInputTextField does the drawing. This wrapper supplies the
 * modifier chain, the password keyboard and semantics, and the eye icon that flips the flag.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.password
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun ChangePasswordTextField(
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    input: String,
    hint: String? = "",
    errorMsg: Boolean = false,
    errorMessage: String? = null,
    onInputChange: (String) -> Unit,
    imeAction: ImeAction = ImeAction.Next,
    onAction: () -> Unit,
    title: String
) {
    // true while the password is masked
    val hidden = rememberSaveable { mutableStateOf(true) }
    Column {
        // The caller's modifier comes first, ahead of the full width, white background and
        // padding. The focus requester is attached only when one is given; otherwise the chain is
        // left as it is.
        val fieldModifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 12.dp, end = 8.dp)
            .let { if (focusRequester != null) it.focusRequester(focusRequester) else it }

        // Password semantics mark the node as a password for accessibility services, whatever the
        // masking toggle is set to.
        NewInputTextField(
            modifier = fieldModifier.semantics { password() },
            value = input,
            title = title,
            label = hint,
            keyboardType = KeyboardType.Password,
            singleLine = true,
            isError = errorMsg,
            imeAction = imeAction,
            onValueChange = onInputChange,
            trailingIcon = {
                IconButton(onClick = { hidden.value = !hidden.value }) {
                    // The icon shows what a tap will do: an open eye while the text is masked and
                    // a crossed eye while it is visible.
                    Icon(
                        imageVector = if (hidden.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff,
                        contentDescription = null
                    )
                }
            },
            visualTransformation = if (hidden.value) PasswordVisualTransformation() else VisualTransformation.None,
            isPassword = true,
            onDone = onAction
        )

        // The message appears only when errorMsg is true and the text is not blank. For example,
        // errorMsg true with errorMessage " " shows no text, but isError is still passed to the
        // field.
        if (errorMsg && !errorMessage.isNullOrBlank()) {
            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 8.dp),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body1
            )
        }
    }
}
