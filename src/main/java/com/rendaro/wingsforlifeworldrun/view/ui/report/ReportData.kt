/*
 * Holds the reasons, target id, built request and pending step for one report flow, and its
 * defaults give an empty, idle state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report

import com.rendaro.wingsforlifeworldrun.model.connect.ReportReason
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest

data class ReportData(
    val reportReasons: List<ReportReason> = emptyList(),
    val reportResourceId: String? = null,
    val reportRequest: ReportRequest? = null,
    val action: ReportAction = ReportAction.Idle,
)
