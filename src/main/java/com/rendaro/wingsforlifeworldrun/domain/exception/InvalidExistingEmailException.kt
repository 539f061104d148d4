/*
 * ServiceException carrying the given error text, or an empty message when it is null.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class InvalidExistingEmailException(error: String?) : ServiceException(error ?: "")
