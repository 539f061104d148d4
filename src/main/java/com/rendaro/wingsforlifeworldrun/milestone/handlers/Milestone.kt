/*
 * Milestones for which MilestoneManager builds and observes one handler each.
 */
package com.rendaro.wingsforlifeworldrun.milestone.handlers

enum class Milestone {
    GoalReached,
    CaughtByCar,
}
