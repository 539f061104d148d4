@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.repository

import iot.IoTMessage
import kotlin.coroutines.jvm.internal.ContinuationImpl

interface SocketClient {
    fun disconnect()
    /**
     * The Continuation is passed explicitly, so the caller must handle the Any? result.
     */
    fun sendMessage(message: IoTMessage, continuation: ContinuationImpl): Any?
}
