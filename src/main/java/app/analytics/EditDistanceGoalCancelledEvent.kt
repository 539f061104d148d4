/*
 * Singleton goal-calculator event sent when editing a distance goal is cancelled; equality is by
 * type and the hash is fixed.
 */
package app.analytics

object EditDistanceGoalCancelledEvent :
    InteractionEvent(
        "GoalCalculator Edit Distance Goal Cancelled",
        "Edit Distance Goal Cancelled",
    ) {
    override fun equals(other: Any?): Boolean = this === other || other is EditDistanceGoalCancelledEvent

    override fun hashCode(): Int = 138851633

    override fun toString(): String = "EditDistanceGoalCancelled"
}
