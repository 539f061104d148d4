/*
 * Lists image kinds, each pairing a file name with a path segment; Header and MeetupHeader share
 * one file name.
 */
package com.rendaro.wingsforlifeworldrun.model.common

enum class ImageType(
    val fileName: String,
    val path: String,
){
    Avatar(
        fileName = "avatarImage",
        path = "avatar",
    ),

    Header(
        fileName = "headerImage",
        path = "header-image",
    ),

    MeetupHeader(
        fileName = "headerImage",
        path = "meetup-header-image",
    ),
}
