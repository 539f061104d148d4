/*
 * Inserts an audio trigger into the player's scheduled list in priority order, with an expiry set
 * to the current network time plus the trigger's ttl. It then logs the file playlist built from
 * the whole list and starts playback unless the player reports one of three excluded states.
 */
package com.rendaro.wingsforlifeworldrun.service.audio

import com.rendaro.wingsforlifeworldrun.model.audio.FileInfo

import app.audio.PlaylistItem
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import logging.Logger

/**
 * Ends as the index of the first scheduled item whose priority value exceeds the new one, e.g.
 * priorities [5, 1, 7] with new 3 gives 0; -1 appends.
 */
internal fun addToPlaylistBlock(trigger: AudioTrigger, audioManager: AudioTriggerPlayer) {
    Logger.log("Adding trigger to queue -> $trigger")
    var insertBeforeIndex = -1
    audioManager.scheduledTriggers.forEachIndexed { index, playlistItem ->
        if (insertBeforeIndex == -1 && trigger.priority < playlistItem.trigger.priority) {
            insertBeforeIndex = index
        }
    }
    val now = audioManager.networkTimeRepository.getInstantNow()
    // The ttl counts as seconds, so a ttl of 30 gives an expiry 30 seconds after now.
    val expiresAt = now.plusSeconds(trigger.ttl.toLong())
    val playlistItem = PlaylistItem(trigger, expiresAt)
    if (insertBeforeIndex != -1) {
        audioManager.scheduledTriggers.add(insertBeforeIndex, playlistItem)
    } else {
        audioManager.scheduledTriggers.add(playlistItem)
    }

    // The playlist is rebuilt after the insert, so the log sees the full queue. A null file name
    // or trigger id becomes an empty string.
    val currentPlaylist = audioManager.scheduledTriggers.flatMap { item ->
        item.trigger.files.map { FileInfo(it.file ?: "", it.fileUrl, null, it.snippetLength.toLong(), item.trigger.id ?: "") }
    }
    audioManager.audioLoggingRepository.queued(trigger, currentPlaylist)

    val state = audioManager.player?.playbackState
    // With no player the state is null, which passes this check, so playNextTrigger is still
    // called.
    if (state != 6 && state != 3 && state != 2) {
        Logger.log("Immediately playing the trigger")
        audioManager.playNextTrigger()
    }
}
