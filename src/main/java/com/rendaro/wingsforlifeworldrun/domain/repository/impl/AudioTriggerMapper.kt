/*
 * Copies audio triggers so that each of their files carries the modification time of a matching
 * local file. mapTriggers sends every trigger through attachFileDates. That method rebuilds each
 * AudioFile with downloaded set from the file list, then rebuilds the trigger with the new files
 * and copies all other fields unchanged.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import com.rendaro.wingsforlifeworldrun.model.audio.AudioFile
import com.rendaro.wingsforlifeworldrun.model.audio.AudioTrigger
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object AudioTriggerMapper {
    fun mapTriggers(
        triggers: List<AudioTrigger>,
        files: List<File>?,
    ): List<AudioTrigger> =
        triggers.map { trigger ->
            attachFileDates(trigger, files)
        }

    private fun attachFileDates(
        trigger: AudioTrigger,
        files: List<File>?,
    ): AudioTrigger {
        val updatedFiles =
            trigger.files.map { file ->
                val timestamp =
                    files
                        ?.find { it.name == file.joinPathSegments() }
                        ?.lastModified()
                        ?.let { fileDate ->
                            val isoOffset = Instant.ofEpochMilli(fileDate).atOffset(ZoneOffset.UTC)
                            // The pattern has no fraction part, so milliseconds are dropped:
                            // lastModified 1700000000123 becomes "2023-11-14T22:13:20Z".
                            isoOffset.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                        }

                // The input file's own downloaded value is never read; it is replaced by the new
                // timestamp or by null.
                AudioFile(
                    order = file.order,
                    file = file.file,
                    fileType = file.fileType,
                    fileUrl = file.fileUrl,
                    snippetLength = file.snippetLength,
                    playSnippetFullLength = file.playSnippetFullLength,
                    timeOverZero = file.timeOverZero,
                    downloaded = timestamp,
                )
            }
        return AudioTrigger(
            triggerType = trigger.triggerType,
            trigger = trigger.trigger,
            triggerNumeric = trigger.triggerNumeric,
            layer = trigger.layer,
            priority = trigger.priority,
            ttl = trigger.ttl,
            files = updatedFiles,
            dependencies = trigger.dependencies,
            id = trigger.id,
        )
    }
}
