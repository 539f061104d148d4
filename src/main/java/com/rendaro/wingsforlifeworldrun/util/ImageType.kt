/*
 * Pairs each image kind with a fixed file name and path string.
 */
package com.rendaro.wingsforlifeworldrun.util

enum class ImageType(
    val fileName: String,
    val path: String
) {
    Avatar(fileName = "avatarImage", path = "avatar"),
    Header(fileName = "headerImage", path = "header-image")
}
