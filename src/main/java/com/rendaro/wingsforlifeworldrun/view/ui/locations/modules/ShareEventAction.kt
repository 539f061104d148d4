/*
 * Shares an event as text through `shareText` with the held context. The text is the event name, a
 * blank line, and then a link.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import android.content.Context
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareText

internal class ShareEventAction(
    private val eventData: RunEventData,
    private val eventId: String,
    private val isRegistered: Boolean?,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        val event = eventData.event
        val registration = event.registration.canRegister
        val matchesEvent = registration && event.id == eventId
        // The join-or-register link is used only when `canRegister` is true, the event id equals
        // `eventId`, and `isRegistered` is true. For example, a null `isRegistered` falls back to
        // `shareUrl`.
        val shareUrl = if (matchesEvent && (isRegistered == true)) {
            event.shareUrlJoinOrRegister
        } else {
            event.shareUrl
        }
        val text = "${event.name}\n\n$shareUrl"
        shareText(context, text)
    }

}
