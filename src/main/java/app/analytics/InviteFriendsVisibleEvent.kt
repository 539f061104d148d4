/*
 * Singleton event for invite friends becoming visible, labelled "Visible", with equality based
 * only on type.
 */
package app.analytics

object InviteFriendsVisibleEvent : InteractionEvent("InviteFriends Visible", "Visible") {
    override fun equals(other: Any?): Boolean = this === other || other is InviteFriendsVisibleEvent

    override fun hashCode(): Int = -1517452876

    override fun toString(): String = "InviteFriendsVisible"
}
