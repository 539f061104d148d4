/*
 * Forwards only true values downstream; false is dropped and null throws through !!.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import kotlinx.coroutines.flow.FlowCollector

class TrueValueFilter(private val upstream: FlowCollector<Boolean?>) : FlowCollector<Boolean?>
{
    override suspend fun emit (value: Boolean?)
    {
        if (value!!) upstream.emit(value)
    }
}
