/*
 * Takes a password request response and returns Unit; invoke calls consume, which has an empty
 * body.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.account.RequestPasswordResponse

object RequestPasswordResponseConsumer : (RequestPasswordResponse) -> Unit {

    override fun invoke(it: RequestPasswordResponse) = consume(it)

    private fun consume(it: RequestPasswordResponse) {

    }

}
