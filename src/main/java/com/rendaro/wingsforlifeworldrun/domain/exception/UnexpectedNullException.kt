/*
 * IllegalStateException with a fixed message, used for values that should never be null.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class UnexpectedNullException : IllegalStateException("Null value when was not supposed to")
