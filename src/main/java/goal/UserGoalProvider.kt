package goal

/** A person with a name and a personal distance goal (the current user, a profile, a donor). */
interface UserGoalProvider {
    val firstname: String?
    val lastname: String?

    /** The personal goal in metres (as the goal screen saves it), or null when none is set. */
    val personalGoal: Double?

    companion object {
        /** The goal in whole metres, or null when none is set. */
        fun goalOf(provider: UserGoalProvider): Int? = provider.personalGoal?.toInt()
    }
}
