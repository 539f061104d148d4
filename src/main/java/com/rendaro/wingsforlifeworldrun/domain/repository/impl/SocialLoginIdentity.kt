/*
 * Passes a social login response through unchanged via a delegated identity lambda.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.LoginResponse

object SocialLoginIdentity : (LoginResponse) -> LoginResponse by { it }
