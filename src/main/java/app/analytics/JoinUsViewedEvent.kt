package app.analytics

/**
 * Singleton; the join-us card was shown.
 */
data object JoinUsViewedEvent : InteractionEvent("JoinUs Viewed", "Viewed")
