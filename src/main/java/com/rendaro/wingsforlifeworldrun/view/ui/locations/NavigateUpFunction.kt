package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

/**
 * Creates a lambda for navigating up in the navigation stack.
 * 
 * @param navController The NavController to use for navigation
 * @return A function that navigates up when called
 */
internal fun navigationAction(navController: NavHostController): () -> Unit {
    // Each call returns a new lambda. The Boolean from navigateUp, which says whether anything was
    // popped, is discarded.
    return object : () -> Unit {
        override fun invoke() {
            navController.navigateUp()
        }
    }
}
