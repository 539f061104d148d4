/*
 * Stores and reads run metadata rows through Room, keeping one prepared statement per write in a
 * field and reusing it through acquire() and release(). Writes check they are off the main thread,
 * bind their arguments by position and run the statement in a transaction; several return the
 * affected-row count. Reads take a pooled RoomSQLiteQuery, map columns by name into RunMetadata,
 * and close the cursor and release the query in a finally. trainingSession is kept as JSON text:
 * bind() writes it with the converter's Moshi adapter, and readTrainingSession() parses it back.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse;
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata;

import java.util.ArrayList;

import json.DebugJsonCodec;

/**
 * DAO for the runMetadata table. Every write runs between __db.beginTransaction() and __db.endTransaction(), and setTransactionSuccessful() is
 * reached only when the statement before it did not throw.
 */
public final class RunMetadataDaoImpl implements RunMetadataDao {
    /**
     * Shared by the insert adapter and readTrainingSession, so both ends of the JSON round trip
     * use the same Moshi instance and RunSessionResponse adapter.
     */
    public final DebugJsonCodec __converter = new DebugJsonCodec();
    /**
     * Every statement and query here is created against this database and run in it, and all
     * transactions begin and end on it.
     */
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final SharedSQLiteStatement __deleteRunStatement;
    public final EntityInsertionAdapter<RunMetadata> __insertionAdapterOfRunMetadata;
    public final SharedSQLiteStatement __markAllEndedStatement;
    public final SharedSQLiteStatement __markLocationsUploadedStatement;
    public final SharedSQLiteStatement __updateHistoryAndNameStatement;
    public final SharedSQLiteStatement __updateHistoryStatement;

