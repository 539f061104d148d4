/*
 * Suspend block that subscribes a RaceStarterHook to the event bus. The hook receives the fragment
 * plus the active flag and last cached location as read-only State, which it reads when it needs
 * them.
 */
package com.rendaro.wingsforlifeworldrun.ui.run

import androidx.compose.runtime.State
import com.rendaro.wingsforlifeworldrun.data.shared.CachedLocation
import events.EventBus
import hooks.RaceStarterHook
import kotlinx.coroutines.CoroutineScope

internal class PreRaceScreenEventSubscription(
    private val eventBus: EventBus,
    private val fragment: PreRaceFragment,
    private val isActive: State<Boolean>,
    private val lastLocation: State<CachedLocation?>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        eventBus.subscribe(RaceStarterHook(fragment, isActive, lastLocation))
    }
}
