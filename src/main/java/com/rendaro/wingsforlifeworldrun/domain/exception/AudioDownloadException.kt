/*
 * Plain exception whose required message is exposed as a non-null property.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class AudioDownloadException(override val message: String) : Exception(message)
