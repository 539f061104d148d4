/*
 * A click on a named training partner, sent with the label Clicked::name; two such events are
 * equal, and hash alike, exactly when their partner names match.
 */
package app.analytics

class TrainingPartnerClickedEvent(val partnerName: String) :
    InteractionEvent(
        name = "TrainingPartnerInteraction Clicked",
        label = "Clicked::$partnerName",
    ) {
    override fun equals(other: Any?): Boolean = other is TrainingPartnerClickedEvent && partnerName == other.partnerName

    override fun hashCode(): Int = partnerName.hashCode()

    override fun toString(): String = "TrainingPartnerClicked(partnerName=$partnerName)"
}
