package team

/**
 * Which members of a team a list shows; sent to the backend as the userStatus query value. The
 * order is the order of the member list's tabs.
 */
enum class MemberStatus {
    ALL,
    REGISTERED,
    NON_REGISTERED,
}
