// Stand-in for the chat SDK's chat screen configuration (not served).
package zendesk.chat

import zendesk.messaging.Configuration

class ChatConfiguration private constructor(
    val preChatFormEnabled: Boolean,
    val offlineFormEnabled: Boolean,
    val transcriptEnabled: Boolean,
    val chatMenuActions: List<ChatMenuAction>,
    val phoneFieldStatus: PreChatFormFieldStatus,
    val departmentFieldStatus: PreChatFormFieldStatus,
) : Configuration {
    /**
     * The chat SDK's builder also sets name and email field statuses, which this builder lacks.
     */
    class Builder internal constructor() {
        private var preChatFormEnabled = true
        private var offlineFormEnabled = true
        private var transcriptEnabled = true
        private var chatMenuActions = ChatMenuAction.values().toList()
        private var phoneFieldStatus = PreChatFormFieldStatus.OPTIONAL
        private var departmentFieldStatus = PreChatFormFieldStatus.OPTIONAL

        fun withPreChatFormEnabled(enabled: Boolean) = apply { preChatFormEnabled = enabled }

        fun withOfflineFormEnabled(enabled: Boolean) = apply { offlineFormEnabled = enabled }

        fun withTranscriptEnabled(enabled: Boolean) = apply { transcriptEnabled = enabled }

        fun withChatMenuActions(vararg actions: ChatMenuAction) = apply { chatMenuActions = actions.toList() }

        fun withPhoneFieldStatus(status: PreChatFormFieldStatus) = apply { phoneFieldStatus = status }

        fun withDepartmentFieldStatus(status: PreChatFormFieldStatus) = apply { departmentFieldStatus = status }

        fun build() = ChatConfiguration(
            preChatFormEnabled, offlineFormEnabled, transcriptEnabled, chatMenuActions,
            phoneFieldStatus, departmentFieldStatus,
        )
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
