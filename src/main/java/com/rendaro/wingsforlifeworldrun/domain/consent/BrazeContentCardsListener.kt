/*
 * Receives content-card update events and hands each one to the initializer's handler in a new
 * coroutine.
 */
package com.rendaro.wingsforlifeworldrun.domain.consent

import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.rendaro.wingsforlifeworldrun.domain.common.ScopeHolder
import kotlinx.coroutines.launch

class BrazeContentCardsListener(private val initializer: BrazeInitializer) :
    IEventSubscriber<ContentCardsUpdatedEvent> {
    override fun trigger(event: ContentCardsUpdatedEvent) {
        // trigger returns at once; the handler runs later, in a scope built from the initializer's
        // appScope.
        ScopeHolder.createDispatcherScope(initializer.appScope).launch {
            initializer.handleContentCardsUpdate(event)
        }
    }
}
