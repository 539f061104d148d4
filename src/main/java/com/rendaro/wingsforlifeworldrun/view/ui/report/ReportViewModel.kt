/*
 * Holds report-screen state for Compose and moves it through a fixed order of calls: fetching
 * reasons for a resource stores its id, choosing a reason builds a ReportRequest from that id, and
 * submitting sends it with a description and then clears both. Each step copies ReportData under
 * the state's mutex and sets an action value that clearAction resets to Idle. While data is null,
 * every update leaves the state as it is.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import com.rendaro.wingsforlifeworldrun.view.model.loading
import com.rendaro.wingsforlifeworldrun.view.ui.common.launchWithLoadingState
import kotlinx.coroutines.sync.withLock
import app.repository.AccountRepository

class ReportViewModel(private val accountRepository: AccountRepository) : ViewModel() {
    /**
     * Starts with null data; the init block then seeds an empty ReportData so the later copy steps
     * have something to update.
     */
    var state by mutableStateOf(UiState<ReportData>(isLoading = false))
        private set

    init {
        launchWithLoadingState {
            state = state.copy(data = ReportData())
        }
    }

    fun getReportInformation(resource: ReportResource, resourceId: String) {
        // Unlike createReportRequest and clearAction, this call also passes the state's loading
        // and error setters.
        launchWithLoadingState((::state)::loading, (::state)::error) {
            state.mutex.withLock {
                val data = state.data ?: return@withLock
                state = state.copy(
                    data = data.copy(
                        reportReasons = accountRepository.getReportInformation(resource).reasons,
                        reportResourceId = resourceId,
                        action = ReportAction.Loading,
                    )
                )
            }
        }
    }

    fun createReportRequest(moderationReasonId: String) {
        launchWithLoadingState {
            // The id is read before taking the lock, so calling this before getReportInformation
            // has stored an id does nothing.
            val resourceId = state.data?.reportResourceId ?: return@launchWithLoadingState
            state.mutex.withLock {
                val data = state.data ?: return@withLock
                state = state.copy(
                    data = data.copy(
                        reportRequest = ReportRequest(
                            moderationReasonId = moderationReasonId,
                            resourceId = resourceId,
                        ),
                        action = ReportAction.Success,
                    )
                )
            }
        }
    }

    fun submitReport(description: String) {
        launchWithLoadingState((::state)::loading, (::state)::error) {
            // Sends only when a request has been prepared; the state is reset either way.
            state.data?.reportRequest?.let { request ->
                accountRepository.submitReport(
                    reportBody = ReportRequest(request.moderationReasonId, request.resourceId, description)
                )
            }
            state.mutex.withLock {
                val data = state.data ?: return@withLock
                state = state.copy(
                    data = data.copy(
                        reportResourceId = null,
                        reportRequest = null,
                        action = ReportAction.Failure,
                    )
                )
            }
        }
    }

    fun clearAction() {
        launchWithLoadingState {
            state.mutex.withLock {
                val data = state.data ?: return@withLock
                state = state.copy(data = data.copy(action = ReportAction.Idle))
            }
        }
    }

    fun clearError() {
        // Writes directly, without launching a coroutine or taking the mutex.
        state = state.copy(error = null)
    }
}
