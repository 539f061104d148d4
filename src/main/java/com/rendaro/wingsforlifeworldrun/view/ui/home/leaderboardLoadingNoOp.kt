/*
 * A loading callback that ignores its flag and touches no state.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.home

internal val leaderboardLoadingNoOp: (Boolean) -> Unit = { _ -> }
