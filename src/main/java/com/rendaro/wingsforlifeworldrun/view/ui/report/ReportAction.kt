/*
 * Pending report-flow steps that the reporting screen reacts to; Idle means none.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.report

sealed interface ReportAction {
    object Idle : ReportAction
    object Loading : ReportAction
    object Success : ReportAction
    object Failure : ReportAction
}
