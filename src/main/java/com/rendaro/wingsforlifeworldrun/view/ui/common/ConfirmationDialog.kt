/*
 * Builds a modal confirmation prompt: a backdrop dimmed to 60% black that holds a rounded card.
 * The card shows either a title, an optional message and a cancel/confirm row, or content supplied
 * by the caller. ConfirmationDialog puts the card in a separate Dialog window, while
 * ConfinedConfirmationDialog draws it inside the caller's own layout bounds, and both get the card
 * from ConfirmationDialogContent. None of these functions keeps open or closed state. Every way
 * out goes through the caller's callbacks, so the caller decides whether to stop composing the
 * dialog after dismissCallback or onPositiveClicked fires.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.rendaro.wingsforlifeworldrun.R

/**
 * This is the full-window variant. The Dialog hosts a Column that fills the window, and the card
 * sits inside 16dp horizontal and 24dp vertical insets at the Column's default top-start position.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfirmationDialog(
    title: String,
    text: String? = null,
    positiveText: String,
    negativeText: String? = null,
    showText: Boolean = true,
    showNegative: Boolean = true,
    showClose: Boolean = true,
    showTitle: Boolean = false,
    showDismiss: Boolean = true,
    onPositiveClicked: () -> Unit,
    dismissCallback: () -> Unit,
    content: (@Composable () -> Unit)? = null
) {
    // usePlatformDefaultWidth = false lifts the platform's default dialog width limit, so
    // fillMaxSize below can stretch the dim backdrop over the whole window instead of a narrow
    // box.
    Dialog(
        onDismissRequest = dismissCallback,
        properties = DialogProperties(
            dismissOnBackPress = showText,
            dismissOnClickOutside = showText,
            usePlatformDefaultWidth = false
        ),
    ) {
        // full screen size dialog
        Column(
            modifier = Modifier
                .fillMaxSize()
                // dimmed background that dismisses the dialog on click, without a ripple
                .background(color = Color.Black.copy(alpha = 0.6f))
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    // Backdrop taps dismiss only when showDismiss is true. Taps on the card never
                    // reach this handler, because the card installs its own empty click handler.
                    if (showDismiss) {
                        dismissCallback()
                    }
                }
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            ConfirmationDialogContent(
                title = title,
                text = text,
                positiveText = positiveText,
                negativeText = negativeText,
                showNegative = showNegative,
                showClose = showClose,
                onPositiveClicked = onPositiveClicked,
                dismissCallback = dismissCallback,
                content = content,
                showTitle = showTitle
            )
        }
    }
}

/**
 * The form with a described message: its [confirmText] button confirms and closes the dialog (a [singleButton]
 * dialog has no other button; otherwise a cancel button beside it closes it too).
 */
@Composable
fun ConfirmationDialog(
    title: String,
    description: String?,
    confirmText: String,
    singleButton: Boolean,
    confirmCallback: () -> Unit,
    onDismiss: () -> Unit,
) = ConfirmationDialog(
    title = title,
    text = description,
    positiveText = confirmText,
    negativeText = stringResource(R.string.cancel),
    showNegative = !singleButton,
    showTitle = true,
    onPositiveClicked = { confirmCallback(); onDismiss() },
    dismissCallback = onDismiss,
)

