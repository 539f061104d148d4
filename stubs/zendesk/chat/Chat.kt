// Stand-in for the chat SDK's entry point (not served): keeps the app id, the visitor
// configuration and the visitor tags in memory; there is no chat service behind it.
package zendesk.chat

import android.content.Context

enum class Chat {
    INSTANCE;

    private var providers: Providers? = null

    var appId: String? = null
        private set

    /** The visitor configuration set last, or null after a reset. */
    var providersConfiguration: ChatProvidersConfiguration? = null
        private set

    fun init(context: Context, appId: String) {
        this.appId = appId
        if (providers == null) providers = Providers()
    }

    /** Null until [init] has run. */
    fun providers(): Providers? = providers

    fun setChatProvidersConfiguration(configuration: ChatProvidersConfiguration) {
        providersConfiguration = configuration
    }

    /** Forgets the visitor: its configuration and tags. */
    fun resetIdentity() {
        providersConfiguration = null
        providers?.profileProvider()?.clearVisitorTags()
    }
}

class Providers internal constructor() {
    private val profileProvider = ProfileProvider()

    fun profileProvider(): ProfileProvider = profileProvider
}
