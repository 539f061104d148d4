/*
 * Checks that sign-in data written through one UserPreferencesStore is read back by a new store
 * built on the same application context. It also checks that a corrupt stored token reads as
 * signed out. newStore gives each store its own AppPreferences over the shared moshi, so every
 * read after a write goes through a fresh instance.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.datastore

import android.app.Application
import app.di.factory.ApiModule
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class UserPreferencesStoreTest {

    // The app's Moshi; the reflective factory stands in for generated model adapters that are not
    // in the build yet (UserPreferences builds all of its adapters up front).
    private val moshi = ApiModule().provideMoshi().newBuilder().add(KotlinJsonAdapterFactory()).build()

    private fun newStore(): UserPreferencesStore {
        val context = RuntimeEnvironment.getApplication()
        return UserPreferencesStore(context, AppPreferences(context, moshi), moshi)
    }

    /**
     * Parsed once with the reflective adapter; the !! fails the test's construction if parsing
     * yields null, and this same object is compared with what the store returns.
     */
    private val profile = moshi.adapter(UserInfo::class.java).fromJson(
        """{"id":"u-7","email":"ana@example.org","firstname":"Ana","lastname":"Berg","personalGoal":21.1,
           "avatar":{"path":"/avatars/u-7.png","isDefault":false},"profileHeader":{"path":"/headers/default.png","isDefault":true},
           "donationInformation":{"raised":{"eur":12.5,"usd":null,"chf":null,"gbp":null},"goal":{"eur":100.0,"usd":null,"chf":null,"gbp":null}},
           "termConfig":{"requiredTermsAvailable":true},"allowFollowRunner":true,"eventbaxxList":[]}"""
    )!!

    @Test
    fun `a signed-in user's token and profile are still there for a new store`() = runBlocking {
        val before = newStore()
        assertNull(before.getUserAuth())
        before.setUserAuth(UserAuth(accessToken = "access-1", refreshToken = "refresh-1"))
        before.setUserInfo(profile)

        val after = newStore()
        // Both the suspend getter and the first value of userAuthFlow must show the token written
        // by the earlier store.
        assertEquals(UserAuth("access-1", "refresh-1"), after.getUserAuth())
        assertEquals(UserAuth("access-1", "refresh-1"), after.userAuthFlow.first())
        assertEquals(profile, after.userInfoFlow.first())

        // A refreshed token replaces the stored one; the profile stays.
        after.setUserAuth(UserAuth("access-2", "refresh-2"))
        // Each check uses yet another store, so the overwrite must be persisted, not only held by
        // after.
        assertEquals("access-2", newStore().getUserAuth()?.accessToken)
        assertEquals("Ana", newStore().userInfoFlow.first()?.firstname)
    }

    @Test
    fun `an unreadable stored sign-in reads as signed out instead of failing`() = runBlocking {
        val store = newStore()
        // Writes a truncated JSON value straight under the user_auth key through the store's
        // dataStore, bypassing setUserAuth.
        store.dataStore.edit { it[stringPreferencesKey("user_auth")] = "{\"accessToken\":" }
        assertNull(newStore().getUserAuth())
    }
}
