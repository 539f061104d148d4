package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansano.otpublishers.headless.Internal.Preferences.RepositoryModule
import com.lansano.otpublishers.headless.Internal.profile.LocationsUiState
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.UI.DataModels.AccountAction

/**
 * ViewModel holding the data model and the colors derived from it.
 */
internal class UiSettingsViewModel(
    application: Application,
    private val sdk: OTPublishersHeadlessSDK,
    private val sharedPreferences: SharedPreferences
) : AndroidViewModel(application) {

    /**
     * Only this class can post values; callers see the read-only dataModel. The color getters read
     * its current value on each access and return null until a value is set.
     */
    private val mutableDataModel = MutableLiveData<AccountAction>()

    /**
     * Exposes the current data model.
     */
    val dataModel: LiveData<AccountAction> = mutableDataModel


    /**
     * Returns the title color from the UI properties, falling back to the data model's default.
     */
    val titleColor: String? get() = mutableDataModel.value?.uiProperty?.titleProperty?.textColor?.takeIf { it.isNotEmpty() }
        ?: mutableDataModel.value?.defaultTitleColor

    /**
     * Returns the description color from the UI properties, falling back to the data model's default.
     */
    val descriptionColor: String? get() = mutableDataModel.value?.uiProperty?.descriptionProperty?.getTextColor()?.takeIf { it.isNotEmpty() }
        ?: mutableDataModel.value?.defaultDescriptionColor

    /**
     * [ViewModelProvider.Factory] to create a [UiSettingsViewModel] by injecting its dependencies.
     */
    internal class ViewModelFactory constructor(
        private val application: Application,
        private val sdk: OTPublishersHeadlessSDK?
    ) : ViewModelProvider.Factory {
        /**
         * Any requested modelClass receives a UiSettingsViewModel, so this factory must only be
         * asked for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val appContext: Context = application
            var sharedPreferences: SharedPreferences =
                appContext.getSharedPreferences("com.lansano.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            // With multi-profile enabled, the default user's preferences are replaced by a
            // RepositoryModule built from the active profile id.
            if (LocationsUiState(appContext).isMultiProfileEnabled()) {
                // A missing id is read as an empty string and still passed on.
                val profileId: String? = sharedPreferences.getString("OT_ACTIVE_PROFILE_ID", "")
                sharedPreferences = RepositoryModule(appContext, sharedPreferences, profileId)
            }
            // A null sdk argument is replaced by a new instance built from the application.
            val sdk = sdk ?: OTPublishersHeadlessSDK(application)
            return UiSettingsViewModel(application, sdk, sharedPreferences) as T
        }
    }
}
