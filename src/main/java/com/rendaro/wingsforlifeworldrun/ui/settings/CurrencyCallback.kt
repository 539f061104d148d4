/*
 * Handles picking a preferred currency: Compose state is set on the caller's thread first, then a
 * coroutine writes the value to user preferences.
 */
package com.rendaro.wingsforlifeworldrun.ui.settings

import androidx.compose.runtime.MutableState
import com.rendaro.wingsforlifeworldrun.domain.entity.CurrencyType
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CurrencyCallback(
    private val coroutineScope: CoroutineScope,
    private val updatedPreferredCurrencyDelegate: MutableState<CurrencyType>,
    private val provider: DetailProvider
) : Function1<CurrencyType, Unit> {
    override fun invoke(currency: CurrencyType) {
        updatedPreferredCurrencyDelegate.value = currency
        coroutineScope.launch {
            // Reads the state back rather than the argument, so a newer pick made before this
            // coroutine runs is the one saved.
            provider.userPreferences.setPreferredCurrency(updatedPreferredCurrencyDelegate.value)
        }
    }
}
