/*
 * Composable that shows an uppercase Save label only when enabled is true; tapping it while
 * enabledState allows runs DismissAndRun, which clears enabledState and calls the current
 * onClickState callback.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import java.util.Locale

internal class SaveButtonText(
    private val enabled: Boolean,
    private val enabledState: MutableState<Boolean>,
    private val onClickState: MutableState<() -> Unit>
) {
    @Composable
    operator fun invoke() {
        // When enabled is false the composable emits nothing.
        if (enabled == true) {
            val buttonTitle =
                stringResource(R.string.global__save_btn_title).uppercase(Locale.getDefault())
            Text(buttonTitle,
                Modifier.clickable(
                    enabled = enabledState.value,
                    onClick = remember(enabledState, onClickState) { DismissAndRun(enabledState, onClickState) },
                ),
                style = MaterialTheme.typography.button.copy(
                    color = if (enabledState.value == true) ThemeColors.Red else ThemeColors.Amber,
                    fontSize = 16.sp,
                ),
            )
        }
    }
}
