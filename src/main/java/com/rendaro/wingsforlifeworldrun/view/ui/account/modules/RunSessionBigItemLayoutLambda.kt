/*
 * Declares three constrained children, a run name, a subtitle and a stats line, whose constraint
 * lambdas point at each other's references. Each lambda is remembered in its own replaceable group
 * and is rebuilt only when a referenced object changes. The references are taken from layoutScope
 * after i(). layoutScope.b is sampled before that call and checked at the end, so onHelpersChanged
 * reaches i0_2.h only when that value moved during the pass.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import androidx.compose.material.TextKt
import androidx.compose.material.o1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.i0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.a0_2
import androidx.constraintlayout.compose.l_2
import androidx.constraintlayout.compose.p_2
import androidx.constraintlayout.compose.s_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit
import com.rendaro.wingsforlifeworldrun.view.theme.ThemeColors
import com.rendaro.wingsforlifeworldrun.view.theme.WflTypography
import com.rendaro.wingsforlifeworldrun.view.ui.common.selfAdjustableSingleLineText
import java.util.Locale

/** Content of the run session's ConstraintLayout: run name, subtitle and the stats line. */
internal class RunSessionBigItemLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val layoutScope: l_2,
    changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val title: String?,
    private val runName: State<String>,
    private val distance: String,
    private val pace: String,
    private val useKilometers: Boolean,
    private val time: String
) : Function2<Composer, Int, Unit> {
    /**
     * rememberedValue returns an untyped value, so the casts back to the constraint function type
     * cannot be checked at run time; this silences that warning.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Masking with 0b1011 keeps bits 0, 1 and 3, and the body is skipped only when they equal
        // 2 while the composer can skip. For example, flags 2 gives 2 and skips, but flags 3 gives
        // 3 and runs the body.
        if ((flags and 0b1011 == 2) && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Written on every pass that is not skipped; the value is Unit each time and carries
            // no data.
            contentTracker.value = Unit

            // Read before layoutScope.i() runs, so the check at the end compares against the value
            // from before this pass.
            val helpersHashCode = layoutScope.b
            layoutScope.i()
            // The references are taken in the fixed order a, b, c as title, subtitle and stats,
            // and every constraint lambda below relies on that assignment.
            val refs = layoutScope.h()
            val titleRef = refs.a()
            val subtitleRef = refs.b()
            val statsRef = refs.c()

            // Run name
            composer.startReplaceableGroup(511388516)
            // Keyed on subtitleRef and statsRef because the title's constraints point at both;
            // without this, a lambda remembered earlier would keep an old reference.
            val titleConstraintsChanged = composer.changed(subtitleRef) or composer.changed(statsRef)
            var titleConstraints = composer.rememberedValue()
            // Composer.Empty means the slot holds nothing yet, as on first composition, so the
            // lambda is built then even when no key changed.
            if (titleConstraintsChanged || titleConstraints === Composer.Empty) {
                titleConstraints = { constrainScope: ConstrainScope ->
                    val parent = constrainScope.c
                    a0_2.a(constrainScope.d, parent.c, 0.0f, 0.0f, 6)
                    a0_2.a(constrainScope.f, subtitleRef.c, 0.0f, 0.0f, 6)
                    s_2.a(constrainScope.e, parent.d, 0.0f, 0.0f, 6)
                    s_2.a(constrainScope.g, statsRef.d, 0.0f, 0.0f, 6)
                    constrainScope.d(p_2.a_2.b())
                    constrainScope.f(p_2.a_2.a())
                }
                composer.updateRememberedValue(titleConstraints)
            }
            composer.endReplaceableGroup()
            // The cast is needed because the remembered slot is untyped.
            val titleModifier = l_2.f(Modifier, titleRef, titleConstraints as (ConstrainScope) -> Unit)
            val runNameText = runName.value
            val titleTypography = o1_2.c(composer).c
            composer.startReplaceableGroup(-1901734597)
            // The size is derived from the run_activity_title_card_font_size dimension and the
            // density read from LocalDensity.
            val titleFontSize = composer.consume(LocalDensity)
                .s(androidx.compose.ui.res.e_2.a(R.dimen.run_activity_title_card_font_size, composer))
            composer.endReplaceableGroup()
            runNameText.selfAdjustableSingleLineText(
                titleModifier,
                TextStyle.a(0, 16777213, 0L, titleFontSize, 0L, 0L, null, titleTypography, null, null, null, null),
                composer, 0, 0
            )

            // Subtitle
            composer.startReplaceableGroup(1157296644)
            // The subtitle's constraints point only at titleRef, so that reference is the only
            // key.
            val subtitleConstraintsChanged = composer.changed(titleRef)
            var subtitleConstraints = composer.rememberedValue()
            if (subtitleConstraintsChanged || subtitleConstraints === Composer.Empty) {
                subtitleConstraints = { constrainScope: ConstrainScope ->
                    a0_2.a(constrainScope.f, constrainScope.c.e, 0.0f, 0.0f, 6)
                    s_2.a(constrainScope.e, titleRef.d, 4.0f, 0.0f, 4)
                    constrainScope.d(p_2.a_2.b())
                    constrainScope.f(p_2.a_2.b())
                }
                composer.updateRememberedValue(subtitleConstraints)
            }
            composer.endReplaceableGroup()
            val subtitleModifier = l_2.f(Modifier, subtitleRef, subtitleConstraints as (ConstrainScope) -> Unit)
            // A null title shows as an empty string, and the subtitle element is still composed
            // and constrained.
            val subtitle = title ?: ""
            val textAlign = TextAlign.h
            // The same colour is reused for the stats line below.
            val textColor = ThemeColors.SecondaryText
            val subtitleStyle = TextStyle.a(0, 16777214, textColor, 0L, 0L, 0L, null, WflTypography.body, null, null, null, null)
            TextKt.b(
                subtitle, subtitleModifier, 0L, 0L, null, null, null, 0L, null, TextAlign.a(textAlign), 0L, 0,
                false, 0, 0, null, subtitleStyle, composer, 0, 0, 65020
            )

            // Distance · pace · time
            composer.startReplaceableGroup(1157296644)
            val statsConstraintsChanged = composer.changed(titleRef)
            var statsConstraints = composer.rememberedValue()
            if (statsConstraintsChanged || statsConstraints === Composer.Empty) {
                statsConstraints = { constrainScope: ConstrainScope ->
                    val parent = constrainScope.c
                    a0_2.a(constrainScope.d, parent.c, 0.0f, 0.0f, 6)
                    a0_2.a(constrainScope.f, parent.e, 0.0f, 0.0f, 6)
                    s_2.a(constrainScope.e, titleRef.f, 8.0f, 0.0f, 4)
                    s_2.a(constrainScope.g, parent.f, 12.0f, 0.0f, 4)
                    constrainScope.d(p_2.a_2.b())
                    constrainScope.f(p_2.a_2.a())
                }
                composer.updateRememberedValue(statsConstraints)
            }
            composer.endReplaceableGroup()
            val statsModifier = l_2.f(Modifier, statsRef, statsConstraints as (ConstrainScope) -> Unit)
            composer.startReplaceableGroup(-1901733416)
            val builder = StringBuilder()
            // Uppercasing follows the device's default locale, so its case rules apply; a
            // separator follows the distance.
            builder.append(distance.uppercase(Locale.getDefault())).append(" \u0387 ")
            // R.string.training_run_share_pace_generic goes to g_2.b with one argument:
            // DistanceUnit.Kilometer's value when useKilometers is true, otherwise
            // DistanceUnit.Mile's.
            val paceLabel = androidx.compose.ui.res.g_2.b(
                R.string.training_run_share_pace_generic,
                arrayOf<Any>((if (useKilometers) DistanceUnit.Kilometer else DistanceUnit.Mile).value),
                composer
            ).uppercase(Locale.getDefault())
            builder.append("$pace $paceLabel").append(" \u0387 ")
            val timeLabel = androidx.compose.ui.res.g_2.a(R.string.time_plain, composer).uppercase(Locale.getDefault())
            // For example, distance "5 km", pace "6:00" and time "30:00" give "5 KM", a separator,
            // "6:00" plus the pace label, a separator, then "30:00" plus the time label.
            val statsText = builder.append("$time $timeLabel").toString()
            composer.endReplaceableGroup()
            val statsTypography = o1_2.c(composer).h
            composer.startReplaceableGroup(-1901732483)
            val statsFontSize = composer.consume(LocalDensity)
                .s(androidx.compose.ui.res.e_2.a(R.dimen.run_activity_information_card_font_size, composer))
            composer.endReplaceableGroup()
            statsText.selfAdjustableSingleLineText(
                statsModifier,
                TextStyle.a(0, 16777212, textColor, statsFontSize, 0L, 0L, null, statsTypography, null, null, null, null),
                composer, 0, 0
            )

            // Compares against the value read at the start, so only a change during this pass
            // hands onHelpersChanged to i0_2.h.
            if (layoutScope.b != helpersHashCode) {
                i0_2.h(onHelpersChanged, composer)
            }
        }
    }
}
