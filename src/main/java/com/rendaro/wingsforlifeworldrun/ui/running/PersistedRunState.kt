/*
 * The two persisted run phases a PersistableState can be built from.
 */
package com.rendaro.wingsforlifeworldrun.ui.running

enum class PersistedRunState {
    Started,
    Ended,
}
