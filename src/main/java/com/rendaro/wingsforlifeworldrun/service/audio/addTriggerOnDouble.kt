/*
 * Queues one fixed audio trigger on the player on every call, whatever Double arrives.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

/**
 * @brief 功能/模块：收到双精度值时，将给定的 AudioTrigger 加入音频播放列表（忽略该值）。
 */
internal suspend fun addTriggerOnDouble(audioManager: AudioTriggerPlayer, audioTrigger: AudioTrigger, value: Double) {
    // No filtering or deduplication happens here.
    audioManager.addToPlaylist(audioTrigger)
}
