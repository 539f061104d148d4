/*
 * Object used as an argument-builder lambda. invoke delegates to configureArgument, which marks
 * the navigation argument as a string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object ShouldGoBackArgument : (NavArgumentBuilder) -> Unit {
            override fun invoke(navArgument: NavArgumentBuilder) {
                configureArgument(navArgument)
            }
                
        private fun configureArgument(navArgument: NavArgumentBuilder) {
            // Only the type is set, with no default value, so readers must get a string and
            // convert it themselves.
            navArgument.type = NavType.StringType
        }
            }
