/*
 * Wraps a (File) -> Unit callback as a Consumer<File>.
 */
package com.belrorix.camerakit.support.arcore

import java.io.File
import common.Consumer

class ConsumerAdapter(
    private val callback: (File) -> Unit
) : Consumer<File> {
    override fun accept(t: File) {
        callback(t)
    }
}
