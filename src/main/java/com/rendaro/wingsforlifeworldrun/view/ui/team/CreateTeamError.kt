package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.error

/**
 * Extension function to create an error state setter for TeamViewModel
 */
fun TeamViewModel.createTeamError(): suspend (String) -> Unit = createTeamErrorStateRef()::error
