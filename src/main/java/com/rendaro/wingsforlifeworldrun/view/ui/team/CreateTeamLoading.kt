package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.loading

/**
 * Extension function to create a loading state setter for TeamViewModel
 */
fun TeamViewModel.createTeamLoading(): (Boolean) -> Unit = createTeamStateRef()::loading
