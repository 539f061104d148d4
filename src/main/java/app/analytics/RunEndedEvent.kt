/*
 * The run-end analytics event; any RunEndedEvent compares equal and prints as RunEnded.
 */
package app.analytics

object RunEndedEvent : InteractionEvent("Run End", "End") {
    override fun equals(other: Any?): Boolean = this === other || other is RunEndedEvent

    override fun hashCode(): Int = 1529837411

    override fun toString(): String = "RunEnded"
}
