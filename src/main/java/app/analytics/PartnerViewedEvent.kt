/*
 * Event for viewing a partner, with the partner name in the label, so partner "x" gives
 * "Viewed::x". Equality and hash use only partnerName.
 */
package app.analytics

class PartnerViewedEvent(val partnerName: String) :
    InteractionEvent(
        name = "PartnerInteraction Viewed",
        label = "Viewed::$partnerName",
    ) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartnerViewedEvent) return false
        return partnerName == other.partnerName
    }

    override fun hashCode(): Int = partnerName.hashCode()

    override fun toString(): String = "PartnerViewed(partnerName=$partnerName)"
}
