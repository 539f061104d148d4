/*
 * Singleton checklist event for turning GPS on, passing name and label by position; equality is by
 * type alone.
 */
package app.analytics

object ChecklistTurnGpsOnEvent : InteractionEvent("Checklist Turn GPS On", "Turn GPS On") {
    override fun equals(other: Any?): Boolean = this === other || other is ChecklistTurnGpsOnEvent

    override fun hashCode(): Int = -469534892

    override fun toString(): String = "ChecklistTurnGpsOn"
}
