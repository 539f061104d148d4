// Stand-in for the chat SDK's visitor information (not served).
package zendesk.chat

class VisitorInfo private constructor(val email: String?, val name: String?) {
    /**
     * Only name and email are kept; the chat SDK's builder also takes a phone number.
     */
    class Builder internal constructor() {
        private var email: String? = null
        private var name: String? = null

        fun withEmail(email: String?) = apply { this.email = email }

        fun withName(name: String?) = apply { this.name = name }

        fun build() = VisitorInfo(email, name)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
