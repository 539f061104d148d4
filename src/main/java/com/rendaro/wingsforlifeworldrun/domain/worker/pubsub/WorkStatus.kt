/*
 * Two-valued outcome of the publish path: delivered or not delivered.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.pubsub

enum class WorkStatus {
    Success,
    Failed
}
