// Stand-in for the chat SDK's providers configuration (not served): the visitor to chat as.
package zendesk.chat

class ChatProvidersConfiguration private constructor(val visitorInfo: VisitorInfo?) {
    class Builder internal constructor() {
        private var visitorInfo: VisitorInfo? = null

        fun withVisitorInfo(visitorInfo: VisitorInfo) = apply { this.visitorInfo = visitorInfo }

        fun build() = ChatProvidersConfiguration(visitorInfo)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
