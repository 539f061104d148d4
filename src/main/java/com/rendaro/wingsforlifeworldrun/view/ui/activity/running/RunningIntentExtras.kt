/*
 * Holds the intent extra key shared by starting and reading RunningActivity.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.running

import com.rendaro.wingsforlifeworldrun.model.race.RunStartMode

object RunningIntentExtras {
    val RUN_START_MODE_EXTRA = RunStartMode::class.simpleName
}
