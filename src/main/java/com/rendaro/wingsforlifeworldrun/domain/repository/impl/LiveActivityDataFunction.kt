/*
 * Turns the race-state tuples and flags into the fields of one LiveActivityData. Title, value and
 * units are each picked by a fixed precedence: being caught wins, then the quintuple's fifth flag,
 * then the quadruple's fourth flag or the sign of the quintuple's third value. Text comes from
 * string resources and is upper-cased in the default locale. Only the caught case queries the
 * repository.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.content.Context
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.formatDurationOrPlaceholder
import com.rendaro.wingsforlifeworldrun.domain.util.formatPace
import com.rendaro.wingsforlifeworldrun.model.common.Quadruple
import com.rendaro.wingsforlifeworldrun.model.common.Quintuple
import app.config2.LiveActivityData
import java.util.Locale
import kotlin.math.max

/**
 * Builds the live activity data and passes the first flag through unchanged.
 */
internal class LiveActivityDataFunction(private val context: Context, private val repository: RunningStateRepositoryImpl) {

    suspend operator fun invoke(
        didStartCountdownPreRace: Boolean,
        useKilometers: Boolean,
        didCatchRunner: Boolean,
        quadrupleData: Quadruple<String, Int, Double?, Boolean>,
        quintupleData: Quintuple<String, Long, Int, Double, Boolean>
    ): Pair<LiveActivityData, Boolean> {
        val unitsText = context.getString(
            when(useKilometers){
                true -> R.string.demo_run_run_data__distance_kilometers
                else -> R.string.demo_run_run_data__distance_miles
            }
        ).uppercase(Locale.getDefault())

        // Example: not caught, fifth flag false and third value 3 gives the behind title, while a
        // third value of 0 or below falls through to the pre-race title.
        val title = when {
            didCatchRunner -> context.getString(R.string.liveactivity_cc_caught_title)
            quintupleData.fifth -> context.getString(R.string.liveactivity_cc_start_title)
            quintupleData.third > 0 -> context.getString(R.string.liveactivity_cc_behind_title)
            else -> context.getString(R.string.liveactivity_pre_race_title)
        }.uppercase(Locale.getDefault())

        // Unlike the title, this checks the quadruple's fourth flag and shows the countdown
        // integer from resources ahead of the third-value checks.
        val value = when {
            didCatchRunner -> ""
            quintupleData.fifth -> "0"
            quadrupleData.fourth -> {
                val startCountdown = context.resources.getInteger(R.integer.cc_starts_countdown)
                String.format("$startCountdown")
            }
            quintupleData.third <= 0 -> quintupleData.second.toString()
            else -> quintupleData.first
        }.uppercase(Locale.getDefault())

        val units = when {
            didCatchRunner -> ""
            quadrupleData.fourth || quintupleData.fifth -> {
                context.getString(R.string.home_pre_race_not_reg__sec)
            }
            quintupleData.third <= 0 -> context.getString(R.string.home_pre_race_not_reg__min)
            else -> unitsText
        }.uppercase(Locale.getDefault())

        // When caught, the pace comes from the race result of the latest stored location.
        // Otherwise it comes from the quadruple's third value, and a null or blank result falls
        // back to the pace placeholder.
        val rollingPaceSeconds = if (didCatchRunner) {
           val lastLocation = repository.locationDao.getLatest()
            repository.calculateRaceResult(lastLocation).let { result ->
                result.distance.toInt().formatPace(result.durationInSeconds, useKilometers)
                    ?.takeIf { it.isNotBlank() }
                    ?: context.getString(R.string.pace_placeholder)
            }
        } else quadrupleData.third?.let { pace ->
            pace.formatDurationOrPlaceholder(
                useKilometers,
                context.getString(R.string.pace_placeholder)
            ).takeIf { it.isNotBlank() } ?: context.getString(R.string.pace_placeholder)
        } ?: context.getString(R.string.pace_placeholder)

        // Fills the set_goal_min_mi format with the unit name, whereas unitsText is the bare unit
        // name.
        val unitText = String.format(
            context.getString(R.string.set_goal_min_mi),
            context.getString(
                when(useKilometers){
                    true -> R.string.demo_run_run_data__distance_kilometers
                    else -> R.string.demo_run_run_data__distance_miles
                }
            )
        ).uppercase(Locale.getDefault())
        val distance = quadrupleData.second
        // A caught runner with no positive distance shows 100 instead: distance 0 gives 100, while
        // 250 stays 250.
        val warningDistance = if (didCatchRunner && distance <= 0) 100 else distance
        // Progress maximum example, not caught, distance 1000 and third value positive:
        // yourDistance 500 gives max(150, 500) = 500, and yourDistance 2000 caps at 1000.
        val yourDistance = quintupleData.fourth

        // Maximum of the progress bar
        val catchUpMax =
            if (didCatchRunner) distance.toDouble().takeIf { it > 0 } ?: 100.0
            else if (yourDistance > distance) distance.toDouble()
            else max(if (quintupleData.third > 0) 0.15 * distance else 0.0, yourDistance)

        return Pair(LiveActivityData(
                title,
                value,
                units,
                unitsText,
                unitText,
                quadrupleData.first,
                warningDistance,
                rollingPaceSeconds,
                catchUpMax,
                didCatchRunner,
            ),
            didStartCountdownPreRace
        )
    }
}
