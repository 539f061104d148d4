/*
 * Records setting or editing a distance goal. isGoalSet picks both the event name and the label
 * prefix, and the label then appends the distance text and the unit value chosen by isKM. Equality
 * compares all three fields, and the hash combines them in a fixed order.
 */
package app.analytics

import com.rendaro.wingsforlifeworldrun.model.setting.DistanceUnit

class DistanceGoalInteractionEvent(val isGoalSet: Boolean, val distance: String, val isKM: Boolean) :
    InteractionEvent(
        name = calculatorName(isGoalSet),
        label = goalLabel(isGoalSet, distance, isKM),
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DistanceGoalInteractionEvent) return false
        if (isGoalSet != other.isGoalSet) return false
        if (distance != other.distance) return false
        return isKM == other.isKM
    }

    override fun hashCode(): Int {
        var result = if (isGoalSet) 1 else 0
        // Example: with isGoalSet true, a distance hash of h and isKM false, the result is (31 +
        // h) * 31 + 0. Int arithmetic wraps on overflow.
        result = (result * 31 + distance.hashCode()) * 31
        return result + if (isKM) 1 else 0
    }

    override fun toString(): String =
        "DistanceGoalInteraction(isGoalSet=$isGoalSet, distance=$distance, isKM=$isKM)"

    companion object {
        private fun calculatorName(isGoalSet: Boolean) =
            if (isGoalSet) {
                "GoalCalculator Edit Distance Goal"
            } else {
                "GoalCalculator Set Distance Goal"
            }

        private fun goalLabel(isGoalSet: Boolean, distance: String, isKM: Boolean): String {
            val goalSet = if (isGoalSet.not()) "Set Distance Goal" else "Edit Distance Goal"
            // With isGoalSet false, distance "10" and isKM true, the label is "Set Distance
            // Goal::10::" followed by DistanceUnit.Kilometer.value.
            return "$goalSet::$distance::${(if (isKM) DistanceUnit.Kilometer else DistanceUnit.Mile).value}"
        }
    }
}
