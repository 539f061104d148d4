/*
 * Composes the account destination by reading the shared deeplink state, building the callbacks
 * AccountScreen needs and passing them in one call. Two callbacks built over deeplinkState are
 * stored in the composer and rebuilt only when the composer reports deeplinkState as changed. The
 * other handler objects are created anew on every invocation. Each handler captures one piece of
 * shared state or the navController, so AccountScreen reaches navigation, loading, snackbars and
 * the deeplink only through these callbacks.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.foundation.layout.c1_2
import androidx.compose.material3.b1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import com.rendaro.wingsforlifeworldrun.view.ui.account.AccountScreen
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope

internal class AccountRouteContent(
    private val deeplinkState: MutableState<Deeplink?>,
    private val loadingState: MutableState<kotlin.Boolean>,
    private val scope: CoroutineScope,
    private val drawerState: b1_2,
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val sheetState: MutableState<kotlin.Boolean>
) : Lambda<Unit>(4), Function4<androidx.compose.animation.h_2, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        `$this$composable`: androidx.compose.animation.h_2,
        entry: NavBackStackEntry,
        composer: Composer,
        `$changed`: Int
    ) {
        androidx.compose.foundation.layout.i_2.a(c1_2.d(Modifier), composer, 6)
        // Any deeplink that is not an AccountTab, including null, becomes null here, so
        // AccountScreen only ever receives an account deeplink or nothing.
        val accountDeeplink = deeplinkState.value as? Deeplink.AccountTab
        // Remembered per deeplink state instance
        composer.startReplaceableGroup(1157296644)
        val deeplinkState2 = deeplinkState
        val `invalid$iv` = composer.changed(deeplinkState2)
        var `it$iv` = composer.rememberedValue()
        // The stored AccountDeeplinkClear is reused unless deeplinkState changed or nothing has
        // been stored in this slot yet, as on first composition, which keeps the same callback
        // instance across recompositions.
        if (`invalid$iv` || `it$iv` == Composer.Empty) {
            val value = AccountDeeplinkClear(deeplinkState2)
            composer.updateRememberedValue(value)
            `it$iv` = value
        }
        // Each startReplaceableGroup must be closed before the next one starts; an unbalanced pair
        // would misalign every remembered slot that follows.
        composer.endReplaceableGroup()
        val onDeeplinkHandled2 = `it$iv` as Function0<Unit>
        val onLoading2 = AccountLoadingHandler(loadingState)
        val showSnackbar2 = AccountSnackbarHandler(scope, drawerState, activity)
        val onNavigate2 = AccountNavigateHandler(navController)
        val onNavigateUp2 = AccountNavigateUp(navController)
        val deeplink2 = AccountDeeplinkHandler(deeplinkState, navController)
        composer.startReplaceableGroup(1157296644)
        val deeplinkState3 = deeplinkState
        val `invalid$iv2` = composer.changed(deeplinkState3)
        var `it$iv2` = composer.rememberedValue()
        // The same reuse rule as above applies to the tab-selection callback built over
        // deeplinkState.
        if (`invalid$iv2` || `it$iv2` == Composer.Empty) {
            val value2 = AccountTabSelected(deeplinkState3)
            composer.updateRememberedValue(value2)
            `it$iv2` = value2
        }
        composer.endReplaceableGroup()
        val onTabSelected2 = `it$iv2` as Function1<String, Unit>
        val onScrollToTop2 = AccountResetHandler(sheetState)
        AccountScreen(
            accountDeeplink,
            onDeeplinkHandled2,
            onLoading2,
            showSnackbar2,
            onNavigate2,
            onNavigateUp2,
            deeplink2,
            onTabSelected2,
            onScrollToTop2,
            composer,
            0
        )
    }
}
