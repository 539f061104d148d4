package com.rendaro.wingsforlifeworldrun.view.ui.account.registration.modules

/**
 * Names the three ways a bib number can be shared: Facebook, Instagram, or a sheet.
 */
enum class ShareBibNumberAction {
    ShareOnFacebook,
    ShareOnInstagram,
    ShareOnSheet
}
