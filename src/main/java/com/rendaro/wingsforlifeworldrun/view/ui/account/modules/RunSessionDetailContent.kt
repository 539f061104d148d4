/*
 * Builds the post-run detail view for one stored run session by reading the session's result and
 * passing it to PostRunContent together with the held callbacks. Missing values are filled in: the
 * start time falls back to defaultTime, and a missing track becomes an empty list. The back
 * button's action is remembered and rebuilt only when content changes. The confirm and options
 * callbacks bind the session id and the sheet's coroutine scope into PostRunContent's handlers.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import com.rendaro.wingsforlifeworldrun.view.ui.common.BackButton
import com.rendaro.wingsforlifeworldrun.view.ui.postrun.modules.PostRunContent
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.config2.RunSessionData

class RunSessionDetailContent(
    private val  sessionHolder: RunSessionData,
    private val  defaultTime: ZonedDateTime,
    private val  enabled: Boolean,
    private val  optionalInt: Int?,
    private val  extraInt: Int,
    private val  isEnabled: Boolean,
    private val  onPrimary: () -> Unit,
    private val  onSecondary: () -> Unit,
    private val  changedFlags:Int,
    private val  defaultFlags:Int,
    private val  nameState: State<String>,
    private val content: () -> Unit,
    private val onConfirm: (String, String) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,

)  : (Composer, Int) -> Unit{

    override fun invoke(composer: Composer, changed: Int) {
        // Returns without drawing when the masked changed bits equal 2 and the composer is
        // skipping.
        if (changed and 0b0000_1011 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@invoke
        }
        // The session is read once per composition here, while the confirm callback reads
        // sessionHolder again when it fires.
        val runSession = sessionHolder.runSession
        // Only the Training type counts as training; every other session type passes false.
        val isTraining = runSession.run.type == RunSessionType.Training
        val result = runSession.result
        val time = result.startDateTime ?: defaultTime
        val optDist = result.distance?.toInt()
        val optDuration = result.duration
        // Both flag arguments are packed from changedFlags and defaultFlags. For example, with
        // both at zero they come to 0x31000200 and 0x180.
        PostRunContent(
            isTraining,
            enabled,
            time,
            optDist,
            optionalInt,
            optDuration,
            nameState.value,
            sessionHolder.runTrack ?: emptyList(),
            extraInt,
            composableLambda(composer, -1216117937, true) { backButtonsComposer: Composer, p2: Int ->
                if (p2 and 0b0000_1011 == 2 && backButtonsComposer.skipping) {
                    backButtonsComposer.skipToGroupEnd()
                    return@composableLambda
                }
                // Remembered while the back action stays the same
                backButtonsComposer.startReplaceableGroup(1157296644)
                val contentChanged = backButtonsComposer.changed(content)
                // On first composition rememberedValue returns Composer.Empty, which forces the
                // lambda to be created.
                var onBack = backButtonsComposer.rememberedValue()
                if (contentChanged || onBack === Composer.Empty) {
                    // Rebuilt only when content is a different instance, so the back button keeps
                    // a stable callback otherwise.
                    onBack = { content() }
                    backButtonsComposer.updateRememberedValue(onBack)
                }
                backButtonsComposer.endReplaceableGroup()
                BackButton(null, onBack as () -> Unit, backButtonsComposer, 0, 1)
            },
            isEnabled,
            onPrimary,
            null,
            confirm = {
                onConfirm(sessionHolder.runSession.id,it)
            },
            cancel = onSecondary,
            optionalList = { scope.launch { sheetState.show() }
            },
            composer,
            changedFlags.and(0x70) or 0x31000200 or changedFlags.shl(6).and(0xe000) or changedFlags.shl(15).and(0xe000000),
            changedFlags.shr(27).and(0xe) or 0x180 or defaultFlags.shl(3).and(0x70) or changedFlags.shr(6).and(0xe000),
            0
        )
    }

}
