/*
 * Wraps the fragment's Content in ProvideWindowInsets so that composables inside it can read the
 * system window insets, such as the status bar or keyboard sizes.
 */
package com.rendaro.wingsforlifeworldrun.ui.login.email

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.insets.ProvideWindowInsets

@ExperimentalMaterialApi
@ExperimentalAnimationApi
@ExperimentalComposeUiApi
@Composable
internal fun EmailFragment.EmailFragmentInsetsContent() {
    ProvideWindowInsets {
        Content()
    }
}
