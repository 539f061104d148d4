/*
 * Calls the handler currently held in onClickState when place is non-null; a null place does
 * nothing.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.locations.modules

import androidx.compose.runtime.a3_2

@Suppress("InternalInJetpackComposeJs", "RepeatedModifierInJetpackComposeJs")
internal fun placeSearchSuspend(
    place: String?,
    onClickState: a3_2<() -> Unit>
) {
    place?.let {
        onClickState.value.invoke()
    }
}
