/*
 * Plain exception with the fixed message "NotConfigured" and no cause.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class NotConfiguredException : Exception("NotConfigured")
