/*
 * Coroutine effect that sets the permission-granted flag to true; running it again leaves the flag
 * true.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.onboarding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class PermissionGrantedEffect(
    private val permissionGranted: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        permissionGranted.value = true
    }
}
