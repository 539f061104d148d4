/*
 * Four message kinds whose constant names are all lowercase: hello, prerace, start, stop.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

enum class MessageType {
    hello,
    prerace,
    start,
    stop
}
