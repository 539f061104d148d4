/*
 * Singleton event for signing out, sending the same text as name and label, with type-based
 * equality.
 */
package app.analytics

object SignedOutEvent :
    InteractionEvent(
        name = "Signed Out",
        label = "Signed Out",
    ) {
    override fun equals(other: Any?): Boolean = this === other || other is SignedOutEvent

    override fun hashCode(): Int = -977746396

    override fun toString(): String = "SignedOut"
}
