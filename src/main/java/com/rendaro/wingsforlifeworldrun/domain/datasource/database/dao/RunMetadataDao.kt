/*
 * Per-run metadata storage. It inserts, reads one run or all runs, counts, and deletes by run, by
 * run and key, or by run, key and value; the keyed deletes return an Int.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao

import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata

interface RunMetadataDao {
    fun insert(metadata: RunMetadata)

    fun deleteAll()

    fun getByRunId(localRunId: String): RunMetadata?

    fun getAll(): ArrayList<RunMetadata>

    fun deleteByRunId(localRunId: String)

    fun countByRunId(localRunId: String): Int

    fun count(): Int

    fun deleteByRunAndKey(localRunId: String, key: String): Int

    fun deleteByRunKeyAndValue(localRunId: String, key: String, value: String): Int
}
