/*
 * Object used as an argument-builder lambda. invoke delegates to configureArgument, which declares
 * the navigation argument's type as a string.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.login

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

object SocialArgument : (NavArgumentBuilder) -> Unit {
            override fun invoke(navArgument: NavArgumentBuilder) {
                configureArgument(navArgument)
            }
                
        private fun configureArgument(navArgument: NavArgumentBuilder) {
            // Only the type is set here. No default value or nullability is configured.
            navArgument.type = NavType.StringType
        }
            }
