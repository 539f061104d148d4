/*
 * Renders the goal setting destination. After each composition, a remembered side effect calls
 * onDismissRequest(false). Then GoalSettingScreen is shown for the back stack entry, with up
 * navigation bound to the NavController. Invoking the object runs this composable body directly.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SideEffect
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.rendaro.wingsforlifeworldrun.view.ui.goal.GoalSettingScreen

internal class GoalSettingRouteLambda(
  private val onDismissRequest: (Boolean) -> Unit,
  private val flags: Int,
  private val navController: NavController
) :
  (NavBackStackEntry, Composer, Int) -> Unit {

  fun receiverOf(backStackEntry: NavBackStackEntry, composer: Composer, i: Int) {
    val dismiss = onDismissRequest
    // The remembered wrapper is rebuilt only when onDismissRequest changes, so the side effect
    // lambda stays stable between recompositions.
    composer.startReplaceableGroup(1157296644)
    val changed = composer.changed(dismiss)
    var dismissAction = composer.rememberedValue()
    if (changed || dismissAction == Composer.Empty) {
      dismissAction = GoalSettingDismissLambda(dismiss)
      composer.updateRememberedValue(dismissAction)
    }
    composer.endReplaceableGroup()
    SideEffect(dismissAction as () -> Unit, composer, 0)

    // A new PopBackStackReference is created on every composition.
    GoalSettingScreen(
      backStackEntry = backStackEntry,
      navigateUp = PopBackStackReference(navController),
      composer, 0x8
    )
  }

  override fun invoke(p1: NavBackStackEntry, p2: Composer, p3: Int) {
    receiverOf(p1, p2, p3)
  }
}
