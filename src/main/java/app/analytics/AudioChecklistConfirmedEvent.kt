/*
 * Singleton checklist event for confirming audio, passing name and label by position; equality
 * matches any instance of this type.
 */
package app.analytics

object AudioChecklistConfirmedEvent : InteractionEvent("Checklist", "Confirm Audio") {
    override fun equals(other: Any?): Boolean = this === other || other is AudioChecklistConfirmedEvent

    override fun hashCode(): Int = -1313581343

    override fun toString(): String = "AudioChecklistConfirmed"
}
