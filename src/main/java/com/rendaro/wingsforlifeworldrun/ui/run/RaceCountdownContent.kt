/*
 * Composes the pre-race countdown inside layoutScope in three blocks: a column with an uppercased
 * heading and either the demo TimerScroller or a clock string; a box with the top-right
 * my-location button; and a box with PreRaceFragment.RaceStarterContent. The column and the
 * starter box get their modifiers from layoutScope.d, using the two values from layoutScope.f()
 * with CountdownColumnConstraints and ButtonPositionLayout. Callbacks are passed down as
 * TimerScrollHandler, MyLocationClick, RaceStartHandler and a remembered StartPrefState.
 * layoutScope.b is sampled first and compared last to decide whether onCountdownEnd runs.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.material.TypographyKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.compose.ui.platform.j1_2
import androidx.compose.ui.unit.LayoutDirection
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.components.ButtonFactory
import com.rendaro.wingsforlifeworldrun.components.ScreenCorner
import com.rendaro.wingsforlifeworldrun.configuration.RaceStarted
import com.rendaro.wingsforlifeworldrun.ui.run.preprun.TimerScroller
import common.CountdownTextColor
import core.ConfigurationStore
import core.RaceTime
import j2.d_2
import k0.b0_2
import k0.v0_2
import nk.a0_2
import java.util.Locale
import kotlin.math.abs

class RaceCountdownContent(

    private val layoutScope: d_2,
    parentChanged: Int,
    private val onCountdownEnd: () -> Unit,
    private val isDemo: Boolean,
    private val raceState: ConfigurationStore,
    private val remainingMillis: Long,
    private val countdownState: v0_2<Int?>,
    private val scrollState: a0_2,
    private val fragment: PreRaceFragment,
    private val onMyLocationClick: () -> Unit,
    private val prefState: b0_2<Boolean>,
    private val changedParam: Int,
    private val startedState: v0_2<Boolean>,
    private val intState: v0_2<Int?>
) : (k0.d_2, Int) -> Unit {
    override fun invoke(composer: k0.d_2, changed: Int) {
        // The body is skipped only when composer.s() is true and the bits of changed under mask
        // 0xb equal exactly 2. For example, changed 6 masks to 2 and may skip, while changed 10
        // masks to 10 and runs the body.
        if (((changed and 0xb) xor 2) == 0 && composer.s()) {
            composer.A()
        } else {
            // layoutScope.b is sampled before layoutScope.g() and all the content below, so the
            // final comparison sees any change that content makes.
            val layoutId_1 = layoutScope.b

            layoutScope.g()

            val component1 = layoutScope.f()
            val component2 = component1.a()
            val component3 = component1.b()

            val modifier = w0.d_2.a_2.a

            val columnModifier = layoutScope.d(
                modifier,
                component2,
                CountdownColumnConstraints
            )

            val horizontal = w0.a_2.a_3.n

            composer.e(-1113030915)

            val columnMeasurePolicy = ColumnKt.a(Arrangement.c, horizontal, composer, 48)

            composer.e(1376089394)

            // These three local objects are read again for each of the two boxes, so every block
            // fetches its own density, layout direction and view configuration.
            val densityLocal = CompositionLocalsKt.e
            val density: f2.b_2 = composer.z(densityLocal)
            val layoutDirectionLocal = CompositionLocalsKt.j
            val layoutDirection: LayoutDirection = composer.z(layoutDirectionLocal)
            val viewConfigurationLocal = CompositionLocalsKt.n
            val viewConfiguration: j1_2 = composer.z(viewConfigurationLocal)

            val layoutNode = ComposeUiNode.Companion.b

            val columnTopLevelColumn = LayoutKt.b(columnModifier)

            // All three blocks keep the same order. First the composer.v() check calls x7.a_2.y()
            // unless the value is a k0.c_2. Then composer.r() runs, then composer.u(layoutNode) if
            // composer.l() is true or composer.F() otherwise. The node setters run only after
            // that.
            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
            }

            composer.r()

            if (composer.l())
                composer.u(layoutNode)
            else
                composer.F()

            composer.t()

            val setMeasurePolicy = ComposeUiNode.Companion.e
            // The column writes its measure policy, density and layout direction one by one with
            // Updater.b. It hands the view configuration to androidx.activity.d_2.w, whose result
            // becomes the first argument of the content lambda. The boxes do all four in one
            // androidx.activity.d_2.x call.
            Updater.b(composer, columnMeasurePolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            Updater.b(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            Updater.b(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val columnUpdate = androidx.activity.d_2.w(
                composer,
                viewConfiguration,
                setViewConfiguration,
                composer
            )

            (columnTopLevelColumn as ComposableLambdaImpl).invoke(
                columnUpdate,
                composer,
                0
            )

            composer.e(2058660585)
            composer.e(276693625)

            // The heading is chosen in a fixed priority: demo mode first, then
            // raceState.isEnabled(RaceStarted) for the catcher-car countdown text, otherwise the
            // race-start text. The id goes through nd.l0_2.q0 and is uppercased with the default
            // Locale.
            val remainingTimeString = composer.let {
                nd.l0_2.q0(
                    if (isDemo) {
                        R.string.demo_run_location_on_countdown__catcher_car_starts_in_min
                    } else if (raceState.isEnabled(RaceStarted)) {
                        R.string.__catchercar_countdown
                    } else {
                        R.string.__the_race_starts_in
                    },
                    it
                )
            }.uppercase(Locale.getDefault())

            val typography = TypographyKt.a

            TextKt.c(
                remainingTimeString,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                c2.b_2(3),
                0L,
                0,
                false,
                0,
                null,
                composer.z(typography).c,
                composer,
                0,
                0,
                32254
            )

            // Demo mode draws TimerScroller instead of a clock; when countdownState.value is null,
            // nothing is drawn under the heading.
            if (isDemo) {

                composer.e(-283664037)

                countdownState.value?.let {
                    TimerScroller(
                        it,
                        TimerScrollHandler(scrollState, fragment),
                        composer,
                        0
                    )
                }

                composer.K()
            } else {

                composer.e(-283663730)

                // The clock format is chosen by raceState.isActive(RaceStarted), a separate check
                // from the isEnabled call that picked the heading.
                val raceStarted =
                    raceState.isActive(RaceStarted)

                val remainingTimeString_1 = if (raceStarted) {

                    val remainingTime =
                        abs(remainingMillis)

                    val hours = remainingTime / RaceTime.secondsPerHour

                    // After the start, hours, minutes and seconds of abs(remainingMillis) are
                    // shown, so a negative value prints like its positive. With secondsPerHour
                    // 3600 and secondsPerMinute 60, 3725 gives 01:02:05. Hours have no upper wrap,
                    // so %02d grows to three digits at 100.
                    String.format(
                        "%02d:%02d:%02d",
                        hours.toInt(),
                        (remainingTime % RaceTime.secondsPerHour / RaceTime.secondsPerMinute)
                            .toInt(),
                        (remainingTime % RaceTime.secondsPerMinute)
                            .toInt()
                    )

                } else {
                    // Time left before the start, never below zero
                    val raceTime =
                        (RaceTime.countdownSeconds - remainingMillis).takeIf { it >= 0L } ?: 0L

                    val hours = raceTime / RaceTime.secondsPerHour

                    // Before the start, only minutes within the hour and seconds are printed. With
                    // countdownSeconds 600 and 60 seconds per minute, remainingMillis 475 gives
                    // raceTime 125 and 02:05, while remainingMillis 700 drops below zero and
                    // prints 00:00.
                    String.format(
                        "%02d:%02d",
                        (raceTime % RaceTime.secondsPerHour / RaceTime.secondsPerMinute).toInt(),
                        (raceTime % RaceTime.secondsPerMinute).toInt()
                    )
                }

                val size = w7.d_2.F(
                    SizeKt.h(
                        modifier,
                        0.0f,
                        1
                    ),
                    15
                )

                // t1.n_2.a builds the clock style from the typography's a entry, with
                // CountdownTextColor and c8.a_2.O0(73) as its next two arguments; the heading
                // passes the typography's c entry directly.
                val style = t1.n_2.a(
                    composer.z(typography).a,
                    CountdownTextColor,
                    c8.a_2.O0(73),
                    null,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    262140
                )

                TextKt.c(
                    remainingTimeString_1,
                    size,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    c2.b_2(3),
                    0L,
                    0,
                    false,
                    0,
                    null,
                    style,
                    composer,
                    48,
                    0,
                    32252
                )

                composer.K()
            }

            // The button box is sized by SizeKt.s on the bare modifier and has no layoutScope.d
            // constraint, unlike the column and the starter box.
            val buttonBoxModifier = SizeKt.s(
                modifier,
                null,
                false, 3
            )

            composer.e(-1990474327)

            val topStart = w0.a_2.a_3.b

            val buttonBoxMeasurePolicy = BoxKt.d(topStart, false, composer, 0)

            composer.e(1376089394)

            val buttonBoxDensity: f2.b_2 = composer.z(densityLocal)
            val buttonBoxLayoutDirection: LayoutDirection = composer.z(layoutDirectionLocal)
            val buttonBoxViewConfiguration: j1_2 = composer.z(viewConfigurationLocal)

            val buttonBoxContent = LayoutKt.b(buttonBoxModifier)

            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
            }

            composer.r()

            if (composer.l())
                composer.u(layoutNode)
            else
                composer.F()

            val buttonBoxUpdate = androidx.activity.d_2.x(
                composer,
                composer,
                buttonBoxMeasurePolicy,
                setMeasurePolicy,
                composer,
                buttonBoxDensity,
                setDensity,
                composer,
                buttonBoxLayoutDirection,
                setLayoutDirection,
                composer,
                buttonBoxViewConfiguration,
                setViewConfiguration,
                composer
            )

            (buttonBoxContent as ComposableLambdaImpl).invoke(
                buttonBoxUpdate,
                composer,
                0
            )

            composer.e(2058660585)
            composer.e(-1253629305)

            // The top-right button uses my_location_button. Its click goes to MyLocationClick,
            // built from the fragment and onMyLocationClick, the same callback later given to
            // RaceStarterContent.
            ButtonFactory.CornerButton(
                R.drawable.my_location_button,
                ScreenCorner.TopRight,

                null,

                MyLocationClick(
                    fragment,
                    onMyLocationClick
                ),

                composer,

                24624,
                4
            )

            // The K and L calls from here to the next layoutScope.d pair in reverse order with the
            // e and r calls opened for the column and the button box. Editing either block means
            // keeping these matched.
            composer.K()
            composer.K()

            composer.L()

            composer.K()
            composer.K()
            composer.K()
            composer.K()

            composer.L()

            composer.K()
            composer.K()

            // The starter box gets the same SizeKt.s modifier as the button box, constrained by
            // layoutScope.d against component3 with ButtonPositionLayout.
            val modifierVar =
                layoutScope.d(
                    SizeKt.s(
                        modifier,
                        null,
                        false, 3
                    ), component3,
                    ButtonPositionLayout
                )

            composer.e(-1990474327)

            val starterBoxMeasurePolicy = BoxKt.d(topStart, false, composer, 0)

            composer.e(1376089394)

            val starterBoxDensity: f2.b_2 = composer.z(densityLocal)
            val starterBoxLayoutDirection: LayoutDirection = composer.z(layoutDirectionLocal)
            val starterBoxViewConfiguration: j1_2 = composer.z(viewConfigurationLocal)

            val starterBoxContent = LayoutKt.b(modifierVar)

            if (composer.v() !is k0.c_2) {
                x7.a_2.y()
            }

            composer.r()

            if (composer.l())
                composer.u(layoutNode)
            else
                composer.F()

            val starterBoxUpdate = androidx.activity.d_2.x(
                composer,
                composer,
                starterBoxMeasurePolicy,
                setMeasurePolicy,
                composer,
                starterBoxDensity,
                setDensity,
                composer,
                starterBoxLayoutDirection,
                setLayoutDirection,
                composer,
                starterBoxViewConfiguration,
                setViewConfiguration,
                composer
            )

            (starterBoxContent as ComposableLambdaImpl).invoke(
                starterBoxUpdate,
                composer,
                0
            )

            composer.e(2058660585)
            composer.e(-1253629305)

            val context: Context = composer.z(
                AndroidCompositionLocals_androidKt.b
            )

            val sizeModifier = SizeKt.m(modifier, 150)

            val bottomCenter = w0.a_2.a_3.h

            val modifierConstrainAs = w7.d_2.F(
                sizeModifier.C(
                    x.b_2(
                        bottomCenter,
                        false,
                        InspectableValueKt.a
                    )
                ),
                20
            )

            // The current values of startedState and intState are passed on, not the holders
            // themselves, so they are read again on each run of this body.
            val started =
                startedState.value

            val startedState_1 =
                intState.value

            val raceStartHandler = RaceStartHandler(isDemo, fragment, context)

            // A new StartPrefState(prefState) is made and given to composer.G only when
            // composer.O(prefState) returns true or composer.f() returns k0.d_2.a_2.b. Otherwise
            // the object from composer.f() is reused.
            composer.e(-3686930)
            val prefChanged = composer.O(prefState)
            var onStartPref = composer.f()
            if (prefChanged || onStartPref === k0.d_2.a_2.b) {
                onStartPref = StartPrefState(prefState)
                composer.G(onStartPref)
            }
            composer.K()

            // The cast relies on the value from composer.f() being a StartPrefState stored
            // earlier. The last argument repacks changedParam: shl 15 with 0x1c00000 moves bits
            // 7-9 to 22-24, shr 12 with 0x70 moves bits 16-18 to 4-6, and shr 3 with 0x1c00 moves
            // bits 13-15 to 10-12. 0x8000000 is always set, so changedParam 0x80 gives 0x8400000.
            @Suppress("UNCHECKED_CAST")
            PreRaceFragment.RaceStarterContent(
                fragment, modifierConstrainAs, isDemo, started,
                raceState, startedState_1,

                raceStartHandler,

                onStartPref as () -> Unit,

                onMyLocationClick,
                composer,
                ((changedParam shl 15) and 0x1c00000) or
                    (0x8000000 or ((changedParam shr 12) and 0x70) or ((changedParam shr 3) and 0x1c00))
            )
            androidx.activity.result.c_2.u(composer)
            // The constraint helpers changed while composing, so the layout has to be redone
            if (layoutScope.b != layoutId_1) {
                onCountdownEnd()
            }
        }
    }
}
