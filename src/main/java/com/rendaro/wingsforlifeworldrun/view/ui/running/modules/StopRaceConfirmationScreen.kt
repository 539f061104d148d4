package com.rendaro.wingsforlifeworldrun.view.ui.running.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.ui.common.noRippleClickable

@Composable
fun StopRaceConfirmationScreen(
    onContinueRunClicked: () -> Unit,
    onEndRunClicked: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {}
            .background(ThemeColors.Red)
    ) {
        val (
            title,
            confirmEndSection,
            continueRunSection,
            endRunSection
        ) = createRefs()

        Title(title)
        ConfirmEndSection(confirmEndSection)
        // The continue section is also given the end callback, so it can end the run too.
        ContinueRunSection(continueRunSection, onContinueRunClicked, onEndRunClicked)
        EndRunSection(endRunSection, onEndRunClicked)
    }
}
