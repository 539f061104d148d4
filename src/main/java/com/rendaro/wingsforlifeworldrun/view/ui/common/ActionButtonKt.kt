/*
 * Draws a pill-shaped Compose button whose content row shows a small progress indicator while
 * loading, or else the label between optional leading and trailing icons set in a smaller text
 * style. A click first clears focus and then hands the current callback to the function returned
 * by debouncedAction, which is built once from a composition-scoped coroutine scope. The caller's
 * modifier is chained after the fixed semantics and size, and the button stays disabled while
 * loading.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rendaro.wingsforlifeworldrun.R

/**
 * Label styling is layered: textStyle is provided to the whole row, and the explicit fontSize,
 * fontWeight and labelColor arguments override it on the label only. An unspecified labelColor
 * lets the label fall back to the style or content color.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    buttonSize: Dp = dimensionResource(id = R.dimen.launch_button_size),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    buttonLabel: String,
    fontWeight: FontWeight? = MaterialTheme.typography.button.fontWeight,
    labelColor: Color = Color.Unspecified,
    fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
    textStyle: TextStyle = MaterialTheme.typography.button,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    clickCallback: () -> Unit
) {
    val focusManager = LocalFocusManager.current
    // remember has no keys, so the debounced wrapper and its scope survive recompositions. The
    // callback is passed at click time rather than captured here, so each click runs the latest
    // clickCallback.
    val scope = rememberCoroutineScope()
    val debounced = remember {
        scope.debouncedAction()
    }

    // RoundedCornerShape(50) means 50 percent corners, so both ends are fully round. Because
    // size(buttonSize) comes before the caller's modifier, a size set there cannot widen the
    // button past buttonSize. With enabled = true and isLoading = true, the button is disabled.
    Button(
        onClick = {
            focusManager.clearFocus()
            debounced(clickCallback)
        },
        modifier = Modifier
            .semantics(mergeDescendants = false) { this.text = ACTION_BUTTON }
            .size(buttonSize)
            .then(modifier),
        shape = RoundedCornerShape(50),
        border = border,
        enabled = enabled && !isLoading,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        ProvideTextStyle(value = textStyle) {
            // The minimum width and height from ButtonDefaults keep the content row at the
            // standard button minimum even when the label is short.
            Row(
                modifier = Modifier
                    .sizeIn(
                        minWidth = ButtonDefaults.MinWidth,
                        minHeight = ButtonDefaults.MinHeight
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While loading, the indicator replaces the icons and the label entirely, so the
                // button shows no text.
                if (isLoading) {
                    GradientCircularProgressIndicator(contentSize = 12.dp)
                } else {
                    leadingIcon?.let {
                        ProvideTextStyle(
                            value = LocalTextStyle.current.copy(
                                fontSize = 12.sp,
                                lineHeight = 16.sp
                            )
                        ) {
                            leadingIcon()
                        }
                    }
                    // Padding is added only on the sides that have an icon. For example, a leading
                    // icon without a trailing one gives start 8.dp and end 0.dp.
                    Text(
                        text = buttonLabel,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        color = labelColor,
                        modifier = Modifier.padding(
                            start = if (leadingIcon != null) 8.dp else 0.dp,
                            end = if (trailingIcon != null) 8.dp else 0.dp
                        )
                    )
                    trailingIcon?.let {
                        ProvideTextStyle(
                            value = LocalTextStyle.current.copy(
                                fontSize = 12.sp,
                                lineHeight = 16.sp
                            )
                        ) {
                            // The outer provider already sets 12.sp with a 16.sp line height. This
                            // merge keeps those values and adds FontWeight.Thin, so only the
                            // trailing icon's text is thin.
                            CompositionLocalProvider(
                                LocalTextStyle provides LocalTextStyle.current.merge(
                                    TextStyle(
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Thin,
                                        lineHeight = 16.sp
                                    )
                                )
                            ) {
                                trailingIcon()
                            }
                        }
                    }
                }
            }
        }
    }
}
