/*
 * A view of a named training partner, labelled Viewed::name; equality and hash follow the partner
 * name alone, so equal names give equal events.
 */
package app.analytics

class TrainingPartnerViewedEvent(val partnerName: String) :
    InteractionEvent(
        name = "TrainingPartnerInteraction Viewed",
        label = "Viewed::$partnerName",
    ) {
    override fun equals(other: Any?): Boolean = other is TrainingPartnerViewedEvent && partnerName == other.partnerName

    override fun hashCode(): Int = partnerName.hashCode()

    override fun toString(): String = "TrainingPartnerViewed(partnerName=$partnerName)"
}
