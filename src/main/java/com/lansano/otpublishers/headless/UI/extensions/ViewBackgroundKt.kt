/*
 * Paints a view's background from a color string, leaving it unchanged when none is given.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.graphics.Color
import android.view.View

internal fun View.setBackgroundFromHex(colorHex: String?) {
    // Returning early keeps Color.parseColor from receiving an empty string, which it rejects with
    // an exception.
    if (colorHex.isNullOrEmpty()) return
    setBackgroundColor(Color.parseColor(colorHex))
}
