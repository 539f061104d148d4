/*
 * Two-valued outcome of a piece of work: Success or Failed.
 */
package com.rendaro.wingsforlifeworldrun.domain.usecase.pubsub

enum class WorkStatus {
    Success,
    Failed
}
