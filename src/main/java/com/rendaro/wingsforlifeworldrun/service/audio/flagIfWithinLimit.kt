package com.rendaro.wingsforlifeworldrun.service.audio

import kotlin.jvm.internal.Ref

/**
 * @brief 功能/模块：当值小于等于 limit 且标志尚未设置时，将 BooleanRef 设为 true。
 */
internal fun flagIfWithinLimit(flag: Ref.BooleanRef, limit: Long, value: Long)
{
    // Equality counts: value 10 with limit 10 sets the flag.
    if (value > limit || flag.element) return
    flag.element = true
}
