/*
 * Reports whether the URI has a path that is neither null nor empty.
 */
package com.belrorix.camerakit.support.media.picker.source.internal

import android.net.Uri

internal class HasPathCheck(
    private val uri: Uri
) : () -> Boolean {
    override fun invoke(): Boolean = !uri.path.isNullOrEmpty()
}
