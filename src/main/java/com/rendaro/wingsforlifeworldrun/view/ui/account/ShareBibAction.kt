/*
 * Share targets for a bib image, carried by AccountAction.ShareBibNumber.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.account

enum class ShareBibAction {
    ShareOnFacebook,
    ShareOnInstagram,
    ShareOnSnapchat,
    ShareOnSheet
}
