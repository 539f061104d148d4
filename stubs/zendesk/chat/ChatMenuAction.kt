// Stand-in for the chat SDK's chat menu actions (not served).
package zendesk.chat

enum class ChatMenuAction { END_CHAT, EMAIL_TRANSCRIPT }
