/*
 * Turns intents delivered to the main activity into a deeplink, stores it in Compose state and
 * navigates to the matching tab when that tab is not already shown; an intent that yields no
 * deeplink changes nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.util.Consumer
import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.model.deeplink.Deeplink

internal class DeeplinkIntentConsumer(
  private val activity: MainActivity,
  private val navController: NavHostController,
  private val deeplinkState: MutableState<Deeplink?>
) : Consumer<Intent> {
  override fun accept(intent: Intent) {
    activity.getDeeplink(intent).let { deeplink ->
      if (deeplink != null) {
        // The state is set before the route check, so a deeplink for the tab already on screen
        // still updates it.
        deeplinkState.value = deeplink
        // Only navigate when the current destination is not already the deeplink's route.
        if (navController.currentDestination?.route != deeplink.toMainRoute().route) {
          MainActivity.navigateTo(navController, deeplink.toMainRoute())
        }
      }
    }
  }
}
