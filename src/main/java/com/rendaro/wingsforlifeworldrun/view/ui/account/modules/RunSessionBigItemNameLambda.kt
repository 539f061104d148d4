/*
 * Builds the uppercased display name for a run session: a training run uses its own title or a
 * default training name, and any other type uses the world-run title string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import java.util.Locale
import app.config2.RunSessionData

internal class RunSessionBigItemNameLambda(
    private val state: RunSessionData,
    private val context: Context
) : () -> String {
    override fun invoke() = let {
        val runSession = state.runSession
        val raw = if (runSession.run.type == RunSessionType.Training) {
            runSession.run.title ?: context.getString(R.string.training_run_default_name)
        } else {
            context.getString(R.string.wings_for_life_world_run_title)
        }
        // Uppercasing follows the device's default locale.
        raw.uppercase(Locale.getDefault())
    }
}
