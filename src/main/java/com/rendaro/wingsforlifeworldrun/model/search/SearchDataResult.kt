/*
 * Wraps a SearchResult under the top-level JSON key data.
 */
package com.rendaro.wingsforlifeworldrun.model.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchDataResult (
    val data: SearchResult
)
