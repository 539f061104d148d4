/*
 * Renders one lazy-list item that shows the given text through NoRunEventResults and adds nothing
 * of its own.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.connect.modules

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules.NoRunEventResults

@Composable
private fun LazyItemScope.NoRunEventResultsItem(
    text: String
) {
    NoRunEventResults(text)
}
