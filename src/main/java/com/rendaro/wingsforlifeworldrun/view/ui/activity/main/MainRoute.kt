/*
 * Lists the main navigation tabs, each pairing its navigation route string with the drawable
 * resource id for its icon and the string resource id for its label.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.activity.main

import com.rendaro.wingsforlifeworldrun.R

enum class MainRoute(
  val route: String,
  val icon: Int,
  val label: Int
) {
  Home("home", R.drawable.nav_home, R.string.tab_icons__home),
  Locations("locations", R.drawable.nav_location, R.string.tab_icons_locations),
  Run("run", R.drawable.nav_run, R.string.tab_icons__run),
  Team("team", R.drawable.nav_team, R.string.tab_icons__team),
  Account("account", R.drawable.nav_account, R.string.tab_icons__account);

  companion object
}
