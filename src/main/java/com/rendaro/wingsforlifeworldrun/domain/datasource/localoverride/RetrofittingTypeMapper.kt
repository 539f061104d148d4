/*
 * Converts each emitted value to the RetrofittingType constant of exactly that name and forwards
 * it downstream.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.localoverride

import com.rendaro.wingsforlifeworldrun.domain.model.RetrofittingType

import kotlinx.coroutines.flow.FlowCollector

internal class RetrofittingTypeMapper<T>(
    private val downstream: FlowCollector<RetrofittingType>
) : FlowCollector<T> {

    // Unknown type names fall back to disabled.
    override suspend fun emit(value: T) {
        // valueOf never returns null, so the elvis fallback is reached only through the catch, for
        // example on a case mismatch.
        val translatedValue = try {
            RetrofittingType.valueOf(value as String)
        } catch (e: IllegalArgumentException) {
            null
        } ?: RetrofittingType.disabled
        downstream.emit(translatedValue)
    }
}
