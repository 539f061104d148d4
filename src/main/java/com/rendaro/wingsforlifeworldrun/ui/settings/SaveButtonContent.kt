/*
 * Draws the settings Save action as upper-case text that is clickable while saving is enabled and
 * greyed otherwise; a click goes to SaveButtonClick, which turns saving off and runs the stored
 * callback.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.view.theme.AppColors
import java.util.Locale

/**
 * Save button content: an upper-case, clickable
 * text shown only when saving is possible.
 */
internal class SaveButtonContent(
    private val canSave: Boolean,
    private val saveEnabled: MutableState<Boolean>,
    private val saveCallback: MutableState<() -> Unit>
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body is redrawn unless the masked change flags equal 2 while the composer is
        // skipping, in which case the prior output is kept.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // When canSave is false nothing is drawn at all.
            if (canSave) {
                Text(
                    text = stringResource(
                        R.string.global__save_btn_title
                    ).uppercase(Locale.getDefault()),
                    modifier = Modifier.clickable(
                        enabled = saveEnabled.value,
                        onClick = remember(saveEnabled, saveCallback) {
                            // Remembered per pair of states, so recomposition keeps one listener;
                            // since it reads the states on each click, later changes to the
                            // callback still apply.
                            SaveButtonClick(
                                saveEnabled,
                                saveCallback
                            )
                        }
                    ),
                    style = MaterialTheme.typography.e
                        .merge(
                            TextStyle(
                                color = if (saveEnabled.value) {
                                    // The color follows saveEnabled, matching whether the click is
                                    // accepted.
                                    AppColors.enabledText
                                } else {
                                    AppColors.disabledText
                                }
                            )
                        )
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
