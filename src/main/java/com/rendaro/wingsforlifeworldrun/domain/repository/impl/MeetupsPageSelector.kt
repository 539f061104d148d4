package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.common.PageResponse

/**
 * Passes the page response through unchanged, with no filtering.
 */
internal object MeetupsPageSelector : (PageResponse) -> PageResponse {
    override fun invoke(response: PageResponse): PageResponse = response
}
