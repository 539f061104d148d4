/*
 * Returns a callback that posts its text as a comment on team2's team, passing true when accessArg
 * is 0.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.domain.model.Team2

fun commentSubmitter(viewModel: TeamViewModel, team2: Team2, accessArg: Int): (String) -> Unit = { viewModel.postComment(team2.team.id, it, accessArg == 0) }
