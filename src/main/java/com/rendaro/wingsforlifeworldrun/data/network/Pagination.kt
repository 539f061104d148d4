package com.rendaro.wingsforlifeworldrun.data.network

import com.squareup.moshi.JsonClass

/**
 * Represents a paginated data set.
 *
 * @property total integer Number of total items
 * @property perPage integer Items per page
 * @property currentPage integer Current page
 * @property lastPage integer Last page
 */
@JsonClass(generateAdapter = true)
data class Pagination(
  val total: Int,
  val perPage: Int,
  val currentPage: Int,
  val lastPage: Int,
)
