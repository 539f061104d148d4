/*
 * Builds a Crashlytics custom key-value set once per instance from the user and participant ids
 * and the registration flag, then hands it out unchanged.
 */
package app.config2

import com.google.firebase.crashlytics.CustomKeysAndValues
import com.rendaro.wingsforlifeworldrun.model.pubsub.ExtraData

data class CrashlyticsBreadcrumb(
    val userId: String,
    val participantId: String,
    val isRegistered: Boolean,
    val extraData: ExtraData,
    val trainingAxId: String,
    val raceDayAxId: String
){
    /**
     * Built eagerly at construction. It is not a constructor parameter, so it stays out of equals,
     * hashCode and toString.
     */
    private val breadcrumb =
        CustomKeysAndValues.Builder()
            .putString("userId", userId)
            .putString("participantId", participantId)
            .putString("isRegistered", isRegistered.toString())
            .putString("extraData", extraData.toString())
            .putString("trainingAxId", trainingAxId)
            .putString("raceDayAxId", raceDayAxId)
            .build()

    /**
     * Returns the same prebuilt object on every call.
     */
    fun getBreadcrumb() = breadcrumb
}
