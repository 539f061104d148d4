package com.rendaro.wingsforlifeworldrun.service.activitydetection

import java.util.concurrent.TimeUnit

// Each state carries its sampling interval in milliseconds.
enum class TranslatedActivityState(var sampleInterval: Long) {
    /**
     * 1000 ms here, against 3000 ms when INACTIVE.
     */
    ACTIVE(TimeUnit.SECONDS.toMillis(1)),
    INACTIVE(TimeUnit.SECONDS.toMillis(3))
}
