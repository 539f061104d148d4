/*
 * Shows a full-width red panel asking whether to end the run, with a title, a message, a continue
 * button and an end-run action. StopRaceConfirmationScreen creates four ConstraintLayout
 * references and hands one to each section composable. Each section pins its text at a fixed top
 * margin from the parent (32, 96, 160 and 224 dp), between 24 dp side margins. Only the end-run
 * section also links to the parent bottom, so it sets where the wrapped panel height ends.
 * onEndRunClicked runs both on a long press of the continue button and on a click of the end-run
 * text.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.rendaro.wingsforlifeworldrun.R

import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable

@Composable
fun StopRaceConfirmationScreen(
    onContinueRunClicked: () -> Unit,
    onEndRunClicked: () -> Unit,
) {
    // The panel passes an empty lambda to noRippleClickable, so clicks on its background run no
    // action of their own.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {}
            .background(ThemeColors.Red)
    ) {
        // createRefs results are bound by destructuring position; each name matters only as the
        // reference passed to its matching section below.
        val (
            title,
            confirmEndSection,
            continueRunSection,
            endRunSection
        ) = createRefs()

        Title(title)
        ConfirmEndSection(confirmEndSection)
        // The continue section takes both callbacks because its long press ends the run.
        ContinueRunSection(continueRunSection, onContinueRunClicked, onEndRunClicked)
        EndRunSection(endRunSection, onEndRunClicked)
    }
}

@Composable
private fun ConstraintLayoutScope.Title(ref: ConstrainedLayoutReference) {
    Text(
        text = stringResource(R.string.running_stop_confirmation__title),
        modifier = Modifier.constrainAs(ref) {
            // Positions come only from parent margins, not from the other sections, so each
            // section's top stays put whatever the height of the text above it.
            top.linkTo(parent.top, margin = 32.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
        },
        style = MaterialTheme.typography.h2.copy(color = ThemeColors.White),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun ConstraintLayoutScope.ConfirmEndSection(ref: ConstrainedLayoutReference) {
    Text(
        text = stringResource(R.string.running_stop_confirmation__message),
        modifier = Modifier.constrainAs(ref) {
            top.linkTo(parent.top, margin = 96.dp)
            start.linkTo(parent.start, margin = 24.dp)
            end.linkTo(parent.end, margin = 24.dp)
        },
        style = MaterialTheme.typography.body1.copy(color = ThemeColors.White),
        textAlign = TextAlign.Center
    )
}

/** A tap continues the run; a long press ends it. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun ConstraintLayoutScope.ContinueRunSection(
    ref: ConstrainedLayoutReference,
    onContinueRunClicked: () -> Unit,
    onEndRunClicked: () -> Unit,
) {
    // background and combinedClickable come before padding, so the white rounded shape and the
    // touch target both include the 32 by 12 dp padding around the text.
    Text(
        text = stringResource(R.string.running_stop_confirmation__continue),
        modifier = Modifier
            .constrainAs(ref) {
                top.linkTo(parent.top, margin = 160.dp)
                start.linkTo(parent.start, margin = 24.dp)
                end.linkTo(parent.end, margin = 24.dp)
            }
            .background(ThemeColors.White, RoundedCornerShape(24.dp))
            .combinedClickable(onLongClick = onEndRunClicked, onClick = onContinueRunClicked)
            .padding(horizontal = 32.dp, vertical = 12.dp),
        style = MaterialTheme.typography.button.copy(color = ThemeColors.Red),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun ConstraintLayoutScope.EndRunSection(
    ref: ConstrainedLayoutReference,
    onEndRunClicked: () -> Unit,
) {
    // Padding again follows the click modifier, so the 32 by 12 dp inset is part of the clickable
    // area. This text has no background and is drawn white directly on the red panel.
    Text(
        text = stringResource(R.string.end_run),
        modifier = Modifier
            .constrainAs(ref) {
                top.linkTo(parent.top, margin = 224.dp)
                start.linkTo(parent.start, margin = 24.dp)
                end.linkTo(parent.end, margin = 24.dp)
                // This is the only bottom link in the layout, so the panel ends 32 dp below this
                // text.
                bottom.linkTo(parent.bottom, margin = 32.dp)
            }
            .noRippleClickable(onEndRunClicked)
            .padding(horizontal = 32.dp, vertical = 12.dp),
        style = MaterialTheme.typography.button.copy(color = ThemeColors.White),
        textAlign = TextAlign.Center
    )
}
