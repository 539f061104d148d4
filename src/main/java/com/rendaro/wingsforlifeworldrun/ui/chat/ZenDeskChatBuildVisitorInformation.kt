/*
 * Takes the first emitted user info and sets it as the chat visitor's email and name through a new
 * providers configuration.
 */
package com.rendaro.wingsforlifeworldrun.ui.chat

import kotlinx.coroutines.flow.first
import zendesk.chat.Chat
import zendesk.chat.ChatProvidersConfiguration
import zendesk.chat.VisitorInfo

internal class ZenDeskChatBuildVisitorInformation(
    private val zenDeskChat: ZenDeskChat
) {
    suspend operator fun invoke() {
        val user = zenDeskChat.userPreferences.getUserInfo().first()
        // With no stored user, the chat configuration is left unchanged.
        user ?: return

        val visitor = VisitorInfo.builder()
            .withEmail(user.email)
            .withName(user.name ?: "")
            .build()

        Chat.INSTANCE.setChatProvidersConfiguration(
            ChatProvidersConfiguration.builder()
                .withVisitorInfo(visitor)
                .build()
        )
    }
}
