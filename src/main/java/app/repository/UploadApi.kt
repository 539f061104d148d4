package app.repository

import com.rendaro.wingsforlifeworldrun.model.race.RunType
import java.io.File
import java.util.LinkedHashMap

interface UploadApi {
    suspend fun uploadForm(endpoint: String, formData: LinkedHashMap<*, *>)
    /**
     * onComplete receives the xmlData string and returns a Boolean.
     */
    suspend fun uploadRun(
        sportType: RunType,
        fileName: String,
        xmlData: String,
        onComplete: (xmlData: String) -> Boolean
    )
    /**
     * Takes a path string. uploadFileFromDisk below takes a File.
     */
    suspend fun uploadFile(endpoint: String, filePath: String)
    suspend fun uploadFileFromDisk(endpoint: String, file: File)
}
