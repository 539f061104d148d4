package app.repository

import account.AccountTab
import android.graphics.Bitmap
import com.rendaro.wingsforlifeworldrun.domain.exception.RemoveDuplicatesFlow
import com.rendaro.wingsforlifeworldrun.model.common.ImageType
import com.rendaro.wingsforlifeworldrun.model.team.TeamRequest
import com.rendaro.wingsforlifeworldrun.model.team.TeamSorting
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.g_2

/**
 * The fetch and mutation members return nothing. In this interface, team data is exposed only
 * through observeTeams and observeTeam.
 */
interface TeamApi2 {
    suspend fun fetchTeams(filters: List<*>)
    fun observeTeams(): g_2<*>
    suspend fun fetchTeamById(teamId: String)
    fun observeTeam(teamId: String): g_2<*>
    suspend fun createTeam(request: TeamRequest)
    suspend fun updateTeamSettings(teamId: String, request: TeamRequest)
    suspend fun deleteTeams(teamIds: List<*>)
    suspend fun joinTeam(teamId: String, code: String)
    suspend fun leaveTeam(teamId: String, memberId: String)
    /**
     * Unlike the suspend members, this takes its Continuation explicitly and returns Any?, so the
     * caller must handle the raw result itself.
     */
    fun fetchTeamMembers(teamId: String, continuation: Continuation<*>, forceRefresh: Boolean): Any?
    fun checkTeamAccess(teamId: String, code: String): RemoveDuplicatesFlow<*>
    fun validateTeamName(name: String): RemoveDuplicatesFlow<*>
    fun getTeamError(): RemoveDuplicatesFlow<*>
    suspend fun fetchTeamStats(teamId: String)
    /**
     * parent may be null. The result arrives as a RemoveDuplicatesFlow, not through suspension.
     */
    fun uploadTeamImage(path: String, type: String, parent: AccountTab?, entityName: String): RemoveDuplicatesFlow<*>
    suspend fun uploadImage(file: Bitmap, imageType: ImageType, recordId: String?)
    /**
     * search may be null. constraint is an untyped two-argument function that callers must supply.
     */
    fun sortTeams(search: String?, type: TeamSorting, constraint: (Any?, Any?) -> Any?): RemoveDuplicatesFlow<*>
    suspend fun inviteToTeam(memberId: String, teamId: String)
    suspend fun removeTeamMember(teamId: String, sessionId: String)
    suspend fun refreshTeams()
    suspend fun syncTeams(teams: List<*>)
    suspend fun rejectTeamInvite(teamId: String, memberId: String)
    suspend fun updateTeamMember(teamId: String, memberId: String)
}
