// Stand-in for the chat SDK's pre-chat form field states (not served).
package zendesk.chat

enum class PreChatFormFieldStatus { REQUIRED, OPTIONAL, HIDDEN }
