/*
 * Defines an exception with no parameters whose message is always NotConfigured, with no cause.
 */
package com.rendaro.wingsforlifeworldrun.util

class NotConfiguredException() : Exception("NotConfigured")
