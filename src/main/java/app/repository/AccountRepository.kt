/*
 * Defines the account contract that callers code against. State that changes over time is exposed
 * as Flow properties and Flow-returning functions, which callers collect. One-shot actions are
 * suspend functions, so they must be called from a coroutine or another suspend function and are
 * awaited there.
 */
package app.repository

import android.graphics.Bitmap
import androidx.paging.PagingData
import app.config2.AccountConfig
import com.rendaro.wingsforlifeworldrun.model.account.ChangeEmailRequest
import com.rendaro.wingsforlifeworldrun.model.account.UserAuth
import com.rendaro.wingsforlifeworldrun.model.account.AcceptedTerm
import com.rendaro.wingsforlifeworldrun.model.account.PasswordInfo
import com.rendaro.wingsforlifeworldrun.model.account.RegisterUserBody
import com.rendaro.wingsforlifeworldrun.model.account.UserInfo
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.connect.ReportRequest
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResource
import com.rendaro.wingsforlifeworldrun.model.connect.ReportResponse
import com.rendaro.wingsforlifeworldrun.model.donation.CurrencyType
import com.rendaro.wingsforlifeworldrun.model.donation.DonationEntry
import com.rendaro.wingsforlifeworldrun.model.participant.ParticipantData
import com.rendaro.wingsforlifeworldrun.model.user.UserTermsResponse
import kotlinx.coroutines.flow.Flow
import java.io.File
import okhttp3.ResponseBody

/**
 * The signed-in user's account: authentication, profile, participation and terms.
 */
interface AccountRepository {
    /**
     * The element type is nullable, so collectors must handle a null ParticipantData as well as a
     * present one.
     */
    val userSettingsStore: Flow<ParticipantData?>
    val userDataStore: Flow<Boolean>
    val onboardingFlow: Flow<Boolean>

    fun getCurrentParticipant(): Flow<ParticipantData?>
    fun isRegisteredForRegistrationYear(): Flow<Boolean>
    fun isRegisteredForRaceYear(): Flow<Boolean>
    fun getAppOrganizedParticipantForLeaderboard(): Flow<ParticipantData?>
    fun isLoggedIn(): Flow<Boolean>
    fun getUserInfo(): Flow<UserInfo?>
    fun getPreferredCurrency(): Flow<CurrencyType>
    fun getAccountConfig(): Flow<AccountConfig>
    /**
     * This gives donations as a paged stream, while getUserDonationList returns them as one list
     * from a single suspend call.
     */
    fun getUserDonations(): Flow<PagingData<DonationEntry>>

    suspend fun requestPassword(email: String)
    suspend fun requestEmail(birthDate: String, bibNumber: String)
    suspend fun registerUser(body: RegisterUserBody)
    /**
     * Takes the same body type as registerUser, but it returns a UserAuth where registration
     * returns nothing.
     */
    suspend fun login(body: RegisterUserBody): UserAuth
    suspend fun checkEmail(email: String): List<String>
    suspend fun getOpenTerms(): UserTermsResponse
    suspend fun getUserTerms(): UserTermsResponse
    suspend fun acceptTerms(terms: List<AcceptedTerm>)
    suspend fun updateLocalUserInfoFromRemote()
    /**
     * Both the change request and a UserInfo are required, so the caller must supply the user info
     * alongside the request.
     */
    suspend fun changeEmail(request: ChangeEmailRequest, info: UserInfo)
    suspend fun clearSession()
    suspend fun updateParticipant(isAppParticipant: Boolean)
    suspend fun resetPreferences()
    suspend fun updateUserGoal(goal: Int)
    suspend fun updateImage(type: ImageType, bitmap: Bitmap)
    suspend fun submitReport(reportBody: ReportRequest)
    suspend fun getReportInformation(reportResource: ReportResource): ReportResponse
    /**
     * Although the name reads as a query, this returns Unit, so the call itself gives the caller
     * no answer.
     */
    suspend fun getIsUserTeamCaptain()
    /**
     * The result may be null, unlike getBibNumberPhoto below, which always yields a File for the
     * same bib number.
     */
    suspend fun getBibNumberPhotoFile(bibNumber: String): ResponseBody?
    suspend fun getBibNumberPhoto(bibNumber: String): File
    suspend fun getUserDonationList(): List<DonationEntry>
    suspend fun injectOldToken()
    suspend fun ruinToken()
    suspend fun updateRemoteAndLocalUserInfo(info: UserInfo)
    suspend fun setUserClaimedAdidasTshirt()
    suspend fun setShouldStartOnboarding()
    suspend fun deleteParticipation()
    suspend fun deleteUser()
    suspend fun logout()
    suspend fun changePassword(updatePassword: PasswordInfo)
    suspend fun confirmEmailVerification(signature: String)
}
