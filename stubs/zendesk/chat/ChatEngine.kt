// Stand-in for the chat SDK's chat engine (not served): names the engine the messaging screen
// talks to.
package zendesk.chat

import zendesk.messaging.Engine

class ChatEngine private constructor() : Engine {
    override val id: String = "chat"

    companion object {
        @JvmStatic
        fun engine(): Engine = ChatEngine()
    }
}
