/*
 * Singleton event for a click on the location selector, labelled "Clicked", with equality based
 * only on type.
 */
package app.analytics

object LocationSelectorClickedEvent : InteractionEvent("LocationSelector Clicked", "Clicked") {
    override fun equals(other: Any?): Boolean = this === other || other is LocationSelectorClickedEvent

    override fun hashCode(): Int = 1254293221

    override fun toString(): String = "LocationSelectorClicked"
}
