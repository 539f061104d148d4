/*
 * Returns a handler that navigates to the team post route with the captured integer appended.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import androidx.navigation.NavHostController

internal fun NavigateToPostLambda(
    navController: NavHostController,
    it: Int
): () -> Unit = {
    navController.navigate("TeamPostRoute/$it")
}
