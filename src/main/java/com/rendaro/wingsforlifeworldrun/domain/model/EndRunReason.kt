/*
 * Enum of three run-ending reasons, with declaration order giving ordinals 0 to 2.
 */
package com.rendaro.wingsforlifeworldrun.domain.model

enum class EndRunReason {
    CaughtByCar, UserEnded, Terminated
}
