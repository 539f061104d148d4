/*
 * Kinds of run event; sendMessage resolves names here via valueOf.
 */
package com.rendaro.wingsforlifeworldrun.service.pubsub

enum class MessageType {
    position, hello, prerace, start, stop
}
