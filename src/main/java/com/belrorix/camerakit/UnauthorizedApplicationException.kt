package com.belrorix.camerakit

/**
 * Thrown when the current [android.content.Context]'s package name and the publicly provided API
 * token have not been configured to work with Camera Kit.
 */
class UnauthorizedApplicationException(
    applicationId: String,
    apiToken: String,
    packageName: String
) : RuntimeException(
    "The application with API token [$apiToken] and package name [$packageName] is not authorized to use CameraKit"
) {
    @Deprecated(message = "Please use the updated constructor with token")
    constructor(applicationId: String, packageName: String) : this(applicationId, "n/a", packageName) {}

    val apiToken = apiToken

    val packageName: String? = packageName

    /**
     * Equality depends only on apiToken and packageName. The message is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UnauthorizedApplicationException

        if (apiToken != other.apiToken) return false
        if (packageName != other.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode combines the same two fields as equals, using the 31 multiplier. A null
        // packageName contributes 0.
        var result = apiToken.hashCode()
        result = 31 * result + (packageName?.hashCode() ?: 0)
        return result
    }
}
