/*
 * Downloads a run's GPX track into the app cache under a name built from the run name, then
 * returns a content Uri for it through FileProvider. The file is written before the Uri is made,
 * and a missing body or failed copy becomes a ServiceException.
 */
package com.rendaro.wingsforlifeworldrun.domain.repository.impl

import android.net.Uri
import androidx.core.content.FileProvider
import com.rendaro.wingsforlifeworldrun.domain.datasource.api.auth.prependBearer
import com.rendaro.wingsforlifeworldrun.domain.exception.ServiceException
import java.io.File
import logging.Logger

suspend fun RunSessionRepositoryImpl.fetchRunSessionGpxUri(
    runName: String,
    runId: String
): Uri {
    // the run name's words joined into a file name, with a default when nothing is left
    val shareFileName = run {
        // Each space-separated word gets a capital first letter, so "  evening run " becomes
        // "EveningRun"; extra spaces give empty words that add nothing.
        val rawName = runName.trim().split(" ").joinToString(separator = "") { word -> word.replaceFirstChar { it.uppercase() } }
        if (rawName.isBlank()) "RunShareFile.gpx" else "$rawName.gpx"
    }
    // The trailing separator keeps a sibling folder that shares the cache path's prefix from
    // passing the check below.
    val cacheDirPath = context.cacheDir.canonicalPath + File.separator
    // A name that resolves outside the cache directory, such as one containing "../", falls back
    // to the default file name.
    val file = File(    context.cacheDir, shareFileName)
        .takeIf { it.canonicalPath.startsWith(cacheDirPath) }
        ?: File(context.cacheDir, "RunShareFile.gpx")
    trainingRunApi.downloadRunSessionGpx(
        userPreferences.getLanguage(),
        userPreferences.getUserAuth()?.accessToken.prependBearer(),
        runId
    ).body()?.byteStream()?.let { inputStream ->
        try {
            inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            Logger.exception(e)
            throw ServiceException("")
        }
    } ?: throw ServiceException("")
    return FileProvider.getUriForFile(context, applicationId + ".fileprovider", file)
}
