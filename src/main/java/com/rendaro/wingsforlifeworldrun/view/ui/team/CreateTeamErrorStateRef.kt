package com.rendaro.wingsforlifeworldrun.view.ui.team

/**
 * Extension function to create a state reference for TeamViewModel
 */
fun TeamViewModel.createTeamErrorStateRef() = this::state
