package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.a0_2;

import com.rendaro.wingsforlifeworldrun.model.account.RunSessionResponse;
import com.rendaro.wingsforlifeworldrun.model.race.RunMetadata;

import java.util.ArrayList;

import json.DebugJsonCodec;

/**
 * DAO for the runMetadata table. Every write runs between __db.c() and __db.f(), and q() is
 * reached only when the statement before it did not throw.
 */
public final class RunMetadataDaoImpl implements RunMetadataDao {
    public final DebugJsonCodec __converter = new DebugJsonCodec();
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final SharedSQLiteStatement __deleteRunStatement;
    public final androidx.room.k_2<RunMetadata> __insertionAdapterOfRunMetadata;
    public final SharedSQLiteStatement __markAllEndedStatement;
    public final SharedSQLiteStatement __markLocationsUploadedStatement;
    public final SharedSQLiteStatement __updateHistoryAndNameStatement;
    public final SharedSQLiteStatement __updateHistoryStatement;

    public RunMetadataDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfRunMetadata = new androidx.room.k_2<RunMetadata>(roomDatabase) {
            @Override
            public String b() {
                // The placeholder order here sets the bind indexes in d(): 1 is localRunId and 9
                // is trainingSession. With OR REPLACE, a row that clashes on a unique key is
                // overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `runMetadata` (`localRunId`,`isTrainingRun`,`createTimestampInMilliseconds`,`historyState`,`runHasEnded`,`allLocationsUploaded`,`runName`,`cameraKitRaceName`,`trainingSession`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(t1.k_2 statement, RunMetadata runMetadata) {
                statement.y0(1, runMetadata.localRunId);
                // Booleans are stored as 1 or 0. The readers map any non-zero value back to true.
                statement.L0(2, runMetadata.isTrainingRun ? 1L : 0L);
                statement.L0(3, runMetadata.createTimestampInMilliseconds);
                statement.y0(4, runMetadata.historyState);
                statement.L0(5, runMetadata.runHasEnded ? 1L : 0L);
                statement.L0(6, runMetadata.allLocationsUploaded ? 1L : 0L);
                // runName and cameraKitRaceName may be null and are bound as SQL NULL. The readers
                // turn NULL back into null.
                String runName = runMetadata.runName;
                if (runName == null) {
                    statement.a1(7);
                } else {
                    statement.y0(7, runName);
                }
                String cameraKitRaceName = runMetadata.cameraKitRaceName;
                if (cameraKitRaceName == null) {
                    statement.a1(8);
                } else {
                    statement.y0(8, cameraKitRaceName);
                }
                // The training session is stored as JSON
                statement.y0(9, RunMetadataDaoImpl.this.__converter.moshi.a(RunSessionResponse.class).h(runMetadata.trainingSession));
            }
        };
        this.__deleteRunStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                // Removes only the rows of one run. An unknown id deletes nothing.
                return "DELETE FROM runMetadata WHERE localRunId == ?";
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM runMetadata";
            }
        };
        this.__markAllEndedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                // There is no WHERE clause, so every stored run is marked ended.
                return "UPDATE runMetadata SET runHasEnded = 1";
            }
        };
        this.__updateHistoryAndNameStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE runMetadata SET historyState = ?, runName = ? WHERE localRunId == ?";
            }
        };
        this.__updateHistoryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE runMetadata SET historyState = ? WHERE localRunId == ?";
            }
        };
        this.__markLocationsUploadedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "UPDATE runMetadata SET allLocationsUploaded = 1 WHERE localRunId == ?";
            }
        };
    }

    @Override
    public void deleteByRunId(String localRunId) {
        this.__db.b();
        // The statement is acquired before the outer try and handed back by c() in its finally,
        // even when y() or f() throws.
        t1.k_2 statement = this.__deleteRunStatement.a();
        statement.y0(1, localRunId);
        try {
            this.__db.c();
            try {
                statement.y();
                this.__db.q();
            } finally {
                this.__db.f();
            }
        } finally {
            this.__deleteRunStatement.c(statement);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        t1.k_2 statement = this.__deleteAllStatement.a();
        try {
            this.__db.c();
            try {
                statement.y();
                this.__db.q();
            } finally {
                this.__db.f();
            }
        } finally {
            this.__deleteAllStatement.c(statement);
        }
    }

    @Override
    public int count() {
        // count() executes the mark-all-ended UPDATE, so it changes every row. The int it returns
        // is y()'s result for that UPDATE.
        this.__db.b();
        t1.k_2 statement = this.__markAllEndedStatement.a();
        try {
            this.__db.c();
            try {
                int updated = statement.y();
                this.__db.q();
                return updated;
            } finally {
                this.__db.f();
            }
        } finally {
            this.__markAllEndedStatement.c(statement);
        }
    }

    @Override
    public void insert(RunMetadata runMetadata) {
        // Even a single insert sits between c() and f(), so if f(runMetadata) throws, q() is
        // skipped.
        this.__db.b();
        this.__db.c();
        try {
            this.__insertionAdapterOfRunMetadata.f(runMetadata);
            this.__db.q();
        } finally {
            this.__db.f();
        }
    }

    @Override
    public ArrayList<RunMetadata> getAll() {
        // Oldest run comes first. An empty table yields an empty list, never null.
        a0_2 query = a0_2.a_2.a(0, "SELECT * FROM runMetadata ORDER BY createTimestampInMilliseconds ASC");
        this.__db.b();
        Cursor cursor = s1.b_2.b(this.__db, query, false);
        try {
            // Column indexes are looked up by name, so this mapping does not depend on the column
            // order of SELECT *.
            int localRunIdIndex = s1.a_2.b(cursor, "localRunId");
            int isTrainingRunIndex = s1.a_2.b(cursor, "isTrainingRun");
            int createTimestampIndex = s1.a_2.b(cursor, "createTimestampInMilliseconds");
            int historyStateIndex = s1.a_2.b(cursor, "historyState");
            int runHasEndedIndex = s1.a_2.b(cursor, "runHasEnded");
            int allLocationsUploadedIndex = s1.a_2.b(cursor, "allLocationsUploaded");
            int runNameIndex = s1.a_2.b(cursor, "runName");
            int cameraKitRaceNameIndex = s1.a_2.b(cursor, "cameraKitRaceName");
            int trainingSessionIndex = s1.a_2.b(cursor, "trainingSession");
            ArrayList<RunMetadata> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new RunMetadata(cursor.getString(localRunIdIndex), cursor.getInt(isTrainingRunIndex) != 0, cursor.getLong(createTimestampIndex), cursor.getString(historyStateIndex), cursor.getInt(runHasEndedIndex) != 0, cursor.getInt(allLocationsUploadedIndex) != 0, cursor.isNull(runNameIndex) ? null : cursor.getString(runNameIndex), cursor.isNull(cameraKitRaceNameIndex) ? null : cursor.getString(cameraKitRaceNameIndex), cursor.isNull(trainingSessionIndex) ? null : (RunSessionResponse) this.__converter.moshi.a(RunSessionResponse.class).c(cursor.getString(trainingSessionIndex))));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query's j() runs even when parsing trainingSession
            // throws.
            cursor.close();
            query.j();
        }
    }

    /**
     * Updates historyState of one run and removes no row. Bind index 1 is historyState and 2 is
     * localRunId, matching the placeholder order.
     */
    @Override
    public int deleteByRunAndKey(String localRunId, String historyState) {
        this.__db.b();
        t1.k_2 statement = this.__updateHistoryStatement.a();
        statement.y0(1, historyState);
        statement.y0(2, localRunId);
        try {
            this.__db.c();
            try {
                int updated = statement.y();
                this.__db.q();
                return updated;
            } finally {
                this.__db.f();
            }
        } finally {
            this.__updateHistoryStatement.c(statement);
        }
    }

    /**
     * Sets both historyState and runName for one run and removes no row. Bind order is 1
     * historyState, 2 runName, 3 localRunId.
     */
    @Override
    public int deleteByRunKeyAndValue(String localRunId, String historyState, String runName) {
        this.__db.b();
        t1.k_2 statement = this.__updateHistoryAndNameStatement.a();
        statement.y0(1, historyState);
        statement.y0(2, runName);
        statement.y0(3, localRunId);
        try {
            this.__db.c();
            try {
                int updated = statement.y();
                this.__db.q();
                return updated;
            } finally {
                this.__db.f();
            }
        } finally {
            this.__updateHistoryAndNameStatement.c(statement);
        }
    }

    @Override
    public RunMetadata getByRunId(String localRunId) {
        // Returns the one matching row, or null when the run is not stored.
        a0_2 query = a0_2.a_2.a(1, "SELECT * FROM runMetadata WHERE localRunId == ? LIMIT 1");
        query.y0(1, localRunId);
        this.__db.b();
        Cursor cursor = s1.b_2.b(this.__db, query, false);
        try {
            int localRunIdIndex = s1.a_2.b(cursor, "localRunId");
            int isTrainingRunIndex = s1.a_2.b(cursor, "isTrainingRun");
            int createTimestampIndex = s1.a_2.b(cursor, "createTimestampInMilliseconds");
            int historyStateIndex = s1.a_2.b(cursor, "historyState");
            int runHasEndedIndex = s1.a_2.b(cursor, "runHasEnded");
            int allLocationsUploadedIndex = s1.a_2.b(cursor, "allLocationsUploaded");
            int runNameIndex = s1.a_2.b(cursor, "runName");
            int cameraKitRaceNameIndex = s1.a_2.b(cursor, "cameraKitRaceName");
            int trainingSessionIndex = s1.a_2.b(cursor, "trainingSession");
            RunMetadata runMetadata = null;
            if (cursor.moveToFirst()) {
                runMetadata = new RunMetadata(cursor.getString(localRunIdIndex), cursor.getInt(isTrainingRunIndex) != 0, cursor.getLong(createTimestampIndex), cursor.getString(historyStateIndex), cursor.getInt(runHasEndedIndex) != 0, cursor.getInt(allLocationsUploadedIndex) != 0, cursor.isNull(runNameIndex) ? null : cursor.getString(runNameIndex), cursor.isNull(cameraKitRaceNameIndex) ? null : cursor.getString(cameraKitRaceNameIndex), cursor.isNull(trainingSessionIndex) ? null : (RunSessionResponse) this.__converter.moshi.a(RunSessionResponse.class).c(cursor.getString(trainingSessionIndex)));
            }
            return runMetadata;
        } finally {
            cursor.close();
            query.j();
        }
    }

    /**
     * Marks one run's locations as uploaded and returns y()'s result for that UPDATE. No SELECT is
     * run.
     */
    @Override
    public int countByRunId(String localRunId) {
        this.__db.b();
        t1.k_2 statement = this.__markLocationsUploadedStatement.a();
        statement.y0(1, localRunId);
        try {
            this.__db.c();
            try {
                int updated = statement.y();
                this.__db.q();
                return updated;
            } finally {
                this.__db.f();
            }
        } finally {
            this.__markLocationsUploadedStatement.c(statement);
        }
    }
}
