/*
 * Wraps a required non-null cause; its message comes from the cause's toString.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class RecoveredException(override val cause: Throwable) : Exception(cause)
