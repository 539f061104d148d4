/*
 * Builds the app's Jetpack Compose dialogs and dialog content. ModalDialogWithDimmedBackground is
 * the usual entry point: it hosts PopupWithAction inside BaseDialog. PopupWithAction draws an
 * uppercase title, body text, a primary button and an optional secondary button in a
 * ConstraintLayout. YourRunExperienceDialog is a self-contained dialog with cancel and OK buttons.
 * SuccessMessage is plain content with no dialog window around it. All functions sit in a
 * companion object and keep no state, so every behaviour comes from the strings and callbacks that
 * callers pass in.
 */
package com.rendaro.wingsforlifeworldrun.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.rendaro.wingsforlifeworldrun.R
import java.util.Locale
import com.rendaro.wingsforlifeworldrun.view.theme.ContentTextColor
import com.rendaro.wingsforlifeworldrun.view.theme.RateButtonColor
import com.rendaro.wingsforlifeworldrun.view.theme.SecondaryButtonTextColor

/**
 * Holder type only; callers use the composables as DialogModalFactory.Companion members and never
 * create an instance.
 */
class DialogModalFactory {
    companion object {
        @Composable
        fun ModalDialogWithDimmedBackground(
            titleString: String,
            contentString: String,
            visible: Boolean = true,
            actionButtonString: String,
            actionCallback: () -> Unit,
            secondaryButtonString: String? = null,
            secondaryCallback: (() -> Unit)? = null
        ) {
            // The secondary callback is also the dismiss handler, so a back press or outside tap
            // runs the same code as the secondary button. When it is null, dismiss requests do
            // nothing and the dialog stays on screen while it remains in composition.
            BaseDialog(visible = visible, onDismiss = secondaryCallback) {
                // BaseDialog turns off the platform default width, so this 30dp horizontal padding
                // is what keeps the card away from the screen edges.
                PopupWithAction(
                    modifier = Modifier.padding(horizontal = 30.dp),
                    titleString = titleString,
                    contentString = contentString,
                    actionButtonLabel = actionButtonString,
                    actionCallback = actionCallback,
                    secondaryButtonString = secondaryButtonString,
                    secondaryCallback = secondaryCallback
                )
            }
        }

        /**
         * Shared dialog host. The dialog is shown whenever this composable is in composition. The
         * visible flag does not hide it; it only decides whether back presses and outside taps
         * produce dismiss requests.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        @Composable
        fun BaseDialog(visible: Boolean = true, onDismiss: (() -> Unit)? = null, content: @Composable () -> Unit) {
            // With visible = false, both gestures are ignored and onDismiss is never called from
            // them. With usePlatformDefaultWidth = false, the content sets its own width instead
            // of the platform dialog width.
            Dialog(
                onDismissRequest = { onDismiss?.invoke() },
                properties = DialogProperties(
                    dismissOnBackPress = visible, dismissOnClickOutside = visible, usePlatformDefaultWidth = false
                )
            ) {
                content()
            }
        }

        @Composable
        fun PopupWithAction(
            modifier: Modifier = Modifier,
            titleString: String,
            contentString: String,
            actionButtonLabel: String,
            actionCallback: () -> Unit,
            secondaryButtonString: String? = null,
            secondaryCallback: (() -> Unit)? = null
        ) {
            // The shadow uses the same 6dp rounded shape as the card, so the shadow follows the
            // card's rounded corners.
            Card(
                modifier = modifier.shadow(dimensionResource(R.dimen.shadow_size), RoundedCornerShape(6.dp)),
                shape = RoundedCornerShape(6.dp),
            ) {
                // Card content
                Column(
                    modifier = Modifier.wrapContentHeight(),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The white background and inner padding (24dp sides, 32dp top, 16dp bottom)
                    // are applied here, inside the card, so they surround all of the constrained
                    // children.
                    ConstraintLayout(
                        modifier = Modifier
                            .background(Color.White)
                            .padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp)
                            .wrapContentHeight()
                    ) {
                        // Create references for the composables to constrain
                        val (title, content, actionButton, secondaryButton) = createRefs()

                        // Title
                        Text(
                            titleString.uppercase(Locale.getDefault()),
                            modifier = Modifier.constrainAs(title) {
                                // Linking both start and end to the parent centres the title
                                // horizontally. The text above is uppercased with the device's
                                // default locale.
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.button.merge(
                                TextStyle(
                                    fontSize = with(LocalDensity.current) {
                                        // Converting a dp dimension with toSp divides by the font
                                        // scale. For example, 16dp at a font scale of 1.3 becomes
                                        // about 12.3sp, which still renders at 16dp, so the title
                                        // size ignores the user's font-size setting.
                                        dimensionResource(R.dimen.dialog_title_font_size).toSp()
                                    }
                                )
                            )
                        )
                        // Content
                        Text(
                            text = contentString,
                            modifier = Modifier.constrainAs(content) {
                                // The body text sits 12dp below the title and is centred by the
                                // same start/end links as the title.
                                top.linkTo(title.bottom, margin = 12.dp)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            },
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h1.merge(
                                TextStyle(
                                    color = ContentTextColor,
                                    fontSize = with(LocalDensity.current) {
                                        // This uses the same dp-to-sp conversion as the title, so
                                        // the body font size also stays fixed when the user
                                        // changes the font scale.
                                        dimensionResource(R.dimen.dialog_content_font_size).toSp()
                                    },
                                    fontWeight = FontWeight.Normal
                                )
                            )
                        )

                        // The primary button fills the width and sits 24dp below the content. Only
                        // its bottom anchor depends on whether a secondary button exists.
                        ButtonFactory.ActionButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .constrainAs(actionButton) {
                                    top.linkTo(content.bottom, margin = 24.dp)
                                    // Both conditions must match the check on the secondary block
                                    // exactly; otherwise the button would be anchored to a
                                    // reference that no composable uses. Example: secondary label
                                    // "Later" with a null callback shows no secondary button, so
                                    // this anchors to the parent bottom with a 0dp margin.
                                    bottom.linkTo(
                                        if (secondaryButtonString != null && secondaryCallback != null) secondaryButton.top else parent.bottom,
                                        margin = if (secondaryButtonString != null && secondaryCallback != null) 8.dp else 0.dp
                                    )
                                },
                            buttonLabel = actionButtonLabel,
                            clickCallback = { actionCallback() }
                        )

                        // Show secondary button if it is set.
                        if (secondaryCallback != null && secondaryButtonString != null) {
                            // The secondary button has a transparent background and
                            // SecondaryButtonTextColor for its text. It is anchored both to the
                            // primary button's bottom and to the parent's bottom, and together
                            // with the primary button's 8dp bottom margin this stacks the two
                            // buttons.
                            ButtonFactory.ActionButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .constrainAs(secondaryButton) {
                                        top.linkTo(actionButton.bottom)
                                        bottom.linkTo(parent.bottom)
                                    },
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                                buttonLabel = secondaryButtonString,
                                textColor = SecondaryButtonTextColor,
                                clickCallback = { secondaryCallback() }
                            )
                        }
                    }
                }
            }
        }

        /**
         * Fixed dialog whose title comes from a string resource. It keeps the platform default
         * width, unlike BaseDialog.
         */
        @Composable
        fun YourRunExperienceDialog(cancelCallback: () -> Unit, actionCallback: () -> Unit) {
            // Back press and outside tap are both disabled, so those gestures never trigger
            // onDismissRequest. The dialog leaves the screen only when the caller stops composing
            // it.
            Dialog(
                onDismissRequest = { cancelCallback() },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                // The card and shadow use the same 6dp rounded shape and shadow dimension as
                // PopupWithAction, so both dialog styles look alike.
                Card(
                    modifier = Modifier.shadow(dimensionResource(R.dimen.shadow_size), RoundedCornerShape(6.dp)),
                    shape = RoundedCornerShape(6.dp),
                ) {
                    // The white background and padding are applied inside the card, so the title
                    // and buttons sit 24dp from the sides and 32dp from the top and bottom.
                    Column(
                        modifier = Modifier
                            .background(Color.White)
                            .wrapContentHeight()
                            .padding(horizontal = 24.dp, vertical = 32.dp)
                            .wrapContentHeight()
                    ) {
                        // The title is uppercased with the device's default locale, fills the
                        // width and is centred, with 24dp below it before the buttons.
                        Text(
                            stringResource(id = R.string.race_day_end_run_clicked_continue__rate_app).uppercase(Locale.getDefault()),
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 24.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.button
                        )
                        // The row holds two equal-width buttons, each taking weight 1f.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each button takes half of the row. The 10dp end padding here plus
                            // the 10dp start padding on OK leaves a 20dp gap.
                            // RoundedCornerShape(50) means 50 percent corners, which gives a pill
                            // shape.
                            Button(
                                onClick = cancelCallback,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 10.dp),
                                shape = RoundedCornerShape(50),
                                border = BorderStroke(0.dp, Color.Transparent),
                                colors = ButtonDefaults.buttonColors(backgroundColor = RateButtonColor),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp)
                            ) {
                                // The label uses the platform's built-in cancel string from
                                // android.R.
                                Text(text = stringResource(id = android.R.string.cancel))
                            }
                            Button(
                                onClick = actionCallback,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 10.dp),
                                shape = RoundedCornerShape(50),
                                border = BorderStroke(0.dp, Color.Transparent),
                                colors = ButtonDefaults.buttonColors(backgroundColor = RateButtonColor),
                                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 16.dp)
                            ) {
                                // The label uses the platform's built-in OK string.
                                Text(text = stringResource(id = android.R.string.ok))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Content only, not a dialog: the caller decides where this is placed, for example inside
         * BaseDialog.
         */
        @Composable
        fun SuccessMessage(message: String) {
            // The column wraps its content and centres the icon and the text horizontally.
            Column(
                modifier = Modifier.wrapContentSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Success icon drawn at 55dp square.
                Image(
                    painter = painterResource(id = R.drawable.ic_success),
                    contentDescription = "",
                    modifier = Modifier
                        .height(55.dp)
                        .size(55.dp)
                )

                // A 30dp gap separates the icon from the message text.
                Spacer(modifier = Modifier.height(30.dp))
                Text(
                    text = message,
                    style = MaterialTheme.typography.button,
                )
            }
        }
    }
}
