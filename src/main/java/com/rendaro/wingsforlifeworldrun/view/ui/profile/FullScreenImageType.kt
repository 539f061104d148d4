/*
 * Names which profile image, avatar or header, a full-screen view shows, or NONE.
 */
package com.rendaro.wingsforlifeworldrun.view.ui.profile

enum class FullScreenImageType {
    NONE, AVATAR, HEADER
}
