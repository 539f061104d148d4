package app.repository

/**
 * The push messaging repository: takes the messaging configuration and clears it on logout.
 */
interface MessagingRepository {
    fun applyConfig(config: Map<String, Any?>)
    fun clearConfig()
}
