/*
 * Wraps navController.popBackStack as a no-argument callback and drops its Boolean result.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.NavHostController

fun popBackStackAction(navController: NavHostController): () -> Unit = { navController.popBackStack() }
