package com.belrorix.camerakit.internal

/**
 * Serialised under the JSON name keyboardOpen; toString reports it as JsonUpdateKeyboardState.
 */
private data class UpdateKeyboardState(@field:JsonName("keyboardOpen") private val keyboardOpen: Boolean) {
    override fun toString(): String = "JsonUpdateKeyboardState(keyboardOpen=$keyboardOpen)"
}
