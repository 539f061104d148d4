/*
 * Builds the create-team screen. Four holders keep the team name, a public flag, the description
 * and a visibility flag. A column stacks a top bar over a box, and the box hosts a navigation
 * graph that starts at "TeamNameRoute", with a snackbar host aligned at its bottom. One
 * navController and the same holders go to TeamNameButtonLabel, SnackbarLambda and
 * TeamNameRouteLambda, so the top bar and the routed pages share one set of values. onNext reaches
 * only SnackbarLambda, while onCreate, isEnabled and flags go to TeamNameRouteLambda. Every
 * composer.e call is paired with a later K, so steps must be added or removed in matched pairs.
 */
package com.rendaro.wingsforlifeworldrun.ui.team.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SnackbarHostKt
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHostKt
import b1.m_2
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import com.rendaro.wingsforlifeworldrun.ui.login.LoginPageFactory
import java.util.Locale
import k0.b0_2
import k0.c_2
import k0.d_2
import nd.l0_2
import r7.b_2

/**
 * flags feeds both TeamNameRouteLambda and the changed argument of the snackbar host, and
 * snackbarHostState is read only by the snackbar host.
 */
internal class CreateTeamScreen1(private val onNext: () -> Unit, private val snackbarHostState: SnackbarHostState, private val flags: Int, private val isEnabled: Boolean, private val onCreate: (String, Boolean, String, Int, CurrencyType) -> Unit) : Function2<d_2, Int, Unit> {
    override fun invoke(composer: d_2, changed: Int) {
        // With changed = 2 or 6 the masked value is 2, and if s() is true then A() replaces the
        // whole build; changed = 3 masks to 3 and always builds.
        if ((changed and 0xB) == 2 && composer.s()) {
            composer.A()
        } else {
            // Created from an empty navigator array; this single instance goes to both top-bar
            // lambdas and to NavHostKt.b.
            val navController = androidx.navigation.compose.a_2.b(arrayOf<Navigator<*>>(), composer)
            composer.e(-3687241)
            var teamNameValue = composer.f()
            // Sentinel that each of the four slot reads is compared with; only on a match is a
            // fresh holder made and stored with G, otherwise the object returned by f is used as
            // it is.
            val empty = d_2.a_2.b
            if (teamNameValue == empty) {
                // Team name and description start as empty strings, while isPublic and isVisible
                // start as false.
                teamNameValue = qb.a_2.B("", null, 2, null)
                composer.G(teamNameValue)
            }
            composer.K()
            val teamNameState = teamNameValue as b0_2<String>
            composer.e(-3687241)
            var isPublicValue = composer.f()
            if (isPublicValue == empty) {
                isPublicValue = qb.a_2.B(false, null, 2, null)
                composer.G(isPublicValue)
            }
            composer.K()
            val isPublicState = isPublicValue as b0_2<Boolean>
            composer.e(-3687241)
            var teamDescriptionValue = composer.f()
            if (teamDescriptionValue == empty) {
                teamDescriptionValue = qb.a_2.B("", null, 2, null)
                composer.G(teamDescriptionValue)
            }
            composer.K()
            val teamDescriptionState = teamDescriptionValue as b0_2<String>
            composer.e(-3687241)
            var isVisibleValue = composer.f()
            if (isVisibleValue == empty) {
                isVisibleValue = qb.a_2.B(false, null, 2, null)
                composer.G(isVisibleValue)
            }
            composer.K()
            val isVisibleState = isVisibleValue as b0_2<Boolean>
            val companionModifier = w0.d_2.a_2.a
            val fillMaxSize = SizeKt.f(companionModifier, 0.0f, 1)
            // Fills the whole screen and paints background m_2.d behind the column.
            val backgroundModifier = b_2.h(fillMaxSize, m_2.d, null, 2)

            // Column: top bar followed by a box holding the navigation host and the snackbar
            composer.e(-1113030915)
            val columnPolicy = ColumnKt.a(Arrangement.c, w0.a_2.a_3.m, composer, 0)
            composer.e(1376089394)
            val densityLocal = CompositionLocalsKt.e
            val density = composer.z(densityLocal)
            val layoutDirectionLocal = CompositionLocalsKt.j
            val layoutDirection = composer.z(layoutDirectionLocal)
            val viewConfigurationLocal = CompositionLocalsKt.n
            val viewConfiguration = composer.z(viewConfigurationLocal)
            val nodeFactory = ComposeUiNode.Companion.b
            val columnContent = LayoutKt.b(backgroundModifier)
            // A composer whose v() is not a c_2 ends the build with a NullPointerException before
            // any node is touched; the box repeats the same check.
            if (composer.v() !is c_2) {
                x7.a_2.y()
                throw NullPointerException()
            }
            composer.r()
            // When l() is true the node is created from nodeFactory via u, and when it is false F
            // is called instead; the box makes the same choice further down.
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.F()
            }
            composer.t()
            val setMeasurePolicy = ComposeUiNode.Companion.e
            // Measure policy, density, layout direction and view configuration are applied in that
            // order, and the helper call below applies the fourth and returns the updater passed
            // to columnContent.
            Updater.b(composer, columnPolicy, setMeasurePolicy)
            val setDensity = ComposeUiNode.Companion.d
            Updater.b(composer, density, setDensity)
            val setLayoutDirection = ComposeUiNode.Companion.f
            Updater.b(composer, layoutDirection, setLayoutDirection)
            val setViewConfiguration = ComposeUiNode.Companion.g
            val columnUpdater = androidx.activity.d_2.w(composer, viewConfiguration, setViewConfiguration, composer)
            columnContent.invoke(columnUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(276693625)
            // The title is the create-team string resource uppercased with the device default
            // locale, so its casing follows that locale's rules.
            LoginPageFactory.TopBar(false, false,
                l0_2.q0(R.string.create_team_email__create_a_team, composer).uppercase(Locale.getDefault()),
                l0_2.D(composer, 890137020, true, TeamNameButtonLabel(isVisibleState, navController)),
                l0_2.D(composer, -1265990403, true, SnackbarLambda(navController, onNext)), composer,
                224256, 3)

            // Box with the navigation host and the snackbar aligned at its bottom
            composer.e(-1990474327)
            val boxPolicy = BoxKt.d(w0.a_2.a_3.b, false, composer, 0)
            composer.e(1376089394)
            val boxDensity = composer.z(densityLocal)
            val boxLayoutDirection = composer.z(layoutDirectionLocal)
            val boxViewConfiguration = composer.z(viewConfigurationLocal)
            val boxContent = LayoutKt.b(companionModifier)
            if (composer.v() !is c_2) {
                x7.a_2.y()
                throw NullPointerException()
            }
            composer.r()
            if (composer.l()) {
                composer.u(nodeFactory)
            } else {
                composer.F()
            }
            // A single helper call applies the box's policy, density, layout direction and view
            // configuration, using the setters already fetched for the column.
            val boxUpdater = androidx.activity.d_2.x(composer, composer, boxPolicy, setMeasurePolicy, composer, boxDensity, setDensity, composer, boxLayoutDirection, setLayoutDirection, composer, boxViewConfiguration, setViewConfiguration, composer)
            boxContent.invoke(boxUpdater, composer, 0)
            composer.e(2058660585)
            composer.e(-1253629305)
            // The start destination is "TeamNameRoute", and the route lambda receives all four
            // holders plus isEnabled, onCreate and flags.
            NavHostKt.b(navController, "TeamNameRoute", null, null,
                TeamNameRouteLambda(isVisibleState, navController, teamNameState, isPublicState, teamDescriptionState, isEnabled, onCreate, flags),
                composer, 56, 12)
            val alignment = w0.a_2.a_3.h
            val inspectorInfo = InspectableValueKt.a
            val alignModifier = x.b_2(alignment, false, inspectorInfo)
            companionModifier.C(alignModifier)
            val snackbarModifier = w7.d_2.J(alignModifier, 0.0f, 0.0f, 0.0f, 12.0f, 7)
            // The changed argument is derived from flags: for flags = 0x10, 0x10 shr 3 gives 2, 2
            // and 0xE gives 2, and or 0x180 yields 0x182.
            SnackbarHostKt.b(snackbarHostState, snackbarModifier, `ComposableSingletons$CreateTeamScreenKt`.snackbarLambda, composer, ((flags shr 3) and 0xE) or 0x180, 0)
            // Unwinds the eight e calls opened from the column onward in reverse order, with one L
            // after each node's inner pair of K calls, box first and column second.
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
        }
    }

    companion object {
        @JvmStatic
        fun setBooleanState(state: b0_2<Boolean>, value: Boolean) {
            state.value = value
        }
    }
}
