/*
 * Wraps a Material slider that shows a goal distance converted by distanceInUnit. It reports each
 * move back as an integer, rounded to a fixed precision and multiplied by 1000 or 1609.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.goal.components

import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import com.rendaro.wingsforlifeworldrun.R
import com.rendaro.wingsforlifeworldrun.domain.util.FractionalPrecision
import com.rendaro.wingsforlifeworldrun.domain.util.distanceInUnit
import com.rendaro.wingsforlifeworldrun.view.theme.amber
import com.rendaro.wingsforlifeworldrun.view.theme.saffron
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

@Composable
fun GoalDistanceSlider(
    distance: Int,
    onValueChange: (Int) -> Unit,
    inMeters: Boolean = true

) {
    val value = distanceInUnit(distance, inMeters).toFloat()
    // Integer division comes first, then 0.1f steps. Example: a maximum of 100000 gives 100 / 0.1
    // − 1 = 999 steps, or 1000 intervals over the range.
    val maxSteps = if (inMeters) {
        (integerResource(id = R.integer.max_distance_goal_in_meters) / 1000 / 0.1f - 1).toInt()
    } else {
        (integerResource(id = R.integer.max_distance_goal_in_miles) / 1000 / 0.1f - 1).toInt()
    }
    // Integer division drops any remainder, so 42195 becomes 42 for either bound.
    val range = (integerResource(id = R.integer.min_distance_goal_in_meters) / 1000).toFloat().let {
        val max = if (inMeters) {
            (integerResource(id = R.integer.max_distance_goal_in_meters) / 1000).toFloat()
        } else {
            (integerResource(id = R.integer.max_distance_goal_in_miles) / 1000).toFloat()
        }
        it..max
    }
    val colors = SliderDefaults.colors(thumbColor = amber, activeTickColor = amber, inactiveTickColor = saffron)
    // Rebuilt only when the callback or the unit flag changes, so the slider keeps the same lambda
    // across other recompositions.
    val scaledValueChange = remember(onValueChange, inMeters) {
        { newValue: Float ->
            val customizedDistance =
                BigDecimal(newValue.toString()).setScale(FractionalPrecision.Shortened.value, RoundingMode.HALF_EVEN)
                    .toFloat() * (if (inMeters) 1000 else 1609)

            // Example: if the precision were 1 digit, 12.34 becomes 12.3. That gives 12300 with
            // the factor 1000, or 19790.7, rounded to 19791, with 1609. Going through toString
            // makes BigDecimal round the float's printed decimal rather than its exact binary
            // value.
            onValueChange.invoke(customizedDistance.roundToInt())
            Unit
        }
    }

    Slider(
        value = value,
        onValueChange = scaledValueChange,
        modifier = Modifier.testTag("GOAL_SLIDER"),
        valueRange = range,
        steps = maxSteps,
        colors = colors
    )
}
