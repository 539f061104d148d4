/*
 * Holds a keyboard-open flag that Gson serializes under the JSON name keyboardOpen.
 */
package com.belrorix.camerakit.internal

import com.google.gson.annotations.SerializedName

private data class UpdateKeyboardState(@field:SerializedName("keyboardOpen") private val keyboardOpen: Boolean) {
    override fun toString(): String = "JsonUpdateKeyboardState(keyboardOpen=$keyboardOpen)"
}
