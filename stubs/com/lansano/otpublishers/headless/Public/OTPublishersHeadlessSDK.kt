// Stand-in for the consent SDK's headless entry point (not served): keeps the consent chosen per
// category (group id) in the app's shared preferences and answers from them. The SDK's banner and
// preference-center UI are replaced by acceptAll / rejectAll / confirmChoices, which store the
// choice and tell the registered listeners, as the SDK's UI would.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import org.json.JSONArray
import org.json.JSONObject

class OTPublishersHeadlessSDK(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val listeners = mutableListOf<OTEventListener>()

    /** The categories of the started domain, as group data; empty until startSDK succeeds. */
    var domainGroupData: JSONObject = JSONObject()
        private set

    fun startSDK(
        domainUrl: String,
        domainId: String,
        language: String,
        params: OTSdkParams?,
        offline: Boolean,
        callback: OTCallback,
    ) {
        if (domainUrl.isEmpty() || domainId.isEmpty()) {
            callback.onFailure(OTResponse("OT_ERROR", 400, "No domain given"))
            return
        }
        domainGroupData = JSONObject().put(
            "Groups",
            JSONArray().apply { CATEGORIES.forEach { put(JSONObject().put("CustomGroupId", it)) } },
        )
        callback.onSuccess(OTResponse("OT_SUCCESS", 200, "Started $domainId ($language)"))
    }

    fun addEventListener(listener: OTEventListener) {
        if (listener !in listeners) listeners += listener
    }

    /** The banner is due until a choice has been saved. */
    fun shouldShowBanner(): Boolean = !prefs.getBoolean(KEY_SAVED, false)

    /** 1 granted, 0 refused or not chosen yet, -1 for a category the domain does not have. */
    fun getConsentStatusForGroupId(groupId: String): Int = when {
        groupId !in CATEGORIES -> -1
        groupId == REQUIRED -> 1
        else -> prefs.getInt(groupId, 0)
    }

    fun acceptAll() {
        save(CATEGORIES.associateWith { true })
        listeners.toList().forEach { it.onBannerClickedAcceptAll() }
    }

    fun rejectAll() {
        save(CATEGORIES.associateWith { false })
        listeners.toList().forEach { it.onBannerClickedRejectAll() }
    }

    /** Saves the given categories (others keep their state), as the preference center's confirm. */
    fun confirmChoices(choices: Map<String, Boolean>) {
        save(choices)
        listeners.toList().forEach { it.onPreferenceCenterConfirmChoices() }
    }

    private fun save(choices: Map<String, Boolean>) {
        prefs.edit().apply {
            choices.filterKeys { it in CATEGORIES && it != REQUIRED }
                .forEach { (group, granted) -> putInt(group, if (granted) 1 else 0) }
            putBoolean(KEY_SAVED, true)
        }.apply()
    }

    companion object {
        private const val PREFS = "consent_stand_in"
        private const val KEY_SAVED = "choice_saved"
        private const val REQUIRED = "C0001"

        /** Strictly necessary, performance (analytics) and targeting (crash, lenses, messaging). */
        private val CATEGORIES = listOf(REQUIRED, "C0002", "C0004")

        @JvmStatic
        fun enableOTSDKLog(level: Int) {
        }
    }
}
