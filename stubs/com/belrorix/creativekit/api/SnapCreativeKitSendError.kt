// Stand-in (creative-sharing SDK, see SnapCreative.kt): why a share could not be handed on.
package com.belrorix.creativekit.api

enum class SnapCreativeKitSendError {
    /** No installed app takes the shared media. */
    NO_RECEIVING_APP,
    /** The media file could not be shared through the app's file provider. */
    MEDIA_NOT_SHAREABLE
}
