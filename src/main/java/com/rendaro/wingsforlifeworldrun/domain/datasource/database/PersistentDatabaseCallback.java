package com.rendaro.wingsforlifeworldrun.domain.datasource.database;

import androidx.room.RoomDatabase;
import androidx.room.y_2;
import androidx.sqlite.db.framework.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import s1.d_2;

/**
 * Schema callback for the persistent store. a() creates five tables, b() drops them, and g()
 * checks each table against an expected layout. The CREATE statements in a() and the column maps
 * in g() describe the same schema, so changing one without the other makes g() report a mismatch
 * for that table.
 */
class PersistentDatabaseCallback extends y_2.b_2 {
    public final PersistentDatabase_Impl database;

    public PersistentDatabaseCallback(PersistentDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates all tables and stores the schema identity hash.
    @Override
    public final void a(c_2 db) {
        // The primary key is timestamp alone. Two location rows with the same timestamp therefore
        // conflict, even when their localRunId differs.
        db.w("CREATE TABLE IF NOT EXISTS `location` (`timestamp` INTEGER NOT NULL, `deviceTime` INTEGER NOT NULL, `locationProviderTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rawLatitude` REAL NOT NULL, `rawLongitude` REAL NOT NULL, `rawDistance` REAL NOT NULL, `elevation` REAL NOT NULL, `latLngAccuracy` REAL NOT NULL, `elevationAccuracy` REAL NOT NULL, `heading` REAL NOT NULL, `meterPerSecond` REAL NOT NULL, `sourceType` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityConfidence` REAL NOT NULL, `batteryLevel` REAL NOT NULL, `charging` INTEGER NOT NULL, `distanceInMeter` REAL NOT NULL, `sourceId` TEXT NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `locationDebugData` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        // Composite key: rows with the same run and the same timestamp are distinct only when
        // their type differs.
        db.w("CREATE TABLE IF NOT EXISTS `runEvent` (`timestampInMilliseconds` INTEGER NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `payload` TEXT NOT NULL, `type` TEXT NOT NULL, `iotPublished` INTEGER NOT NULL, `s3Published` INTEGER NOT NULL, PRIMARY KEY(`localRunId`, `timestampInMilliseconds`, `type`))");
        db.w("CREATE TABLE IF NOT EXISTS `runMetadata` (`localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `createTimestampInMilliseconds` INTEGER NOT NULL, `historyState` TEXT NOT NULL, `runHasEnded` INTEGER NOT NULL, `allLocationsUploaded` INTEGER NOT NULL, `runName` TEXT, `cameraKitRaceName` TEXT, `trainingSession` TEXT, PRIMARY KEY(`localRunId`))");
        // The key order localRunId, id, timestampInMilliseconds must match the positions 1, 2 and
        // 3 given to those columns in g().
        db.w("CREATE TABLE IF NOT EXISTS `runPosition` (`id` INTEGER NOT NULL, `positionArray` TEXT NOT NULL, `latLngAccuracy` REAL NOT NULL, `elevationAccuracy` REAL NOT NULL, `activityType` TEXT NOT NULL, `activityConfidence` REAL NOT NULL, `battery` REAL NOT NULL, `charging` INTEGER NOT NULL, `heading` REAL NOT NULL, `meterPerSecond` REAL NOT NULL, `distanceInMeters` REAL NOT NULL, `timestampInSeconds` INTEGER NOT NULL, `timestampInMilliseconds` INTEGER NOT NULL, `rawPositionArray` TEXT NOT NULL, `rawDistanceInMeters` REAL NOT NULL, `deviceTime` INTEGER NOT NULL, `locationProviderTime` INTEGER NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `iotPublished` INTEGER NOT NULL, `s3Published` INTEGER NOT NULL, `locationDebugData` TEXT NOT NULL, PRIMARY KEY(`localRunId`, `id`, `timestampInMilliseconds`))");
        // The key column timestamp is TEXT here, unlike the INTEGER timestamps in the other
        // tables. g() also expects TEXT, so a type change must be made in both places.
        db.w("CREATE TABLE IF NOT EXISTS `audioEvent` (`event` TEXT NOT NULL, `localRunId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `message` TEXT, `trigger` TEXT, `expiresAt` TEXT, `triggerList` TEXT, `fileInfo` TEXT, `playlist` TEXT, `runType` TEXT, `scriptId` TEXT, `script` TEXT, `layers` TEXT, PRIMARY KEY(`timestamp`))");
        db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id combined with INSERT OR REPLACE keeps a single row, so running this step
        // again overwrites the stored hash instead of adding a row.
        db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4157edf8e15e7d876aca74e1eae2dfae')");
    }

    // Drops all tables.
    @Override
    public final void b(c_2 db) {
        db.w("DROP TABLE IF EXISTS `location`");
        db.w("DROP TABLE IF EXISTS `runEvent`");
        db.w("DROP TABLE IF EXISTS `runMetadata`");
        db.w("DROP TABLE IF EXISTS `runPosition`");
        db.w("DROP TABLE IF EXISTS `audioEvent`");
        // This runs after all five drops. The list may be null, so it is checked before iterating.
        List callbacks = this.database.g;
        if (callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called after the database has been created.
    @Override
    public final void c(c_2 db) {
        List callbacks = this.database.g;
        if (callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called when the database is opened: stores it and notifies the callbacks.
    @Override
    public final void d(c_2 db) {
        ((RoomDatabase) this.database).a = db;
        // The database is stored on the instance before n(db) runs and before any callback is
        // notified, so code reached through the instance during those calls sees the open
        // database.
        this.database.n(db);
        List callbacks = this.database.g;
        if (callbacks != null) {
            for (RoomDatabase.b_2 callback : (List<RoomDatabase.b_2>) callbacks) {
                // Every registered callback gets the same open database. When the list is null, no
                // callback is notified.
                callback.a(db);
            }
        }
    }

    @Override
    public final void e(c_2 db) {
    }

    // Runs before a migration.
    @Override
    public final void f(c_2 db) {
        s1.b_2.a(db);
    }

    // Validates the schema of every table against the expected one.
    @Override
    public final y_2.c_2 g(c_2 db) {
        // The initial capacity 24 equals the number of location columns put below. The maps for
        // the later tables are sized 7, 9, 22 and 13 in the same way.
        HashMap<String, d_2.a_2> columns = new HashMap<>(24);
        // Each column gets its name and SQL type, then a boolean that mirrors NOT NULL in a(),
        // then an integer giving the column's place in the PRIMARY KEY list, with 0 for non-key
        // columns. For example, location has PRIMARY KEY(`timestamp`), so timestamp gets 1 and
        // every other column gets 0.
        columns.put("timestamp", new d_2.a_2("timestamp", "INTEGER", true, 1, null, 1));
        columns.put("deviceTime", new d_2.a_2("deviceTime", "INTEGER", true, 0, null, 1));
        columns.put("locationProviderTime", new d_2.a_2("locationProviderTime", "INTEGER", true, 0, null, 1));
        columns.put("id", new d_2.a_2("id", "INTEGER", true, 0, null, 1));
        columns.put("latitude", new d_2.a_2("latitude", "REAL", true, 0, null, 1));
        columns.put("longitude", new d_2.a_2("longitude", "REAL", true, 0, null, 1));
        columns.put("rawLatitude", new d_2.a_2("rawLatitude", "REAL", true, 0, null, 1));
        columns.put("rawLongitude", new d_2.a_2("rawLongitude", "REAL", true, 0, null, 1));
        columns.put("rawDistance", new d_2.a_2("rawDistance", "REAL", true, 0, null, 1));
        columns.put("elevation", new d_2.a_2("elevation", "REAL", true, 0, null, 1));
        columns.put("latLngAccuracy", new d_2.a_2("latLngAccuracy", "REAL", true, 0, null, 1));
        columns.put("elevationAccuracy", new d_2.a_2("elevationAccuracy", "REAL", true, 0, null, 1));
        columns.put("heading", new d_2.a_2("heading", "REAL", true, 0, null, 1));
        columns.put("meterPerSecond", new d_2.a_2("meterPerSecond", "REAL", true, 0, null, 1));
        columns.put("sourceType", new d_2.a_2("sourceType", "TEXT", true, 0, null, 1));
        columns.put("activityType", new d_2.a_2("activityType", "TEXT", true, 0, null, 1));
        columns.put("activityConfidence", new d_2.a_2("activityConfidence", "REAL", true, 0, null, 1));
        columns.put("batteryLevel", new d_2.a_2("batteryLevel", "REAL", true, 0, null, 1));
        columns.put("charging", new d_2.a_2("charging", "INTEGER", true, 0, null, 1));
        columns.put("distanceInMeter", new d_2.a_2("distanceInMeter", "REAL", true, 0, null, 1));
        columns.put("sourceId", new d_2.a_2("sourceId", "TEXT", true, 0, null, 1));
        columns.put("localRunId", new d_2.a_2("localRunId", "TEXT", true, 0, null, 1));
        columns.put("isTrainingRun", new d_2.a_2("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("locationDebugData", new d_2.a_2("locationDebugData", "TEXT", true, 0, null, 1));
        // Both sets are empty because a() creates location without foreign keys or indices.
        HashSet<d_2.c_2> foreignKeys = new HashSet<>(0);
        HashSet<d_2.e_2> indices = new HashSet<>(0);
        d_2 expected = new d_2("location", columns, foreignKeys, indices);
        d_2 found = d_2.a(db, "location");
        // The first table that does not match ends the check, and later tables are not compared.
        // The message carries both the expected and the found description.
        if(!expected.equals(found)) {
            return new y_2.c_2(false, new StringBuilder().append("location(com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        columns = new HashMap<>(7);
        // Key positions are localRunId 1, timestampInMilliseconds 2 and type 3. This follows the
        // PRIMARY KEY order in a(), not the order of the puts here.
        columns.put("timestampInMilliseconds", new d_2.a_2("timestampInMilliseconds", "INTEGER", true, 2, null, 1));
        columns.put("localRunId", new d_2.a_2("localRunId", "TEXT", true, 1, null, 1));
        columns.put("isTrainingRun", new d_2.a_2("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("payload", new d_2.a_2("payload", "TEXT", true, 0, null, 1));
        columns.put("type", new d_2.a_2("type", "TEXT", true, 3, null, 1));
        columns.put("iotPublished", new d_2.a_2("iotPublished", "INTEGER", true, 0, null, 1));
        columns.put("s3Published", new d_2.a_2("s3Published", "INTEGER", true, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new d_2("runEvent", columns, foreignKeys, indices);
        found = d_2.a(db, "runEvent");
        if(!expected.equals(found)) {
            return new y_2.c_2(false, new StringBuilder().append("runEvent(com.rendaro.wingsforlifeworldrun.model.race.RunEvent).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        columns = new HashMap<>(9);
        columns.put("localRunId", new d_2.a_2("localRunId", "TEXT", true, 1, null, 1));
        columns.put("isTrainingRun", new d_2.a_2("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("createTimestampInMilliseconds", new d_2.a_2("createTimestampInMilliseconds", "INTEGER", true, 0, null, 1));
        columns.put("historyState", new d_2.a_2("historyState", "TEXT", true, 0, null, 1));
        columns.put("runHasEnded", new d_2.a_2("runHasEnded", "INTEGER", true, 0, null, 1));
        columns.put("allLocationsUploaded", new d_2.a_2("allLocationsUploaded", "INTEGER", true, 0, null, 1));
        // These three are the only nullable columns of runMetadata. They match the columns
        // declared without NOT NULL in a().
        columns.put("runName", new d_2.a_2("runName", "TEXT", false, 0, null, 1));
        columns.put("cameraKitRaceName", new d_2.a_2("cameraKitRaceName", "TEXT", false, 0, null, 1));
        columns.put("trainingSession", new d_2.a_2("trainingSession", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new d_2("runMetadata", columns, foreignKeys, indices);
        found = d_2.a(db, "runMetadata");
        if(!expected.equals(found)) {
            return new y_2.c_2(false, new StringBuilder().append("runMetadata(com.rendaro.wingsforlifeworldrun.model.race.RunMetadata).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        columns = new HashMap<>(22);
        columns.put("id", new d_2.a_2("id", "INTEGER", true, 2, null, 1));
        columns.put("positionArray", new d_2.a_2("positionArray", "TEXT", true, 0, null, 1));
        columns.put("latLngAccuracy", new d_2.a_2("latLngAccuracy", "REAL", true, 0, null, 1));
        columns.put("elevationAccuracy", new d_2.a_2("elevationAccuracy", "REAL", true, 0, null, 1));
        columns.put("activityType", new d_2.a_2("activityType", "TEXT", true, 0, null, 1));
        columns.put("activityConfidence", new d_2.a_2("activityConfidence", "REAL", true, 0, null, 1));
        columns.put("battery", new d_2.a_2("battery", "REAL", true, 0, null, 1));
        columns.put("charging", new d_2.a_2("charging", "INTEGER", true, 0, null, 1));
        columns.put("heading", new d_2.a_2("heading", "REAL", true, 0, null, 1));
        columns.put("meterPerSecond", new d_2.a_2("meterPerSecond", "REAL", true, 0, null, 1));
        columns.put("distanceInMeters", new d_2.a_2("distanceInMeters", "REAL", true, 0, null, 1));
        columns.put("timestampInSeconds", new d_2.a_2("timestampInSeconds", "INTEGER", true, 0, null, 1));
        // timestampInMilliseconds is position 3 of the runPosition key, after localRunId (1) and
        // id (2).
        columns.put("timestampInMilliseconds", new d_2.a_2("timestampInMilliseconds", "INTEGER", true, 3, null, 1));
        columns.put("rawPositionArray", new d_2.a_2("rawPositionArray", "TEXT", true, 0, null, 1));
        columns.put("rawDistanceInMeters", new d_2.a_2("rawDistanceInMeters", "REAL", true, 0, null, 1));
        columns.put("deviceTime", new d_2.a_2("deviceTime", "INTEGER", true, 0, null, 1));
        columns.put("locationProviderTime", new d_2.a_2("locationProviderTime", "INTEGER", true, 0, null, 1));
        columns.put("localRunId", new d_2.a_2("localRunId", "TEXT", true, 1, null, 1));
        columns.put("isTrainingRun", new d_2.a_2("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("iotPublished", new d_2.a_2("iotPublished", "INTEGER", true, 0, null, 1));
        columns.put("s3Published", new d_2.a_2("s3Published", "INTEGER", true, 0, null, 1));
        columns.put("locationDebugData", new d_2.a_2("locationDebugData", "TEXT", true, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new d_2("runPosition", columns, foreignKeys, indices);
        found = d_2.a(db, "runPosition");
        if(!expected.equals(found)) {
            return new y_2.c_2(false, new StringBuilder().append("runPosition(com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        columns = new HashMap<>(13);
        columns.put("event", new d_2.a_2("event", "TEXT", true, 0, null, 1));
        // Here localRunId is not part of the key, unlike in runEvent and runPosition. The only key
        // column of audioEvent is the TEXT timestamp.
        columns.put("localRunId", new d_2.a_2("localRunId", "TEXT", true, 0, null, 1));
        columns.put("timestamp", new d_2.a_2("timestamp", "TEXT", true, 1, null, 1));
        columns.put("message", new d_2.a_2("message", "TEXT", false, 0, null, 1));
        columns.put("trigger", new d_2.a_2("trigger", "TEXT", false, 0, null, 1));
        columns.put("expiresAt", new d_2.a_2("expiresAt", "TEXT", false, 0, null, 1));
        columns.put("triggerList", new d_2.a_2("triggerList", "TEXT", false, 0, null, 1));
        columns.put("fileInfo", new d_2.a_2("fileInfo", "TEXT", false, 0, null, 1));
        columns.put("playlist", new d_2.a_2("playlist", "TEXT", false, 0, null, 1));
        columns.put("runType", new d_2.a_2("runType", "TEXT", false, 0, null, 1));
        columns.put("scriptId", new d_2.a_2("scriptId", "TEXT", false, 0, null, 1));
        columns.put("script", new d_2.a_2("script", "TEXT", false, 0, null, 1));
        columns.put("layers", new d_2.a_2("layers", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new d_2("audioEvent", columns, foreignKeys, indices);
        found = d_2.a(db, "audioEvent");
        if(!expected.equals(found)) {
            return new y_2.c_2(false, new StringBuilder().append("audioEvent(com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // This is reached only when all five tables matched.
        return new y_2.c_2(true, null);
    }
}
