/*
 * Queues the given trigger for every Long received, including zero and negative values.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger

/**
 * @brief 功能/模块：收到长整型值时，将给定的 AudioTrigger 加入音频播放列表（忽略该值）。
 */
internal suspend fun addTriggerOnLong(audioManager: AudioTriggerPlayer, audioTrigger: AudioTrigger, value: Long) {
    // The value never reaches the player.
    audioManager.addToPlaylist(audioTrigger)
}
