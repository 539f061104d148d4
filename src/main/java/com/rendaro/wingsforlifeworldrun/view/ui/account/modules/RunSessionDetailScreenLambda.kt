/*
 * Captures every argument of RunSessionDetailScreen so the screen can be invoked again later as a
 * (Composer, Int) function, with onDismiss passed through as goBack.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import java.time.ZonedDateTime
import app.config2.RunSessionData

class RunSessionDetailScreenLambda(
    private val sessionHolder: RunSessionData,
    private val isTraining: Boolean,
    private val distance: Int?,
    private val extraInt: Int,
    private val defaultTime: ZonedDateTime,
    private val onConfirm: (String, String) -> Unit,
    private val onCancel: () -> Unit,
    private val onRename: (String, String) -> Unit,
    private val onName: (String) -> Unit,
    private val isEnabled: Boolean,
    private val onDelete: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags:Int
)  : (Composer, Int) -> Unit{
    override fun invoke(composer: Composer, usc: Int) {
        // The usc argument is unused. Instead, the stored changedFlags with bit 0 set and the
        // stored defaultFlags go through updateChangedFlags, so every call uses the same captured
        // values.
        RunSessionDetailScreen(
            sessionHolder,
            isTraining,
            distance,
            extraInt,
            defaultTime,
            onConfirm = onConfirm,
            onCancel = onCancel,
            onRename = onRename,
            onName = onName,
            isEnabled = isEnabled,
            onDelete = onDelete,
            goBack = onDismiss,
            composer = composer,
            updateChangedFlags(changedFlags or 0b1),
            updateChangedFlags(defaultFlags)
        )
    }

}
