/*
 * Four distinct failure kinds, defined only by their names here.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

enum class RetrofittingError {
    Size, ExistingId, NewId, Conversion
}
