package com.rendaro.wingsforlifeworldrun.view.ui.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Runs [block] in the view model's scope. [onLoading] gets true before it starts and false once it
 * ends (also on failure or cancellation); a failure other than cancellation is logged and its
 * message handed to [onError], and [onSuccess] runs only when [block] completes.
 */
fun ViewModel.launchWithLoadingState(
    onLoading: (Boolean) -> Unit = {},
    onError: suspend (String) -> Unit = {},
    onSuccess: suspend () -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = viewModelScope.launch {
    onLoading(true)
    try {
        block()
        onSuccess()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Logger.error(e, "launchWithLoadingState failed")
        onError(e.message ?: e.toString())
    } finally {
        onLoading(false)
    }
}

/** [launchWithLoadingState] for callers that hand the view model in. */
@JvmName("launchWithLoadingStateOf")
fun launchWithLoadingState(
    viewModel: ViewModel,
    onLoading: (Boolean) -> Unit = {},
    onError: suspend (String) -> Unit = {},
    action: suspend CoroutineScope.() -> Unit,
): Job = viewModel.launchWithLoadingState(onLoading, onError, block = action)

/** The same launch under the name some view models use. */
fun ViewModel.launchWithErrorHandling(
    onLoading: (Boolean) -> Unit = {},
    onError: suspend (String) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = launchWithLoadingState(onLoading, onError, block = block)

/** The same launch under the name some view models use. */
fun ViewModel.launchTask(
    updateLoading: (Boolean) -> Unit = {},
    onError: suspend (String) -> Unit = {},
    block: suspend CoroutineScope.() -> Unit,
): Job = launchWithLoadingState(updateLoading, onError, block = block)
