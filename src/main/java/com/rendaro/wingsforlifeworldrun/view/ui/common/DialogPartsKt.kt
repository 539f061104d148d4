package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors

// The texts and buttons dialogs are built from.

/** The text colours of tabs and dialogs. */
val Black = ThemeColors.Ink
val Grey3 = ThemeColors.Slate
val Red = ThemeColors.Red

/** The condensed face for dialog titles. */
val FAMILY_ALTERNATE = FontFamily(Font(R.font.tglt_bold_condensed))

/** A large medium-weight title. */
@Composable
fun TextSecondaryBigMedium(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.Ink,
    fontFamily: FontFamily? = null,
    textAlign: TextAlign? = null,
) = Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = 20.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = fontFamily,
    textAlign = textAlign,
)

/** Body copy. */
@Composable
fun TextBody(text: String, modifier: Modifier = Modifier, color: Color = ThemeColors.Ink, textAlign: TextAlign? = null) =
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = MaterialTheme.typography.body1)

/** A medium-weight label, such as a dialog's negative action. */
@Composable
fun TextSecondaryMedium(text: String, modifier: Modifier = Modifier, color: Color = ThemeColors.Ink) =
    Text(text = text, modifier = modifier, color = color, fontSize = 16.sp, fontWeight = FontWeight.Medium)

/** The close button of a dialog. */
@Composable
fun ButtonClose(onClick: () -> Unit) = IconButton(onClick = onClick) {
    Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = ThemeColors.Ink)
}

/** The main action of a screen or dialog: white text on red, with an optional red outline. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    border: Boolean = true,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ThemeColors.Red,
        contentColor = ThemeColors.White,
        disabledBackgroundColor = ThemeColors.Gray300,
    ),
    onClick: () -> Unit,
) = Button(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    border = if (border) BorderStroke(1.dp, ThemeColors.Crimson) else null,
    colors = colors,
) {
    Text(text = text.uppercase(), style = MaterialTheme.typography.button, color = ThemeColors.White)
}

/** [ActionButton] for callers that name its label [text] and its click [onClick]. */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    enabled: Boolean = true,
    textColor: Color = Color.White,
    isLoading: Boolean = false,
    icon: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
    border: BorderStroke = BorderStroke(0.dp, Color.Transparent),
    fontSize: TextUnit = MaterialTheme.typography.button.fontSize,
    onClick: () -> Unit,
) = ActionButton(
    modifier = modifier,
    contentPadding = contentPadding,
    colors = colors,
    icon = icon,
    buttonLabel = text,
    textColor = textColor,
    fontSize = fontSize,
    enabled = enabled,
    loading = isLoading,
    border = border,
    clickCallback = onClick,
)

/**
 * [ConfirmationDialog] for callers that name its parts confirm and dismiss: the title shows, the
 * dismiss action shows when [dismissText] is given, and [isCancelable] lets back presses and taps
 * outside close it.
 */
@Composable
fun ConfirmationDialog(
    title: String,
    message: String? = null,
    text: String? = null,
    confirmText: String,
    dismissText: String? = null,
    isCancelable: Boolean = true,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) = ConfirmationDialog(
    title = title,
    text = message ?: text,
    positiveText = confirmText,
    negativeText = dismissText,
    showNegative = dismissText != null,
    showTitle = true,
    showText = isCancelable,
    showDismiss = isCancelable,
    onPositiveClicked = onConfirm,
    dismissCallback = onDismiss,
)

/** A snackbar that shows [message] in [textColor] on [backgroundColor]. */
@Composable
fun InfoSnack(message: String, backgroundColor: Color, textColor: Color) = Snackbar(
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
    backgroundColor = backgroundColor,
) {
    Text(text = message, style = MaterialTheme.typography.body1.copy(color = textColor))
}
