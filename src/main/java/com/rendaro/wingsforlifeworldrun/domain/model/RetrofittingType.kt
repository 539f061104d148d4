package com.rendaro.wingsforlifeworldrun.domain.model

enum class RetrofittingType {
    disabled,

    gpsBearing,

    leastSquaresFitting;

    /**
     * This empty companion exists so extension functions can be declared on
     * RetrofittingType.Companion.
     */
    companion object
}
