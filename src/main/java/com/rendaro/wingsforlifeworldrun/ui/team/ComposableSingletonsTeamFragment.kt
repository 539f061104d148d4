/*
 * Composable lambdas for the team screen, held once in an object so each use shares the same
 * instances: an error snackbar, two empty slots, a blocking progress overlay and an icon.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import bi.e_2
import com.rendaro.wingsforlifeworldrun.components.errorSnack
import wg.b_2
import z7.c_2

object ComposableSingletonsTeamFragment {
    /**
     * Only the message text is passed to errorSnack, so the snackbar's action label never reaches
     * it.
     */
    val errorSnackbar: @Composable (SnackbarData) -> Unit = { snackbar ->
        errorSnack(snackbar.message)
    }

    val emptyContent: @Composable () -> Unit = {}

    /**
     * Receiver is AnimatedVisibilityScope, so this can be used directly as AnimatedVisibility
     * content; it dims the whole area with 40% black and centres a spinner.
     */
    val loadingOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                // Swallows clicks without a ripple so nothing beneath the overlay reacts
                .composed {
                    // The empty handler still consumes each click, and the remembered source keeps
                    // one instance across recompositions.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {}
                },
            contentAlignment = Alignment.Center,
        ) {
            // White 48dp spinner over the dimmed backdrop.
            CircularProgressIndicator(modifier = Modifier.size(48.dp), color = Color.White)
        }
    }

    val blankContent: @Composable () -> Unit = {}

    val icon: @Composable () -> Unit = {
        Icon(c_2.j(e_2.a), contentDescription = "", tint = b_2.b)
    }
}
