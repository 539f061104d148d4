/*
 * Singleton preparation-run event for continuing a run, labelled "Continue", with equality based
 * on type.
 */
package app.analytics

object PrepRunContinueEvent : InteractionEvent("PreparationRun Continue", "Continue") {
    override fun equals(other: Any?): Boolean = this === other || other is PrepRunContinueEvent

    override fun hashCode(): Int = -1014786569

    override fun toString(): String = "PrepRunContinue"
}
