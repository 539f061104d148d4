/*
 * Share callback that opens a chooser for the given Uri, always with the type image/png.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

import android.content.Context
import android.net.Uri
import com.rendaro.wingsforlifeworldrun.view.ui.common.shareFileWithChooser

class ImageShareHandler(private val context: Context) : (Uri) -> Unit {
    override fun invoke(uri: Uri) = context.shareImage(uri)

    private fun Context.shareImage(uri: Uri) {
        // The type is fixed whatever content the Uri points to.
        this.shareFileWithChooser(
            mineType = "image/png",
            uri = uri
        )
    }
}
