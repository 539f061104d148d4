package goal

/** A person with a name and a personal distance goal (the current user, a profile, a donor). */
interface UserGoalProvider {
    val firstname: String?
    val lastname: String?

    /** The personal goal in km, or null when none is set. */
    val personalGoal: Double?

    companion object {
        /** The goal in whole km, or null when none is set. */
        fun goalOf(provider: UserGoalProvider): Int? = provider.personalGoal?.toInt()
    }
}
