/*
 * Two singleton states: None by default, Saved after a goal save.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal

sealed interface GoalAction {

    object None : GoalAction

    object Saved : GoalAction

}
