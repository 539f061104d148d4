/*
 * A no-argument callback that sets the loading state to RefreshRequest and then asks the view
 * model to reload the captured event with the flag true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.model.RunEventData
import com.rendaro.wingsforlifeworldrun.view.ui.common.LoadingState

internal class RefreshRequestHandler(
    private val viewModel: LocationsViewModel,
    private val eventData: RunEventData,
    private val loadingState: MutableState<LoadingState>
) : () -> Unit {
    override fun invoke() {
        loadingState.value = LoadingState.RefreshRequest
        // Throws if the captured eventData has no event, and by then the loading state has already
        // been changed.
        viewModel.loadEventData(eventData.event!!.id, true)
    }
}
