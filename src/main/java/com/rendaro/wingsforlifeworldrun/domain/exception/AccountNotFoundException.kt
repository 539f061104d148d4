/*
 * ServiceException subtype raised with an empty message; its type alone identifies the failure.
 */
package com.rendaro.wingsforlifeworldrun.domain.exception

class AccountNotFoundException : ServiceException("")
