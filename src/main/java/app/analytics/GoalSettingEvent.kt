package app.analytics

/**
 * Interactions with the goal setting dialog.
 */
sealed class GoalSettingEvent(label: String) : InteractionEvent("GoalSetting $label", label) {
    data object Closed : GoalSettingEvent("Closed")
}
