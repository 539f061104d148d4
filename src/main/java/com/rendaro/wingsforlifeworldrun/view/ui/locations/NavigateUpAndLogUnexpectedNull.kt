/*
 * Navigates up one destination, then records a new UnexpectedNullException through Logger, in that
 * order.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController
import com.rendaro.wingsforlifeworldrun.domain.exception.UnexpectedNullException
import logging.Logger

internal suspend fun NavigateUpAndLogUnexpectedNull(navController: NavHostController) {
    navController.navigateUp()
    Logger.recordException(UnexpectedNullException())
}
