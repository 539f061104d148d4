/*
 * Singleton preparation-run event sent on completion, labelled "Completed", with equality based on
 * type.
 */
package app.analytics

object PrepRunCompletedEvent : InteractionEvent("PreparationRun Completed", "Completed") {
    override fun equals(other: Any?): Boolean = this === other || other is PrepRunCompletedEvent

    override fun hashCode(): Int = 1901836027

    override fun toString(): String = "PrepRunCompleted"
}
