/*
 * Exposes the controller's back-stack pop as a no-argument callback, dropping its Boolean result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.NavHostController

internal fun PopBackStackRef(navController: NavHostController): () -> Unit =
    navController::popBackStack
