package com.rendaro.wingsforlifeworldrun.view.ui.activity.login

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainViewModel

/**
 * The main screen's watch on the account: once its view model reports the user logged out
 * ([com.rendaro.wingsforlifeworldrun.view.ui.activity.main.MainData.isUserLoggedIn]), the log-in opens
 * afresh and [activity] ends.
 */
@Composable
fun ReturnToLoginOnLogout(activity: Activity) {
    val model: MainViewModel = hiltViewModel()
    val loggedIn = model.state.data?.isUserLoggedIn
    LaunchedEffect(loggedIn) {
        if (loggedIn == false) {
            LoginActivity.start(activity)
            activity.finish()
        }
    }
}
