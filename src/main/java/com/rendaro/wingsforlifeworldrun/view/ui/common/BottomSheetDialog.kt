/*
 * Shows caller content in a full-screen dialog as a sheet anchored to the bottom edge, sliding it
 * in shortly after first composition and out before reporting dismissal. One visibility flag
 * drives the animation. Every close path (the dialog's dismiss request, a backdrop tap, or the
 * content calling its callback) goes through the local dismiss. The exit animation plays fully
 * only if the caller keeps the dialog composed until dismissCallback fires.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.rendaro.wingsforlifeworldrun.view.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Bottom sheet styled dialog that wraps [content] with slide and fade in/out animations.
@Composable
fun BottomSheetDialog(dismissCallback: () -> Unit, content: @Composable (onDismiss: () -> Unit) -> Unit) {
    val coroutineScope = rememberCoroutineScope()
    // Starts false so AnimatedVisibility sees a false-to-true change and runs the enter
    // transition; starting true would show the sheet with no slide-in.
    var isVisible by remember { mutableStateOf(false) }
    // Keyed on Unit, so it runs once when the dialog enters composition, delaying the enter
    // animation by 150 ms.
    LaunchedEffect(Unit) {
        delay(150L)
        isVisible = true
    }

    // Hides the sheet, then invokes [dismissCallback] after a delay.
    fun dismiss() = coroutineScope.launch {
        isVisible = false
        // The 450 ms wait gives the exit slide and fade time to play while the dialog is still
        // shown.
        delay(450L)
        dismissCallback()
    }

    // usePlatformDefaultWidth = false lets the sheet span the full screen width rather than the
    // platform dialog width.
    Dialog(
        onDismissRequest = ::dismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        // Full-size backdrop: any tap the sheet does not consume dismisses. indication = null
        // avoids a ripple across the whole screen.
        Box(
            Modifier
                .fillMaxSize()
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        dismiss()
                    }
                }
        ) {
            // Bottom alignment plus slideInVertically { it } starts the sheet one full height
            // lower, just below the screen edge; the exit reverses this.
            AnimatedVisibility(
                visible = isVisible,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = slideInVertically { it } + fadeIn(),
                exit = slideOutVertically { it } + fadeOut(),
            ) {
                // One radius feeds both the shadow outline and the surface shape, so the shadow
                // follows the rounded top corners.
                val roundCornerSize = 12
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .heightIn(min = 240.dp)
                        .shadow(
                            dimensionResource(R.dimen.bottom_sheet_shadow_elevation),
                            RoundedCornerShape(topStart = roundCornerSize.dp, topEnd = roundCornerSize.dp),
                        )
                        // Consumes taps so they don't reach the dismissing background.
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {}
                        },
                    shape = RoundedCornerShape(topStart = roundCornerSize.dp, topEnd = roundCornerSize.dp)
                ) {
                    // Closing from inside the content also animates out before dismissCallback
                    // runs.
                    content(::dismiss)
                }
            }
        }
    }
}
