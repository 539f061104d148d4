/*
 * Connects the activity's new-intent callbacks to navigation while the effect is active. Each
 * invocation builds a DeeplinkIntentConsumer over the activity, navController and deeplinkState
 * and registers it with the activity. It then returns an IntentListenerDisposable holding that
 * same activity and listener instance, which the effect uses when it is disposed.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class DeeplinkDisposableEffect(
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val deeplinkState: MutableState<Deeplink?>
) : Lambda<DisposableEffectResult>(1), Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = DeeplinkIntentConsumer(activity, navController, deeplinkState)
        activity.addOnNewIntentListener(listener)
        return IntentListenerDisposable(activity, listener)
    }
}