/**
 * Draws the same backdrop and card as ConfirmationDialog, but inside the caller's layout instead
 * of a separate window. It covers only the parent's bounds and has no onDismissRequest, so it does
 * not handle back presses. showTitle defaults to true here, unlike in ConfirmationDialog.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfinedConfirmationDialog(
    title: String,
    text: String? = null,
    positiveText: String,
    negativeText: String? = null,
    showText: Boolean = true,
    showNegative: Boolean = true,
    showClose: Boolean = true,
    showTitle: Boolean = true,
    onPositiveClicked: () -> Unit,
    dismissCallback: () -> Unit,
    content: @Composable() (() -> Unit)? = null
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            // dimmed background that dismisses the dialog on click, without a ripple
            .background(color = Color.Black.copy(alpha = 0.6f))
            .composed {
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) {
                    if (showText) {
                        dismissCallback()
                    }
                }
            }
            .padding(horizontal = 16.dp, vertical = 24.dp)
    ) {
        ConfirmationDialogContent(
            title = title,
            text = text,
            positiveText = positiveText,
            negativeText = negativeText,
            showNegative = showNegative,
            showClose = showClose,
            onPositiveClicked = onPositiveClicked,
            dismissCallback = dismissCallback,
            content = content,
            showTitle = showTitle
        )
    }
}

/**
 * The card shared by both dialog forms. With content given, it shows an optional close-button row
 * and then that content, and title, text, positiveText and negativeText go unused. With content
 * null, it lays out the title, body text and button row itself.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ConfirmationDialogContent(
    modifier: Modifier = Modifier,
    title: String,
    text: String?,
    positiveText: String,
    negativeText: String?,
    showNegative: Boolean,
    showClose: Boolean,
    showTitle: Boolean,
    onPositiveClicked: () -> Unit,
    dismissCallback: () -> Unit,
    content: @Composable() (() -> Unit)?
) {
    // The shadow uses the same 6dp rounded shape as the card so that its outline matches the
    // corners. Its elevation comes from the shadow_size dimension resource.
    Card(
        modifier = modifier
            .shadow(
                elevation = dimensionResource(id = R.dimen.shadow_size),
                shape = RoundedCornerShape(6.dp)
            )
            // consume clicks so they don't reach the dismissing background
            .composed {
                clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() }
                ) { }
            },
        shape = RoundedCornerShape(6.dp)
    ) {
        Column(modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .wrapContentSize(Alignment.Center)) {
            // The close button appears only next to custom content, and only when showClose is
            // true. The built-in layout below never shows it, whatever showClose says. In that
            // layout the dialog closes through the cancel text or the backdrop instead.
            content?.let {
                if (showClose)
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.CenterStart)) {

                        ButtonClose {
                            dismissCallback()
                        }
                    }
            }
            // When content is present, content?.invoke() yields Unit rather than null. So the
            // elvis branch runs only when the content lambda is null, and exactly one of the two
            // layouts is drawn.
            content?.invoke()
                ?: Column(modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 24.dp, bottom = 16.dp)) {
                    if (showTitle) {
                        TextSecondaryBigMedium(
                            text = title,
                            fontFamily = FAMILY_ALTERNATE,
                            color = Color.Black,
                            modifier = Modifier.padding(bottom = 8.dp),
                            textAlign = TextAlign.Left
                        )
                    }
                    // A null text drops the body and its 24dp gap, so the button row sits 8dp
                    // below the title.
                    text?.let {
                        TextBody(
                            text = it,
                            color = Color.Black,
                            modifier = Modifier.padding(bottom = 24.dp)
                        )
                    }
                    // The cancel text takes its own width at the start of the row, and weight(1f)
                    // gives the positive button all the remaining width.
                    Row(verticalAlignment = CenterVertically) {
                        if (showNegative) {
                            TextSecondaryMedium(
                                text = negativeText!!,
                                color = Color.Black,
                                modifier = Modifier
                                    .clickable(
                                        indication = null,
                                        interactionSource = remember { MutableInteractionSource() },
                                    ) {
                                        // Cancel calls only dismissCallback and never
                                        // onPositiveClicked.
                                        dismissCallback()
                                    }
                                    .padding(end = 16.dp)
                                    .padding(vertical = 16.dp)
                            )
                        }
                        // The positive button does not close the dialog by itself.
                        // onPositiveClicked has to do that if it is wanted, as the description
                        // overload does by calling onDismiss after confirmCallback.
                        PrimaryButton(modifier = Modifier.weight(1f), text = positiveText, border = false) {
                            onPositiveClicked()
                        }
                    }
                }
        }
    }
}
