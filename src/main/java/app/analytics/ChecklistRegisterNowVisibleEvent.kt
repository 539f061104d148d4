/*
 * Singleton checklist event for Register Now becoming visible, with the label "Register
 * Now::Visible" and type-based equality.
 */
package app.analytics

object ChecklistRegisterNowVisibleEvent :
    InteractionEvent(
        name = "Checklist Register Now Visible",
        label = "Register Now::Visible",
    ) {
    override fun equals(other: Any?): Boolean = this === other || other is ChecklistRegisterNowVisibleEvent

    override fun hashCode(): Int = 967364375

    override fun toString(): String = "ChecklistRegisterNowVisible"
}
