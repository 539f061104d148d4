/*
 * Plain enum of three constants; None comes first, so its ordinal is zero.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

enum class TeamDeeplink {
    None,
    ViewOnly,
    AutoJoin,
}
