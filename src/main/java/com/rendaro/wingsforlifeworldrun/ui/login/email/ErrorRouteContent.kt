/*
 * Shows the error step, and its callback pops the fragment's navigation back stack to return to
 * the previous destination.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class ErrorRouteContent(private val fragment: EmailFragment) : ComposableContent() {

    @Composable
    override fun NavBackStackEntry.render() {
        fragment.errorStep {
            fragment.findNavController().popBackStack()
        }
    }
}
