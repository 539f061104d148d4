/*
 * Composes the content inside the speaker constraint layout. It rebuilds the references from the
 * shared l_2 scope, then attaches startRef to the rounded image passed to coil's p_2.b and endRef
 * to a white button whose content is PlayPauseContent. Writing refreshTrigger first invalidates
 * its readers on every pass. Comparing the scope's b value before and after the build decides
 * whether onComplete is handed to i0_2.h.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.foundation.layout.c1_2
import androidx.compose.material.g1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.i0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.d_2
import androidx.constraintlayout.compose.l_2
import app.audio.AudioDownloadStatus
import coil.compose.p_2
import com.airbnb.lottie.compose.LottieCompositionResult
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import kotlin.jvm.internal.Lambda

// Inhalt des ConstraintLayouts: Sprecherbild und Play-Button.
class SpeakerLayoutContent(
    private val refreshTrigger: MutableState<Unit>,
    private val constraintState: l_2,
    slot: Int,
    private val onComplete: Function0<Unit>,
    private val expandedState: MutableState<Boolean>,
    private val speakerIndex: Int,
    private val speakersState: MutableState<List<AudioPack.Speaker>>,
    private val globalConfig: GlobalConfig?,
    private val audioPack: AudioPack,
    private val animationHelper: AudioDownloadStatus,
    private val lottieSpec: LottieCompositionResult,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            // Under the never-equal policy set where this trigger is remembered, this assignment
            // counts as a change even though the value is always Unit.
            refreshTrigger.value = Unit

            // Vorherigen Hash merken, um nach dem Aufbau Änderungen zu erkennen.
            val previousHash = constraintState.b
            // The order i(), then h(), then a() and b() on its result is kept; startRef goes to
            // the image and endRef to the button below.
            constraintState.i()
            val topRef = constraintState.h()
            val startRef = topRef.a()
            val endRef = topRef.b()

            val componentModifier = l_2.f(
                androidx.compose.foundation.c_2.c(
                    androidx.compose.ui.draw.f_2.a(
                        c1_2.o(Modifier, HeaderHeight),
                        androidx.compose.foundation.shape.h_2.a
                    ),
                    ThemeColors.Slate
                ),
                startRef,
                ImageConstraintsLambda
            )

            val density = p1.consume(LocalDensity)
            val speaker = speakersState.value[speakerIndex]
            // headerModel is null when the speaker has no image or globalConfig is null; in either
            // case p_2.b gets a null model alongside the placeholder drawable, which it receives
            // in two argument positions.
            val headerModel = speaker.image?.let {
                // SheetTopInset is converted to pixels with the current density and truncated to
                // Int, and the same number is passed as both width and height to buildFitUrl.
                val slotPx = with(density) { SheetTopInset.toPx() }.toInt()
                globalConfig?.buildFitUrl(slotPx, slotPx, it)
            }

            p_2.b(
                headerModel,
                null,
                componentModifier,
                d_2.a(R.drawable.profile_placeholder, p1),
                d_2.a(R.drawable.profile_placeholder, p1),
                null,
                null,
                p1,
                0x9030,
                0,
                16352
            )

            val swipeLambda = SpeakerSwipeLambda(startRef, audioPack, animationHelper)
            val surfaceModifier = l_2.f(c1_2.o(Modifier, 48f), endRef, swipeLambda)
            val buttonColor = ThemeColors.White

            // Klick-Lambda nur neu erzeugen, wenn sich der Zustand geändert hat.
            p1.startReplaceableGroup(1157296644)
            val play = expandedState
            // changed(play) compares against the state object this group saw last time, so a new
            // ExpandedStateAction is built only for a different object or on first composition;
            // otherwise the stored one is reused.
            val changed = p1.changed(play)
            var onClick = p1.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = ExpandedStateAction(play)
                p1.updateRememberedValue(onClick)
            }
            p1.endReplaceableGroup()
            // The button content is built on each pass and gets the same expandedState object as
            // the click action, so both work on one shared state.
            g1_2.b(
                onClick as Function0<Unit>,
                surfaceModifier,
                null,
                null,
                buttonColor,
                0L,
                null,
                androidx.compose.runtime.internal.b_2.b(p1, -317480051, PlayPauseContent(play, lottieSpec)),
                p1,
                12607488,
                108
            )

            // Bei geändertem Hash den Callback auslösen.
            if (constraintState.b != previousHash) {
                // In PreviewPagerPage this callback is ToggleExpandedAction, so a changed b value
                // leads to handing that toggle to i0_2.h.
                i0_2.h(onComplete, p1)
            }
        }
    }
}
