package formatting

import com.rendaro.wingsforlifeworldrun.model.account.UserInfo

/**
 * How a user is named in greetings.
 */
object UserInfoFormatter {

    /** The first name; empty when the user has none. */
    fun displayName(userInfo: UserInfo): String = userInfo.firstname.orEmpty()
}
