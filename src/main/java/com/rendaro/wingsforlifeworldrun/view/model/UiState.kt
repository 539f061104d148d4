package com.rendaro.wingsforlifeworldrun.view.model

import kotlinx.coroutines.sync.Mutex

/**
 * The state a screen's view model shows: whether work is running, the loaded data and the last
 * error. [mutex] stays the same across copies, so updates that read, copy and write the state can
 * hold it while they do.
 */
data class UiState<T>(
    val isLoading: Boolean = false,
    val data: T? = null,
    val error: ErrorInfo? = null,
    val mutex: Mutex = Mutex(),
) {
    /** An error shown to the user; [message] is the text the failing call gave, if any. */
    open class ErrorInfo(open val message: String? = null)
}
