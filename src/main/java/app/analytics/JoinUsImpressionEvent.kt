package app.analytics

/**
 * Singleton; one impression of the join-us card.
 */
data object JoinUsImpressionEvent : InteractionEvent("JoinUs Impression", "Impression")
