/*
 * Page-number paging metadata; all four counts are required, non-nullable integers.
 */
package com.rendaro.wingsforlifeworldrun.model.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Pagination(
    val total: Int,
    val perPage: Int,
    val currentPage: Int,
    val lastPage: Int,
)
