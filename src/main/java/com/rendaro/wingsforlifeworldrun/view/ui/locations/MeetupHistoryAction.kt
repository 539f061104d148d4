/*
 * Callable wrapper that opens MeetupHistoryRoute on the given controller each time it is invoked.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations

import androidx.navigation.NavHostController

class MeetupHistoryAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("MeetupHistoryRoute")
    }
}
