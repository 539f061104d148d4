/*
 * Composable entry for the team screen, wrapping TeamFragmentContent in ProvideWindowInsets so the
 * content can read window insets.
 */
package com.rendaro.wingsforlifeworldrun.ui.team

import androidx.compose.runtime.Composable
import com.google.accompanist.insets.ProvideWindowInsets

class TeamFragmentOnCreateViewContent(
    private val fragment: TeamFragment,
) {
    @Composable
    operator fun invoke() {
        ProvideWindowInsets {
            fragment.TeamFragmentContent()
        }
    }
}
