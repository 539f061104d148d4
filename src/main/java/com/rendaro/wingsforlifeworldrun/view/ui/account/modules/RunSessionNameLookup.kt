/*
 * Produces the display title for the held run session, uppercased with the device's default
 * locale.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.model.race.RunSessionType
import java.util.Locale
import app.config2.RunSessionData

class RunSessionNameLookup(
    private val sessionHolder: RunSessionData,
private val context: Context
)  : () -> String{


    override fun invoke(): String {
        val run = sessionHolder.runSession.run
        // A training run uses its own title, or the default training name when the title is null;
        // every other type gets the world run title. For example, a title of "Morning jog" becomes
        // "MORNING JOG".
        var name = when (run.type) {
            RunSessionType.Training -> {
                run.title ?: context.getString(R.string.training_run_default_name)
            }
            else -> {
                context.getString(R.string.wings_for_life_world_run_title)
            }
        }
        val local = Locale.getDefault()
        name = name.uppercase(local)
        return name
    }
}
