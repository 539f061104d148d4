/*
 * Singleton event for a click on invite friends, labelled "Clicked", with equality based only on
 * type.
 */
package app.analytics

object InviteFriendsClickedEvent : InteractionEvent("InviteFriends Clicked", "Clicked") {
    override fun equals(other: Any?): Boolean = this === other || other is InviteFriendsClickedEvent

    override fun hashCode(): Int = -1123671703

    override fun toString(): String = "InviteFriendsClicked"
}
