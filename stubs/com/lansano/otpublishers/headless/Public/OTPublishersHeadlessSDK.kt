// Stand-in for the consent SDK's headless entry point (not served): keeps the consent chosen per
// category (group id) in the app's shared preferences and answers from them. The SDK's banner and
// preference-center UI are replaced by acceptAll / rejectAll / confirmChoices, which store the
// choice and tell the registered listeners, as the SDK's UI would; showBannerUI and
// showPreferenceCenterUI show plain dialogs that call them.
package com.lansano.otpublishers.headless.Public

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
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

    /** The banner: accept all or reject all. */
    fun showBannerUI(activity: AppCompatActivity, config: OTConfiguration?) {
        listeners.toList().forEach { it.onShowBanner(null) }
        AlertDialog.Builder(activity)
            .setTitle("Privacy")
            .setMessage("Allow analytics, crash reports and lenses?")
            .setCancelable(false)
            .setPositiveButton("Accept all") { _, _ -> acceptAll() }
            .setNegativeButton("Reject all") { _, _ -> rejectAll() }
            .show()
    }

    /** The preference center: one switch a category besides the required one, then confirm. */
    fun showPreferenceCenterUI(activity: AppCompatActivity, config: OTConfiguration?) {
        listeners.toList().forEach { it.onShowPreferenceCenter(null) }
        val groups = CATEGORIES - REQUIRED
        val checked = groups.map { getConsentStatusForGroupId(it) > 0 }.toBooleanArray()
        AlertDialog.Builder(activity)
            .setTitle("Privacy preferences")
            .setMultiChoiceItems(groups.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton("Confirm") { _, _ -> confirmChoices(groups.zip(checked.toList()).toMap()) }
            .setOnCancelListener { listeners.toList().forEach { it.onHidePreferenceCenter() } }
            .show()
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
