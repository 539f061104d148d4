/*
 * Singleton interaction event for account creation, sending the same text as name and label, with
 * type-based equality.
 */
package app.analytics

object AccountCreatedEvent :
    InteractionEvent(
        name = "Account Created",
        label = "Account Created",
    ) {
    override fun equals(other: Any?): Boolean = this === other || other is AccountCreatedEvent

    override fun hashCode(): Int = -404752471

    override fun toString(): String = "AccountCreated"
}
