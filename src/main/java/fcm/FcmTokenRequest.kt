package fcm

import com.squareup.moshi.JsonClass

/** Body of POST users/me/notification-tokens: the device's push token and its model name. */
@JsonClass(generateAdapter = false)
data class FcmTokenRequest(
    val token: String,
    val deviceName: String
)
