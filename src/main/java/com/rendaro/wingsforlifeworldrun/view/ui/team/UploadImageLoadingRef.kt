/*
 * Turns a mutable UiState of TeamTabData property into a (Boolean) -> Unit callback that forwards
 * each flag to the property's loading extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.loading
import kotlin.reflect.KMutableProperty0

internal class UploadImageLoadingRef(private val property: KMutableProperty0<UiState<TeamTabData>>) :
    Function1<Boolean, Unit> {
    override fun invoke(
        p1: Boolean,
    ) = property.loading(p1)
}
