/*
 * Gathers the user, run and permission flags that run code reads, plus one derived flag,
 * canRateApp.
 */
package app.config2

import com.rendaro.wingsforlifeworldrun.model.config.GlobalConfig

data class RunConfig(
    val userToken: String?,
    // Global Config
    val globalConfig: GlobalConfig?,
    // User & Run specific config
    val userAlreadyRan: Boolean,
    val onboardingRunShown: Boolean,
    val rateAppEnabled: Boolean,
    val isPrepRunPeriod: Boolean,
    val isRegistered: Boolean,
    val isRegistrationOpen: Boolean,
    val hasFlagshipParticipant: Boolean,
    val raceYear: Int,
    val permissionConfig: PermissionConfig,
    val isAudioConfirmed: Boolean
) {
    /**
     * Declared in the body, so it is left out of equals() and copy() parameters but recomputed on
     * each new instance; rateAppEnabled true with isRegistered false gives false.
     */
    val canRateApp = rateAppEnabled && isRegistered
}
