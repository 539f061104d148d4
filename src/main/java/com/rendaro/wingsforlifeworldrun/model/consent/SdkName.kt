/*
 * Ties each listed SDK to a category ID; four share C0004.
 */
package com.rendaro.wingsforlifeworldrun.model.consent

enum class SdkName(val categoryId: String) {
    Braze("C0004"),
    Analytics("C0002"),
    Facebook("C0004"),
    FirebaseCrashlytics("C0004"),
    CameraKit("C0004")
}
