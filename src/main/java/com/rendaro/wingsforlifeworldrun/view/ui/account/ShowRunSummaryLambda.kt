/*
 * Composes the run summary destination. After each composition, it calls onDismissRequest(false)
 * through a remembered side effect. It then reads map, route, elevation and run data from the
 * UiStateHolder snapshot and hands them to BottomSheetOptionsContent. The back, save, delete and
 * share callbacks are fresh wrappers around AccountViewModel and the NavController, built on every
 * composition. Invoking the object runs this body, so it belongs inside composition.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.view.StringResources
import com.rendaro.wingsforlifeworldrun.view.model.UiStateHolder
import com.rendaro.wingsforlifeworldrun.view.ui.account.aboutyou.modules.BottomSheetOptionsContent
import java.time.ZonedDateTime

internal class ShowRunSummaryLambda(
    private val onDismissRequest: (Boolean) -> Unit,
    private val flags: Int,
    private val state: UiStateHolder<AccountUiState>,
    private val viewModel: AccountViewModel,
    private val navController: NavController,
) : (@JvmSuppressWildcards NavBackStackEntry, @JvmSuppressWildcards Composer, @JvmSuppressWildcards Int) -> @JvmSuppressWildcards Unit {

    fun showRunSummary(backStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
        val dismiss = onDismissRequest
        composer.startReplaceableGroup(1157296644)
        val changed = composer.changed(dismiss)
        var dismissAction = composer.rememberedValue()
        // The wrapper is remembered and replaced only when onDismissRequest changes.
        if (changed || dismissAction == Composer.Empty) {
            dismissAction = ShowRunSummaryDismissLambda(dismiss)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endReplaceableGroup()
        SideEffect(dismissAction as () -> Unit, composer, 0)

        val uiState = state.value
        val isRouteVisible = uiState.mapSettings().isRouteVisible()
        val shouldDrawRawRoute = uiState.configState().routeData().shouldDrawRawRoute()
        val shouldDrawCalibratedRoute = uiState.configState().routeData().shouldDrawCalibratedRoute()
        val elevation = uiState.configState().summary().elevation()

        // Every run field is read through safe calls. With no run data, distance, elapsed time,
        // event name and start time are all null.
        val runData = uiState.runData()
        // Distance is narrowed with toInt() only after every link in the chain is non-null.
        val distance: Int? = runData?.session()?.result()?.distance()?.toInt()
        val elapsedTime: Long? = runData?.session()?.result()?.duration()
        val runEventName: String? = runData?.session()?.name()
        // A missing title anywhere along the chain falls back to the localized default run title
        // string.
        val runTitle: String = runData?.session()?.title()?.title()
            ?: stringResource(StringResources.defaultRunTitle)

        val startTime: ZonedDateTime? = runData?.session()?.result()?.startTime()
        val laps = runData?.laps()

        // Fallbacks apply here: a null session start time uses uiState.startTime(), and a null
        // event name becomes an empty string. For example, with no run data the sheet gets the
        // ui-state start time, an empty name and the default title.
        BottomSheetOptionsContent(
            isRouteVisible,
            shouldDrawRawRoute,
            shouldDrawCalibratedRoute,
            startTime ?: uiState.startTime(),
            elevation,
            distance,
            elapsedTime,
            runEventName ?: "",
            runTitle,
            laps,
            PopBackStackAndSaveLambda(viewModel),
            PopBackStackReferenceFor(navController),
            SaveSessionLambda(viewModel),
            DeleteSessionLambda(viewModel),
            ShareRunLambda(navController),
            composer,
            1073745920,
            0x0
        )
    }

    override fun invoke(p1: NavBackStackEntry, p2: Composer, p3: Int) {
        showRunSummary(p1, p2, p3);
    }
}
