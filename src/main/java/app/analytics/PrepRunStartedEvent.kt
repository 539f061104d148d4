/*
 * Singleton preparation-run event sent when a run starts, labelled "Started", with equality based
 * on type.
 */
package app.analytics

object PrepRunStartedEvent : InteractionEvent("PreparationRun Started", "Started") {
    override fun equals(other: Any?): Boolean = this === other || other is PrepRunStartedEvent

    override fun hashCode(): Int = 1274965297

    override fun toString(): String = "PrepRunStarted"
}
