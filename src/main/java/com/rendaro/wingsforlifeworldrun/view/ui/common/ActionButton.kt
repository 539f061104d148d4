/*
 * Draws a pill-shaped outlined button that shows either a small spinner or an optional icon
 * followed by an uppercased label. Each tap goes through a wrapper made by debouncedAction, which
 * runs clickCallback, and then clears keyboard focus. The wrapper is built once per composition,
 * using a coroutine scope tied to it. Setting loading both swaps the content for the spinner and
 * disables the button, whatever enabled says.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.rendaro.wingsforlifeworldrun.view.AppDimens

import java.util.Locale

/**
 * A null fontWeight falls back to the theme's button weight. The default border has zero width and
 * is transparent, so no outline shows unless the caller passes one.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    icon: (@Composable () -> Unit)? = null,
    iconSpacing: Dp = 12.dp,
    buttonLabel: String,
    fontWeight: FontWeight? = MaterialTheme.typography.button.fontWeight,
    textColor: Color = Color.White,
    fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
    enabled: Boolean = true,
    loading: Boolean = false,
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    clickCallback: () -> Unit
) {
    // The scope belongs to this composition, so coroutines launched in it are cancelled when the
    // button leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Kept in remember so successive taps reach the same wrapper; building it on each
    // recomposition would give every tap a fresh one.
    val debouncedClick = remember { debouncedAction(coroutineScope) }
    val focusManager = LocalFocusManager.current
    // The fixed height comes first and the caller's modifier is chained after it.
    // RoundedCornerShape(50) rounds the corners by 50 percent, which gives pill ends.
    OutlinedButton(
        onClick = {
            debouncedClick { clickCallback() }
            focusManager.clearFocus()
        },
        modifier = Modifier
            .height(dimensionResource(AppDimens.actionButtonHeight))
            .then(modifier),
        enabled = enabled && !loading,
        shape = RoundedCornerShape(50),
        border = border,
        contentPadding = contentPadding,
        colors = colors
    ) {
        if (loading) {
            // Converts the theme's button text size from sp to dp with the current density, so the
            // spinner is as tall as default button text; 14 sp at font scale 1 becomes 14 dp. The
            // fontSize parameter is not used here.
            val fontSizeDp = with(LocalDensity.current) { MaterialTheme.typography.button.fontSize.toDp() }
            CircularProgressIndicator(
                modifier = Modifier.size(fontSizeDp),
                color = Color.White,
                strokeWidth = ProgressIndicatorDefaults.StrokeWidth / 2
            )
        } else {
            Row(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and its spacer are drawn only when an icon is given.
                icon?.let {
                    it()
                    Spacer(Modifier.width(iconSpacing))
                }
                // The explicit color, size and weight take precedence over the matching values in
                // the button style.
                Text(
                    text = buttonLabel.uppercase(Locale.getDefault()),
                    color = textColor,
                    fontSize = fontSize,
                    fontWeight = fontWeight ?: MaterialTheme.typography.button.fontWeight,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
