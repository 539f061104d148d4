/*
 * Function object that returns the list payload carried by a cursor response.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.CursorResponse

private object CursorDataSelector: (CursorResponse<List<Any?>>) -> List<Any?>? {
    override fun invoke(p1: CursorResponse<List<Any?>>): List<Any?>? = p1.data
}
