/*
 * The run-start interaction event; every RunStartedEvent is equal, shares one fixed hash and
 * prints RunStarted.
 */
package app.analytics

object RunStartedEvent : InteractionEvent("Run Started", "Started") {
    override fun equals(other: Any?): Boolean = this === other || other is RunStartedEvent

    override fun hashCode(): Int = -1470385718

    override fun toString(): String = "RunStarted"
}
