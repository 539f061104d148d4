/*
 * Builds one page of the speaker preview pager for page index p2. The page is a column holding a
 * constraint layout with the speaker image and play button, then the speaker's actor name in upper
 * case and the description, with gaps built from the 12f spacing value. The column node is created
 * or reused by hand through the composer. The constraint layout's helpers are each remembered once
 * per slot and shared with ConstraintLayoutMeasurePolicy, ToggleExpandedAction and
 * SpeakerLayoutContent: the object built from density, the l_2 scope, a boolean toggle, the inline
 * constraint set and a never-equal refresh trigger. Group and node starts and ends must stay
 * paired and in this order, or the composer's slots fall out of step.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.audio.modules

import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.foundation.layout.e1_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.TextKt
import androidx.compose.material.k_2
import androidx.compose.material.o1_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.d2_2
import androidx.compose.runtime.f3
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.w_2
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.text.font.y_2
import androidx.compose.ui.text.g0_2
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.l_2
import app.audio.AudioDownloadStatus
import com.airbnb.lottie.compose.LottieCompositionResult
import com.rendaro.wingsforlifeworldrun.model.audio.AudioPack
import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig
import java.util.Locale
import kotlin.jvm.internal.Lambda

// Inhalt einer Pager-Seite der Audio-Pack-Vorschau: Sprecherbild, Name und Beschreibung.
internal class PreviewPagerPage(
    private val playingState: MutableState<Boolean>,
    private val speakersState: MutableState<List<AudioPack.Speaker>>,
    private val globalConfig: GlobalConfig?,
    private val audioPack: AudioPack,
    private val animationHelper: AudioDownloadStatus,
    private val lottieSpec: LottieCompositionResult,
) : Lambda<Unit>(4), Function4<PagerScope, Int, Composer, Int, Unit> {
    /**
     * p2 is the page index; it picks the speaker from speakersState for the layout content and
     * both texts, so it must be a valid index into that list or the lookups throw.
     */
    override fun invoke(
        p1: PagerScope,
        p2: Int,
        p3: Composer,
        p4: Int
    ) {
        val modifier = o0_2.k(Modifier, 24f, 0f, 2)
        val alignment = androidx.compose.ui.b_2.a_2.o

        // Aufgelöstes Column-Layout.
        p3.startReplaceableGroup(-483455358)
        val measurePolicy = p_2.a(androidx.compose.foundation.layout.e_2.d, alignment, p3)
        p3.startReplaceableGroup(-1323940314)
        val compositeKeyHash = androidx.compose.runtime.f_2.a(p3)
        val localMap = p3.currentCompositionLocalMap
        val factory = ComposeUiNode.Companion.b
        val materializer = w_2.b(modifier)
        // This check runs before any node is started; on a mismatch f_2.c is called and a
        // NullPointerException is thrown.
        if (p3.applier !is Applier<*>) {
            androidx.compose.runtime.f_2.c()
            throw NullPointerException()
        }
        p3.startReusableNode()
        // On first composition a new node is made from the factory; on recomposition the existing
        // node is reused.
        if (p3.inserting) {
            p3.createNode(factory)
        } else {
            p3.useNode()
        }
        f3.b(p3, measurePolicy, ComposeUiNode.Companion.e)
        f3.b(p3, localMap, ComposeUiNode.Companion.d)
        val setHash = ComposeUiNode.Companion.f
        // The composite key hash is written only when inserting or when the remembered value
        // differs, so an unchanged node is not updated again.
        if (p3.inserting || p3.rememberedValue() != compositeKeyHash) {
            v_2.a(compositeKeyHash, p3, compositeKeyHash, setHash)
        }
        androidx.compose.animation.w_2.a(0, materializer, d2_2.a(p3), p3, 2058660585)

        // Aufgelöstes ConstraintLayout mit Sprecherbild und Play-Button.
        val layoutModifier = c1_2.t(c1_2.f(Modifier))
        p3.startReplaceableGroup(-2033384074)
        androidx.compose.animation.core.h_2.c(0, 0, null, 7)
        p3.startReplaceableGroup(-270254335)
        p3.endReplaceableGroup()
        val density = p3.consume(LocalDensity)
        val empty = Composer.Empty

        // Each remember block below reads its slot and builds a new object only if the slot holds
        // Composer.Empty, so the object survives recomposition. The blocks share one key and are
        // matched by position, so reordering them would pair slots with the wrong objects and
        // break the casts that follow.
        p3.startReplaceableGroup(-492369756)
        var rememberedMeasurer = p3.rememberedValue()
        if (rememberedMeasurer === empty) {
            // Built from the density read at first composition; a later density change does not
            // replace it, because the slot is no longer empty.
            rememberedMeasurer = androidx.constraintlayout.compose.w_2(density)
            p3.updateRememberedValue(rememberedMeasurer)
        }
        p3.endReplaceableGroup()
        val measurer = rememberedMeasurer as androidx.constraintlayout.compose.w_2

        p3.startReplaceableGroup(-492369756)
        var rememberedScope = p3.rememberedValue()
        if (rememberedScope === empty) {
            rememberedScope = l_2()
            p3.updateRememberedValue(rememberedScope)
        }
        p3.endReplaceableGroup()
        val scope = rememberedScope as l_2

        p3.startReplaceableGroup(-492369756)
        var rememberedToggle = p3.rememberedValue()
        if (rememberedToggle === empty) {
            rememberedToggle = mutableStateOf(false)
            p3.updateRememberedValue(rememberedToggle)
        }
        p3.endReplaceableGroup()
        val toggleState = rememberedToggle as MutableState<Boolean>

        p3.startReplaceableGroup(-492369756)
        var rememberedConstraintSet = p3.rememberedValue()
        if (rememberedConstraintSet === empty) {
            rememberedConstraintSet = ConstraintSetForInlineDsl(scope)
            p3.updateRememberedValue(rememberedConstraintSet)
        }
        p3.endReplaceableGroup()
        val constraintSet = rememberedConstraintSet as ConstraintSetForInlineDsl

        // With neverEqualPolicy every write of Unit counts as a change, so each assignment
        // notifies readers even though the value never differs; SpeakerLayoutContent writes it at
        // the start of each pass.
        p3.startReplaceableGroup(-492369756)
        var rememberedTrigger = p3.rememberedValue()
        if (rememberedTrigger === empty) {
            rememberedTrigger = mutableStateOf(Unit, neverEqualPolicy())
            p3.updateRememberedValue(rememberedTrigger)
        }
        p3.endReplaceableGroup()
        val refreshTrigger = rememberedTrigger as MutableState<Unit>

        // The measure policy, the toggle action and the layout content all receive the same
        // remembered toggleState, constraintSet, scope and refreshTrigger, so a change made
        // through one is seen by the others.
        val layoutMeasurePolicy = ConstraintLayoutMeasurePolicy(refreshTrigger, measurer, constraintSet, 257, toggleState)
        // Passed to SpeakerLayoutContent as its onComplete callback, which is handed on only when
        // the scope's b value changed during that pass.
        val toggleAction = ToggleExpandedAction(toggleState, constraintSet)
        val semanticsModifier = o_2.a(layoutModifier, false, ApplySemanticsLambda(measurer))
        val speakers: State<List<AudioPack.Speaker>> = speakersState
        w_2.a(
            semanticsModifier,
            androidx.compose.runtime.internal.b_2.b(
                p3,
                -1908965773,
                SpeakerLayoutContent(
                    refreshTrigger,
                    scope,
                    6,
                    toggleAction,
                    playingState,
                    p2,
                    speakersState,
                    globalConfig,
                    audioPack,
                    animationHelper,
                    lottieSpec
                )
            ),
            layoutMeasurePolicy,
            p3,
            48,
            0
        )
        p3.endReplaceableGroup()

        // The same spacing value is used for the gap before the name and the gap before the
        // description.
        val spacing = 12f
        e1_2.a(c1_2.g(Modifier, spacing), p3)
        // uppercase uses the device's default locale, so the same actorName can show differently
        // on devices with other locales.
        val title = speakers.value[p2].actorName.uppercase(Locale.getDefault())
        val baseStyle = o1_2.c(p3).c
        val titleStyle = g0_2.a(0, 16777211, 0L, 0L, 0L, 0L, null, baseStyle, null, y_2.j, null, null)
        TextKt.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, p3, 0, 0, 65534)
        e1_2.a(c1_2.g(Modifier, spacing), p3)
        // The description is read by the same index as the title, so both texts always belong to
        // the same speaker entry.
        val description = speakers.value[p2].description
        val descriptionStyle = o1_2.c(p3).i
        TextKt.b(
            description,
            null,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            androidx.compose.ui.text.style.g_2.a(androidx.compose.ui.text.style.g_2.e),
            0L,
            0,
            false,
            0,
            0,
            null,
            descriptionStyle,
            p3,
            0,
            0,
            65022
        )
        k_2.a(p3)
    }
}
