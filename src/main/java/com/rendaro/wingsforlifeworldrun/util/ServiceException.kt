/*
 * An Exception subclass that carries only a message and adds no other state.
 */
package com.rendaro.wingsforlifeworldrun.util

class ServiceException(message: String) : Exception(message)
