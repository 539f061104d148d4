/*
 * Passes a permission report to onReport, then hands the report's permission to onPermission, in
 * that order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

internal class OnboardingReportHandler(
    private val onReport: (OnboardingPermissionReport) -> Unit,
    private val onPermission: (OnboardingPermission) -> Unit
) : (OnboardingPermissionReport) -> Unit {
    override fun invoke(report: OnboardingPermissionReport) {
        onReport(report)
        onPermission(report.permission)
    }
}
