package com.rendaro.wingsforlifeworldrun.model.consent

/**
 * The consent banner: whether it shows and how the user left it.
 */
enum class BannerState {
    Hidden,
    Visible,
    Dismissed,
    Declined,
    AcceptedAll,
    Saved,
    PreferenceCenterClosed,
}
