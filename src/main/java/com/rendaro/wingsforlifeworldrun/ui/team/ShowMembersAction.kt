/*
 * Callback that navigates to the team members route, passing the showMembers flag as a path
 * argument, e.g. TeamMembersRoute/true.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.navigation.NavController

internal class ShowMembersAction(
    private val navController: NavController,
    private val showMembers: Boolean,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("TeamMembersRoute/$showMembers")
    }
}
