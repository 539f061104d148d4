/*
 * Singleton preparation-run event for ending a run, labelled "End", with equality based on type.
 */
package app.analytics

object PrepRunEndEvent : InteractionEvent("PreparationRun End", "End") {
    override fun equals(other: Any?): Boolean = this === other || other is PrepRunEndEvent

    override fun hashCode(): Int = -981037685

    override fun toString(): String = "PrepRunEnd"
}
