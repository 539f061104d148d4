/*
 * Queues the given trigger on every call, whatever Boolean value is supplied.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

/**
 * @brief 功能/模块：收到布尔值时，将给定的 AudioTrigger 加入音频播放列表（忽略该值）。
 */
internal suspend fun addTriggerOnValue(audioManager: AudioTriggerPlayer, audioTrigger: AudioTrigger, value: Boolean) {
    // Only the player and the trigger reach the queue.
    audioManager.addToPlaylist(audioTrigger)
}
