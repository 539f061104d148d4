/*
 * Singleton checklist event for a click on Register Now, with the label "Register Now::Clicked"
 * and equality based only on type.
 */
package app.analytics

object ChecklistRegisterNowClickedEvent :
    InteractionEvent(
        name = "Checklist Register Now Clicked",
        label = "Register Now::Clicked",
    ) {
    override fun equals(other: Any?): Boolean = this === other || other is ChecklistRegisterNowClickedEvent

    override fun hashCode(): Int = 1361145548

    override fun toString(): String = "ChecklistRegisterNowClicked"
}
