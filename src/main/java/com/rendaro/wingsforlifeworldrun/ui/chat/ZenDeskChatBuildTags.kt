/*
 * Adds chat visitor tags built from a preference value, the locale's country, fixed year and
 * platform tags, skipping silently when providers are null.
 */
package com.rendaro.wingsforlifeworldrun.ui.chat

import java.util.Locale
import zendesk.chat.Chat

internal class ZenDeskChatBuildTags(
    private val zenDeskChat: ZenDeskChat
) {
    suspend operator fun invoke() {
        val signinMethod = zenDeskChat.userPreferences.getLanguageFirst()
        val country = Locale.getDefault().country

        Chat.INSTANCE.providers()?.profileProvider()?.addVisitorTags(
            listOf(signinMethod, "year_2022", country, "android"),
            null
        )
    }
}
