/*
 * Callable taking a registration response body; invoke delegates to consume, whose body performs
 * no work.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import okhttp3.ResponseBody

object RegisterUserResponseConsumer : (ResponseBody) -> Unit {

    override fun invoke(it: ResponseBody) = consume(it)

    private fun consume(it: ResponseBody) {

    }

}
