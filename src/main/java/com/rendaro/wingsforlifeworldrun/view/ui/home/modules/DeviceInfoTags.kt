package com.rendaro.wingsforlifeworldrun.view.ui.home.modules

import android.os.Build

object DeviceInfoTags {

    @JvmStatic
    fun sanitize(input: String): String {
        // The trailing + turns each run of disallowed characters into one underscore, so "Pixel 7
        // (Pro)" becomes "Pixel_7_Pro_".
        val regex = "[^a-zA-Z0-9./]+".toRegex() // Only allow alphanumeric characters, dots and slashes
        return input.replace(regex, "_") // Replace invalid characters with underscore
    }

    /**
     * Evaluated once, when the object is first initialised.
     */
    @JvmField
    val deviceModelTag: String = "dev_model_${Build.MODEL}"

    @JvmField
    val deviceManufacturerTag: String = "dev_manuf_${Build.MANUFACTURER}"

    @JvmField
    val platformVersionTag: String = "dev_platf_ver_${Build.VERSION.SDK_INT}"
}
