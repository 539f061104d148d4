/*
 * Turns a mutable UiState of TeamTabData property into a suspending (String) -> Unit, where each
 * call passes the string to the property's error extension.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.team

import com.rendaro.wingsforlifeworldrun.view.model.UiState
import com.rendaro.wingsforlifeworldrun.view.model.error
import kotlin.reflect.KMutableProperty0

internal class UploadImageErrorRef(private val property: KMutableProperty0<UiState<TeamTabData>>) :
    suspend (String) -> Unit {
    override suspend fun invoke(
        p1: String,
    ) = property.error(p1)
}
