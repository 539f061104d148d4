/*
 * Event for a click on a partner, with the partner name in the label, so partner "x" gives
 * "Clicked::x". Equality and hash use only partnerName.
 */
package app.analytics

class PartnerClickedEvent(val partnerName: String) :
    InteractionEvent(
        name = "PartnerInteraction Clicked",
        label = "Clicked::$partnerName",
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerClickedEvent) return false
        return partnerName == other.partnerName
    }

    override fun hashCode(): Int = partnerName.hashCode()

    override fun toString(): String = "PartnerClicked(partnerName=$partnerName)"
}
