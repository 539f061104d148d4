/*
 * Defines an exception with no parameters whose message is always NetworkException.
 */
package com.rendaro.wingsforlifeworldrun.util

class NetworkException() : Exception("NetworkException")
