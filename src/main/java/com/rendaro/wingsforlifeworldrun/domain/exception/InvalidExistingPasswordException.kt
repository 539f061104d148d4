/*
 * ServiceException subtype that always carries an empty message, so only its type distinguishes
 * it.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class InvalidExistingPasswordException : ServiceException("")
