package app.repository

import com.rendaro.wingsforlifeworldrun.domain.exception.RemoveDuplicatesFlow
import kotlinx.coroutines.flow.g_2

interface AccountApi2 {
    suspend fun fetchAccount()
    fun observeAccount(): g_2<*>
    suspend fun syncAccount(accounts: List<*>)
    suspend fun deleteAccounts(ids: List<*>)
    /**
     * login takes success and error callbacks and also returns a RemoveDuplicatesFlow. onError
     * receives a Throwable.
     */
    fun login(email: String, password: String, onSuccess: (Any?) -> Unit, onError: (Throwable) -> Unit): RemoveDuplicatesFlow<*>
    suspend fun logout()
    fun register(email: String, password: String): RemoveDuplicatesFlow<*>
    fun resetPassword(email: String): RemoveDuplicatesFlow<*>
    /**
     * Unlike login, register and resetPassword, this suspends and returns nothing.
     */
    suspend fun changePassword(currentPassword: String, newPassword: String)
    suspend fun refreshToken()
    fun observeSession(): g_2<*>
    suspend fun fetchProfile()
    suspend fun updateProfile(updates: List<*>)
}
