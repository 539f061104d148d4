/*
 * Groups two location-permission request flags, shared by LocationsConfig and RunConfig.
 */
package app.config2

data class PermissionConfig(
    val firstTimeForegroundLocationRequested: Boolean,
    val firstTimePreciseLocationRequested: Boolean
)
