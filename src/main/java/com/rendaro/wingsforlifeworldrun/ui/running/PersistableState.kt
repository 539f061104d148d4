/*
 * Base running state, built either fresh or from a PersistedRunState value.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

import state.RunningState

abstract class PersistableState: RunningState {
    constructor(): super()

    constructor(persistedRunState: PersistedRunState)
}
