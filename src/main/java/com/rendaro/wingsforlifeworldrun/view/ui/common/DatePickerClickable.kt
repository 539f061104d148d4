package com.rendaro.wingsforlifeworldrun.view.ui.common

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.time.LocalDate

/**
 * makes a [Modifier] clickable without indication; a click opens the date picker and hands the picked date
 * to [onDateSelected]
 */
private class DatePickerClickable(
    private val context: Context,
    private val onDateSelected: (LocalDate) -> Unit
) {
    /**
     * get the activity from the context and, if it has a fragment manager, show the date picker with it
     */
    @Composable
    operator fun Modifier.invoke(): Modifier {
        // indication = null removes the ripple; the interaction source is remembered so it
        // survives recomposition.
        return this.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClick = {
                findActivity(context)?.let {
                    // If no activity is found or it has no fragment manager, the click silently
                    // does nothing.
                    it.supportFragmentManager?.let { manager ->
                        showDatePicker(manager, DateSelectedCallback(onDateSelected))
                    }
                }
            }
        )
    }
}
