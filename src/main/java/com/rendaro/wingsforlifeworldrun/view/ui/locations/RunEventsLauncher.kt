/*
 * Unpacks the search request into the repository's positional arguments and collects the returned
 * flow, with each list handled by a RunEventsCollector bound to the same request.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import kotlinx.coroutines.flow.collectLatest

// Requests the run events for the search request and feeds each result into the state.
internal class RunEventsLauncher(
    private val viewModel: LocationsViewModel,
    private val query: RunEventSearchRequest,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val center = query.center
        val edge = query.edge
        val barrierFree = query.barrierFree
        val refreshmentStation = query.refreshmentStation
        val city = query.city
        val nature = query.nature
        val seaSide = query.seaSide
        val defaultState = query.defaultState
        // The arguments must stay in getRunEvents' parameter order; collectLatest cancels an
        // unfinished write when a newer list arrives and suspends until the flow ends.
        viewModel.runEventRepository.getRunEvents(center, edge, barrierFree, refreshmentStation, city, nature, seaSide, defaultState).collectLatest(RunEventsCollector(viewModel, query))
    }
}
