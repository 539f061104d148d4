/*
 * Screen data: the goal config, the last action, and the saved goal.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

import app.config2.GoalConfig

data class GoalSettingData(
    val config: GoalConfig,
    val goalAction: GoalAction = GoalAction.None,
    val updatedGoal: Int = 0,
)
