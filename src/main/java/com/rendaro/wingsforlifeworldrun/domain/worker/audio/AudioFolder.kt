/*
 * Maps a run type to an audio cache subfolder: prep runs get one folder, and every other run type
 * shares the race-day folder.
 */
package com.rendaro.wingsforlifeworldrun.domain.worker.audio

import android.content.Context
import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File

fun RunType.audioFolderFor(context: Context): File {
    return if (this == RunType.PrepRun) File(context.cacheDir, "audio_folder")
    else File(context.cacheDir, "audio_folder_raceday")
}
