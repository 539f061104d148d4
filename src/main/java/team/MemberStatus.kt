package team

/** Which team members a members query asks for; sent as the userStatus query value (the name). */
enum class MemberStatus {
    ALL,
    REGISTERED,
    NON_REGISTERED
}
