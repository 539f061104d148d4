/*
 * Describes the two slider filters, distance and pace, and how each turns its configured raw range
 * into slider bounds and its chosen range into a label. At construction each subclass converts
 * fromValue and toValue into minValue and maxValue in slider units. When value is set, it holds
 * the slider's chosen range in those same units. label() turns the range start and end back into
 * raw units and formats them with the unit name, using the bounds when value is null.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.formatDistance
import com.rendaro.wingsforlifeworldrun.domain.util.formatMinutesSeconds
import com.rendaro.wingsforlifeworldrun.domain.util.roundToThirties
import java.math.RoundingMode
import java.util.Locale
import kotlin.ranges.ClosedFloatingPointRange

sealed class FilterOption private constructor (
    val resTitleId: Int,
    val minValue: Int,
    val maxValue: Int,
    open val value: ClosedFloatingPointRange<Float>?,
) {
    /**
     * fromValue and toValue are meters; 1609 meters count as one mile.
     */
    data class Distance (
        val isDistanceInKm: Boolean,
        val fromValue: Int,
        val toValue: Int,
        override val value: ClosedFloatingPointRange<Float>? = null
    ) : FilterOption(
        resTitleId = R.string.filter_slider__distance,
        // Converts meters to km or miles, rounding up when the fractional part exceeds one half
        minValue = (fromValue.toDouble() / (if (isDistanceInKm) 1000 else 1609)).let {
            /**
             * Exactly one half keeps the lower number, and toInt() drops any fraction. For km,
             * 2600 m gives 2.6 and then 3, while 2500 m gives 2.5 and then 2.
             */
            val decimalPart = it % 1
            val roundedValue: Double = if (decimalPart > 0.5) {
                it + (1 - decimalPart)
            } else {
                it
            }
            roundedValue.toInt()
        },
        maxValue = (toValue.toDouble() / (if (isDistanceInKm) 1000 else 1609)).let {
            val decimalPart = it % 1
            val roundedValue: Double = if (decimalPart > 0.5) {
                it + (1 - decimalPart)
            } else {
                it
            }
            roundedValue.toInt()
        },
        value = value
    ) {
        @Composable
        override fun label(): String {
            // The range ends are truncated to whole units and turned back into meters, so a km
            // value of 3.7..10.0 formats 3000 and 10000 meters.
            return buildString {
                append(
                    ((value?.start?.toInt() ?: minValue) * if (isDistanceInKm) 1000 else 1609).formatDistance(
                        metric = isDistanceInKm,
                        fractionalPrecision = FractionalPrecision.Shortened
                    )
                )
                append(" - ")
                append(
                    ((value?.endInclusive?.toInt() ?: maxValue) * if (!isDistanceInKm) 1609 else 1000).formatDistance(
                        metric = isDistanceInKm,
                        fractionalPrecision = FractionalPrecision.Shortened
                    )
                )
                append(" ")
                append(getDistanceUnitLabel(isDistanceInKm))
            }
        }
    }
    
    /**
     * fromValue and toValue come in seconds per kilometre, as the meetup sheet fills them from
     * config. Through roundToThirties the lower bound rounds up and the upper bound rounds down.
     */
    data class Pace(
        val isDistanceInKm: Boolean,
        val fromValue: Int,
        val toValue: Int,
        override val value: ClosedFloatingPointRange<Float>? = null,
    ) : FilterOption(
        resTitleId = R.string.pace_plain,
        minValue = fromValue.roundToThirties(isDistanceInKm, RoundingMode.UP),
        maxValue = toValue.roundToThirties(isDistanceInKm, RoundingMode.DOWN),
        value = value
    ) {
        @Composable
        override fun label(): String {
            return buildString {
                append(
                    formatMinutesSeconds(
                        ((value?.start?.toInt() ?: minValue) * 30).let {
                            val remainder = it % 30
                            if (remainder >= 15) {
                                it + (30 - remainder)
                            } else {
                                it - remainder
                            }
                        }.toLong()
                    )
                )
                append(" - ")
                append(
                    formatMinutesSeconds(
                        ((value?.endInclusive?.toInt() ?: maxValue) * 30).let {
                            val remainder = it % 30
                            if (remainder >= 15) {
                                it + (30 - remainder)
                            } else {
                                it - remainder
                            }
                        }.toLong()
                    )
                )
                append(" ")
                // The resource is a template with one string specifier. It is lowercased in the
                // default locale and then filled with the kilometre or mile label.
                append(
                    stringResource(R.string.set_goal_min_mi).lowercase(Locale.getDefault())
                        .formatWithDistanceUnit(isDistanceInKm)
                )
            }
        }
    }

    /**
     * Composable because labels read string resources.
     */
    @Composable abstract fun label(): String
}

/** The distance unit's label: kilometres or miles. */
@Composable
private fun getDistanceUnitLabel(isMetricUnit: Boolean): String =
    if (isMetricUnit) {
        stringResource(R.string.demo_run_run_data__distance_kilometers)
    } else {
        stringResource(R.string.demo_run_run_data__distance_miles)
    }

/** Fills this template's one string specifier with the distance unit's label. */
@Composable
private fun String.formatWithDistanceUnit(isMetricUnit: Boolean): String =
    String.format(this, getDistanceUnitLabel(isMetricUnit))