    public RunMetadataDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // The adapter prepares the INSERT once and calls bind() once for each entity it writes,
        // with the statement it prepared.
        this.__insertionAdapterOfRunMetadata = new EntityInsertionAdapter<RunMetadata>(roomDatabase) {
            @Override
            public String createQuery() {
                // The placeholder order here sets the bind indexes in bind(): 1 is localRunId and 9
                // is trainingSession. With OR REPLACE, a row that clashes on a unique key is
                // overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `runMetadata` (`localRunId`,`isTrainingRun`,`createTimestampInMilliseconds`,`historyState`,`runHasEnded`,`allLocationsUploaded`,`runName`,`cameraKitRaceName`,`trainingSession`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RunMetadata runMetadata) {
                statement.bindString(1, runMetadata.getLocalRunId());
                // Booleans are stored as 1 or 0, and getAll and getByRunId read any nonzero value
                // back as true.
                statement.bindLong(2, runMetadata.isTrainingRun() ? 1L : 0L);
                statement.bindLong(3, runMetadata.getCreateTimestampInMilliseconds());
                statement.bindString(4, runMetadata.getHistoryState());
                statement.bindLong(5, runMetadata.getRunHasEnded() ? 1L : 0L);
                statement.bindLong(6, runMetadata.getAllLocationsUploaded() ? 1L : 0L);
                String runName = runMetadata.getRunName();
                // runName and cameraKitRaceName may be null. A null value binds SQL NULL, and the
                // read methods map NULL back to null.
                if (runName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, runName);
                }
                String cameraKitRaceName = runMetadata.getCameraKitRaceName();
                if (cameraKitRaceName == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, cameraKitRaceName);
                }
                // The training session is stored as JSON
                statement.bindString(9, RunMetadataDaoImpl.this.__converter.getMoshi().adapter(RunSessionResponse.class).toJson(runMetadata.getTrainingSession()));
            }
        };
        // Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire();
        // release() returns it so the next caller can reuse it.
        this.__deleteRunStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM runMetadata WHERE localRunId == ?";
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM runMetadata";
            }
        };
        // There is no WHERE clause, so this UPDATE sets runHasEnded on every row in the table.
        this.__markAllEndedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE runMetadata SET runHasEnded = 1";
            }
        };
        this.__updateHistoryAndNameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE runMetadata SET historyState = ?, runName = ? WHERE localRunId == ?";
            }
        };
        this.__updateHistoryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE runMetadata SET historyState = ? WHERE localRunId == ?";
            }
        };
        this.__markLocationsUploadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE runMetadata SET allLocationsUploaded = 1 WHERE localRunId == ?";
            }
        };
    }

    @Override
    public void deleteByRunId(String localRunId) {
        // Throws if called on the main thread, before any statement is acquired.
        this.__db.assertNotMainThread();
        // The statement is acquired before the outer try and handed back by release() in its finally,
        // even when executeUpdateDelete() or endTransaction() throws.
        SupportSQLiteStatement statement = this.__deleteRunStatement.acquire();
        // Binds the only placeholder. A localRunId with no matching row deletes nothing and still
        // commits.
        statement.bindString(1, localRunId);
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteRunStatement.release(statement);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotMainThread();
        // Nothing is bound; the statement removes every row, and an empty table simply commits.
        SupportSQLiteStatement statement = this.__deleteAllStatement.acquire();
        try {
            this.__db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__deleteAllStatement.release(statement);
        }
    }

    @Override
    public int count() {
        // count() executes the mark-all-ended UPDATE, so it changes every row. The int it returns
        // is executeUpdateDelete()'s result for that UPDATE.
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__markAllEndedStatement.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // With three rows in the table, all three are updated and 3 is returned; an empty
                // table returns 0.
                int updated = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return updated;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__markAllEndedStatement.release(statement);
        }
    }

    @Override
    public void insert(RunMetadata runMetadata) {
        // Even a single insert sits between beginTransaction() and endTransaction(), so if insert(runMetadata) throws, setTransactionSuccessful() is
        // skipped.
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRunMetadata.insert(runMetadata);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public ArrayList<RunMetadata> getAll() {
        // There are no placeholders, so the argument count is 0, and rows come back oldest first
        // by creation time.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM runMetadata ORDER BY createTimestampInMilliseconds ASC", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int localRunIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localRunId");
            int isTrainingRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTrainingRun");
            int createTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTimestampInMilliseconds");
            int historyStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "historyState");
            int runHasEndedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runHasEnded");
            int allLocationsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allLocationsUploaded");
            int runNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runName");
            int cameraKitRaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cameraKitRaceName");
            int trainingSessionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainingSession");
            // The initial capacity is the cursor's row count. An empty table gives an empty list,
            // not null.
            ArrayList<RunMetadata> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each NULL in a nullable column becomes null. A non-NULL trainingSession is
                // parsed from JSON, and malformed text stops the whole read.
                arrayList.add(new RunMetadata(cursor.getString(localRunIdIndex), cursor.getInt(isTrainingRunIndex) != 0, cursor.getLong(createTimestampIndex), cursor.getString(historyStateIndex), cursor.getInt(runHasEndedIndex) != 0, cursor.getInt(allLocationsUploadedIndex) != 0, cursor.isNull(runNameIndex) ? null : cursor.getString(runNameIndex), cursor.isNull(cameraKitRaceNameIndex) ? null : cursor.getString(cameraKitRaceNameIndex), cursor.isNull(trainingSessionIndex) ? null : readTrainingSession(cursor.getString(trainingSessionIndex))));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query's release() runs even when parsing trainingSession
            // throws.
            cursor.close();
            query.release();
        }
    }

    @Override
    public int deleteByRunAndKey(String localRunId, String historyState) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__updateHistoryStatement.acquire();
        // The bind order follows the SQL: index 1 is historyState in SET, and index 2 is
        // localRunId in WHERE. The method returns the number of rows whose localRunId matched,
        // which is 0 if none did.
        statement.bindString(1, historyState);
        statement.bindString(2, localRunId);
        try {
            this.__db.beginTransaction();
            try {
                int updated = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return updated;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__updateHistoryStatement.release(statement);
        }
    }

    @Override
    public int deleteByRunKeyAndValue(String localRunId, String historyState, String runName) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__updateHistoryAndNameStatement.acquire();
        statement.bindString(1, historyState);
        statement.bindString(2, runName);
        // Index 1 is historyState, 2 is runName and 3 is localRunId, matching the SET-then-WHERE
        // order of the statement.
        statement.bindString(3, localRunId);
        try {
            this.__db.beginTransaction();
            try {
                // Both columns change in one UPDATE, so a row never ends up with the new
                // historyState and the old runName.
                int updated = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return updated;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__updateHistoryAndNameStatement.release(statement);
        }
    }

    @Override
    public RunMetadata getByRunId(String localRunId) {
        // LIMIT 1 together with moveToFirst() reads at most one row, and null is returned when no
        // row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM runMetadata WHERE localRunId == ? LIMIT 1", 1);
        query.bindString(1, localRunId);
        this.__db.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.__db, query, false);
        try {
            int localRunIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localRunId");
            int isTrainingRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTrainingRun");
            int createTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createTimestampInMilliseconds");
            int historyStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "historyState");
            int runHasEndedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runHasEnded");
            int allLocationsUploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "allLocationsUploaded");
            int runNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "runName");
            int cameraKitRaceNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cameraKitRaceName");
            int trainingSessionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "trainingSession");
            RunMetadata runMetadata = null;
            if (cursor.moveToFirst()) {
                runMetadata = new RunMetadata(cursor.getString(localRunIdIndex), cursor.getInt(isTrainingRunIndex) != 0, cursor.getLong(createTimestampIndex), cursor.getString(historyStateIndex), cursor.getInt(runHasEndedIndex) != 0, cursor.getInt(allLocationsUploadedIndex) != 0, cursor.isNull(runNameIndex) ? null : cursor.getString(runNameIndex), cursor.isNull(cameraKitRaceNameIndex) ? null : cursor.getString(cameraKitRaceNameIndex), cursor.isNull(trainingSessionIndex) ? null : readTrainingSession(cursor.getString(trainingSessionIndex)));
            }
            return runMetadata;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Marks one run's locations as uploaded and returns executeUpdateDelete()'s result for that UPDATE. No SELECT is
     * run.
     */
    @Override
    public int countByRunId(String localRunId) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__markLocationsUploadedStatement.acquire();
        // Binds the only placeholder; 0 comes back when no run has this localRunId.
        statement.bindString(1, localRunId);
        try {
            this.__db.beginTransaction();
            try {
                int updated = statement.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return updated;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__markLocationsUploadedStatement.release(statement);
        }
    }

    // Moshi's fromJson declares IOException; it is rethrown unchecked, as in AudioEventDaoImpl.
    private RunSessionResponse readTrainingSession(String json) {
        try {
            // fromJson parses the column text into a RunSessionResponse through the same converter
            // that bind() used to write it.
            return this.__converter.getMoshi().adapter(RunSessionResponse.class).fromJson(json);
        } catch (java.io.IOException e) {
            // rethrow always throws, so this throw never runs; it only tells the compiler the
            // method cannot fall through without returning.
            throw RunMetadataDaoImpl.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
