/*
 * Creates, drops, opens and checks the five tables of the persistent store for Room's open helper,
 * which calls these methods; nothing in the class calls them itself. The tables are location,
 * runEvent, runMetadata, runPosition and audioEvent. The schema is written twice, once as CREATE
 * statements and once as expected TableInfo objects, and onValidateSchema() returns a result with
 * true only when all five tables read from the live database equal their expected form. onOpen()
 * stores the opened database on the shared database instance, then starts its invalidation
 * tracker, then passes the database to each registered callback. That is the only method here that
 * changes state outside the SQL connection.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Schema callback for the persistent store. createAllTables() creates five tables, dropAllTables() drops them, and onValidateSchema()
 * checks each table against an expected layout. The CREATE statements in createAllTables() and the column maps
 * in onValidateSchema() describe the same schema, so changing one without the other makes onValidateSchema() report a mismatch
 * for that table.
 */
class PersistentDatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * The database instance this callback works on. onOpen() stores the opened database on it, and
     * dropAllTables(), onCreate() and onOpen() read its list of open callbacks from it.
     */
    public final PersistentDatabase_Impl database;

    /**
     * The version is handed unchanged to the Delegate base class; this constructor does nothing
     * else with it.
     */
    public PersistentDatabaseCallback(PersistentDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    // Creates all tables and stores the schema identity hash.
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Rows in location are keyed on timestamp alone, so a second row with an equal timestamp
        // conflicts with the first even if its localRunId differs. The id column is an ordinary
        // non-key column here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`timestamp` INTEGER NOT NULL, `deviceTime` INTEGER NOT NULL, `locationProviderTime` INTEGER NOT NULL, `id` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rawLatitude` REAL NOT NULL, `rawLongitude` REAL NOT NULL, `rawDistance` REAL NOT NULL, `elevation` REAL NOT NULL, `latLngAccuracy` REAL NOT NULL, `elevationAccuracy` REAL NOT NULL, `heading` REAL NOT NULL, `meterPerSecond` REAL NOT NULL, `sourceType` TEXT NOT NULL, `activityType` TEXT NOT NULL, `activityConfidence` REAL NOT NULL, `batteryLevel` REAL NOT NULL, `charging` INTEGER NOT NULL, `distanceInMeter` REAL NOT NULL, `sourceId` TEXT NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `locationDebugData` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        // The three-column key lets a run hold several events with the same timestamp as long as
        // their type differs. Two events that match in localRunId, timestamp and type collide.
        db.execSQL("CREATE TABLE IF NOT EXISTS `runEvent` (`timestampInMilliseconds` INTEGER NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `payload` TEXT NOT NULL, `type` TEXT NOT NULL, `iotPublished` INTEGER NOT NULL, `s3Published` INTEGER NOT NULL, PRIMARY KEY(`localRunId`, `timestampInMilliseconds`, `type`))");
        // One metadata row per localRunId. runName, cameraKitRaceName and trainingSession are the
        // only columns here declared without NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `runMetadata` (`localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `createTimestampInMilliseconds` INTEGER NOT NULL, `historyState` TEXT NOT NULL, `runHasEnded` INTEGER NOT NULL, `allLocationsUploaded` INTEGER NOT NULL, `runName` TEXT, `cameraKitRaceName` TEXT, `trainingSession` TEXT, PRIMARY KEY(`localRunId`))");
        // The key order localRunId, id, timestampInMilliseconds must match the positions 1, 2 and
        // 3 given to those columns in onValidateSchema().
        db.execSQL("CREATE TABLE IF NOT EXISTS `runPosition` (`id` INTEGER NOT NULL, `positionArray` TEXT NOT NULL, `latLngAccuracy` REAL NOT NULL, `elevationAccuracy` REAL NOT NULL, `activityType` TEXT NOT NULL, `activityConfidence` REAL NOT NULL, `battery` REAL NOT NULL, `charging` INTEGER NOT NULL, `heading` REAL NOT NULL, `meterPerSecond` REAL NOT NULL, `distanceInMeters` REAL NOT NULL, `timestampInSeconds` INTEGER NOT NULL, `timestampInMilliseconds` INTEGER NOT NULL, `rawPositionArray` TEXT NOT NULL, `rawDistanceInMeters` REAL NOT NULL, `deviceTime` INTEGER NOT NULL, `locationProviderTime` INTEGER NOT NULL, `localRunId` TEXT NOT NULL, `isTrainingRun` INTEGER NOT NULL, `iotPublished` INTEGER NOT NULL, `s3Published` INTEGER NOT NULL, `locationDebugData` TEXT NOT NULL, PRIMARY KEY(`localRunId`, `id`, `timestampInMilliseconds`))");
        // The key column timestamp is TEXT here, unlike the INTEGER timestamps in the other
        // tables. onValidateSchema() also expects TEXT, so a type change must be made in both places.
        db.execSQL("CREATE TABLE IF NOT EXISTS `audioEvent` (`event` TEXT NOT NULL, `localRunId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `message` TEXT, `trigger` TEXT, `expiresAt` TEXT, `triggerList` TEXT, `fileInfo` TEXT, `playlist` TEXT, `runType` TEXT, `scriptId` TEXT, `script` TEXT, `layers` TEXT, PRIMARY KEY(`timestamp`))");
        // room_master_table is created with IF NOT EXISTS, like the data tables, so running
        // createAllTables() against a database that already has it does not fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row in room_master_table: a second run
        // overwrites the stored hash instead of adding a row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4157edf8e15e7d876aca74e1eae2dfae')");
    }

    // Drops all tables.
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // Each table made in createAllTables() is dropped here, but room_master_table is not. A
        // table added to createAllTables() needs a matching DROP line.
        db.execSQL("DROP TABLE IF EXISTS `location`");
        db.execSQL("DROP TABLE IF EXISTS `runEvent`");
        db.execSQL("DROP TABLE IF EXISTS `runMetadata`");
        db.execSQL("DROP TABLE IF EXISTS `runPosition`");
        db.execSQL("DROP TABLE IF EXISTS `audioEvent`");
        // The callback list can be null, so the loop is guarded and the method then ends after the
        // drops.
        List callbacks = this.database.getOpenCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called after the database has been created.
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Uses the same null guard as dropAllTables(). With no registered callbacks the method
        // does nothing.
        List callbacks = this.database.getOpenCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.getClass();
            }
        }
    }

    // Called when the database is opened: stores it and notifies the callbacks.
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        this.database.setOpenedDatabase(db);
        // The database is stored on the instance before initInvalidationTracker(db) runs and before any callback is
        // notified, so code reached through the instance during those calls sees the open
        // database.
        this.database.initInvalidationTracker(db);
        // The list is read only after the database is stored and the tracker is set up. Each
        // callback gets the same db handle, in list order.
        List callbacks = this.database.getOpenCallbacks();
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) callbacks) {
                callback.onOpen(db);
            }
        }
    }

    /**
     * Runs after a migration and does no work. Any step needed after migrating would go here.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }

    // Runs before a migration.
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // DBUtil removes FTS sync triggers before a migration runs. createAllTables() creates no
        // FTS tables, so this acts only on triggers that are already present in the database.
        DBUtil.dropFtsSyncTriggers(db);
    }

    // Validates the schema of every table against the expected one.
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 24 equals the number of columns in location. Each TableInfo.Column passes
        // null as its default value, matching the absence of DEFAULT clauses in the CREATE
        // statements.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(24);
        // Each column gets its name and SQL type, then a boolean that mirrors NOT NULL in createAllTables(),
        // then an integer giving the column's place in the PRIMARY KEY list, with 0 for non-key
        // columns. For example, location has PRIMARY KEY(`timestamp`), so timestamp gets 1 and
        // every other column gets 0.
        columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        // deviceTime and locationProviderTime are INTEGER here and in runPosition. A type change
        // in one table's CREATE statement only has to be matched in that table's map.
        columns.put("deviceTime", new TableInfo.Column("deviceTime", "INTEGER", true, 0, null, 1));
        columns.put("locationProviderTime", new TableInfo.Column("locationProviderTime", "INTEGER", true, 0, null, 1));
        // Unlike in runPosition, id in location is not part of the key, so it gets position 0.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        columns.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        columns.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        columns.put("rawLatitude", new TableInfo.Column("rawLatitude", "REAL", true, 0, null, 1));
        columns.put("rawLongitude", new TableInfo.Column("rawLongitude", "REAL", true, 0, null, 1));
        columns.put("rawDistance", new TableInfo.Column("rawDistance", "REAL", true, 0, null, 1));
        columns.put("elevation", new TableInfo.Column("elevation", "REAL", true, 0, null, 1));
        columns.put("latLngAccuracy", new TableInfo.Column("latLngAccuracy", "REAL", true, 0, null, 1));
        columns.put("elevationAccuracy", new TableInfo.Column("elevationAccuracy", "REAL", true, 0, null, 1));
        columns.put("heading", new TableInfo.Column("heading", "REAL", true, 0, null, 1));
        columns.put("meterPerSecond", new TableInfo.Column("meterPerSecond", "REAL", true, 0, null, 1));
        columns.put("sourceType", new TableInfo.Column("sourceType", "TEXT", true, 0, null, 1));
        columns.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 0, null, 1));
        columns.put("activityConfidence", new TableInfo.Column("activityConfidence", "REAL", true, 0, null, 1));
        columns.put("batteryLevel", new TableInfo.Column("batteryLevel", "REAL", true, 0, null, 1));
        columns.put("charging", new TableInfo.Column("charging", "INTEGER", true, 0, null, 1));
        columns.put("distanceInMeter", new TableInfo.Column("distanceInMeter", "REAL", true, 0, null, 1));
        columns.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, 1));
        columns.put("localRunId", new TableInfo.Column("localRunId", "TEXT", true, 0, null, 1));
        columns.put("isTrainingRun", new TableInfo.Column("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("locationDebugData", new TableInfo.Column("locationDebugData", "TEXT", true, 0, null, 1));
        // Both sets are empty because createAllTables() creates location without foreign keys or indices.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        // The expected TableInfo is built from the name, the column map and the two empty sets. It
        // must use the same table name that TableInfo.read() is given on the next line.
        TableInfo expected = new TableInfo("location", columns, foreignKeys, indices);
        // TableInfo.read() reads the columns, foreign keys and indices of the live table from db,
        // which gives a value that can be compared with expected.
        TableInfo found = TableInfo.read(db, "location");
        // The checks stop at the first table that differs. For example, if location fails,
        // runEvent and the later tables are not read at all.
        if(!expected.equals(found)) {
            // The message names the table, the model class in parentheses, and then prints the
            // expected and found descriptions so that the differing field can be seen.
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("location(com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // The columns, foreignKeys, indices, expected and found variables are reused for each
        // table. Each map is created new, so no entry from location carries over to runEvent.
        columns = new HashMap<>(7);
        // Key positions are localRunId 1, timestampInMilliseconds 2 and type 3. This follows the
        // PRIMARY KEY order in createAllTables(), not the order of the puts here.
        columns.put("timestampInMilliseconds", new TableInfo.Column("timestampInMilliseconds", "INTEGER", true, 2, null, 1));
        columns.put("localRunId", new TableInfo.Column("localRunId", "TEXT", true, 1, null, 1));
        // isTrainingRun is stored as INTEGER NOT NULL in every table that has it, so each of those
        // maps gives it INTEGER and true.
        columns.put("isTrainingRun", new TableInfo.Column("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
        columns.put("type", new TableInfo.Column("type", "TEXT", true, 3, null, 1));
        // iotPublished and s3Published are non-key INTEGER NOT NULL columns here and in
        // runPosition. Each table's map must list them on its own.
        columns.put("iotPublished", new TableInfo.Column("iotPublished", "INTEGER", true, 0, null, 1));
        columns.put("s3Published", new TableInfo.Column("s3Published", "INTEGER", true, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new TableInfo("runEvent", columns, foreignKeys, indices);
        found = TableInfo.read(db, "runEvent");
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("runEvent(com.rendaro.wingsforlifeworldrun.model.race.RunEvent).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // runMetadata has nine columns and a single-column key, so only localRunId gets position 1
        // and all the others get 0.
        columns = new HashMap<>(9);
        columns.put("localRunId", new TableInfo.Column("localRunId", "TEXT", true, 1, null, 1));
        columns.put("isTrainingRun", new TableInfo.Column("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("createTimestampInMilliseconds", new TableInfo.Column("createTimestampInMilliseconds", "INTEGER", true, 0, null, 1));
        columns.put("historyState", new TableInfo.Column("historyState", "TEXT", true, 0, null, 1));
        columns.put("runHasEnded", new TableInfo.Column("runHasEnded", "INTEGER", true, 0, null, 1));
        columns.put("allLocationsUploaded", new TableInfo.Column("allLocationsUploaded", "INTEGER", true, 0, null, 1));
        // These three are the only nullable columns of runMetadata. They match the columns
        // declared without NOT NULL in createAllTables().
        columns.put("runName", new TableInfo.Column("runName", "TEXT", false, 0, null, 1));
        columns.put("cameraKitRaceName", new TableInfo.Column("cameraKitRaceName", "TEXT", false, 0, null, 1));
        columns.put("trainingSession", new TableInfo.Column("trainingSession", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new TableInfo("runMetadata", columns, foreignKeys, indices);
        found = TableInfo.read(db, "runMetadata");
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("runMetadata(com.rendaro.wingsforlifeworldrun.model.race.RunMetadata).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // The capacity 22 matches the column count of runPosition. The key positions come from
        // PRIMARY KEY(`localRunId`, `id`, `timestampInMilliseconds`): localRunId is 1, id is 2 and
        // timestampInMilliseconds is 3.
        columns = new HashMap<>(22);
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 2, null, 1));
        columns.put("positionArray", new TableInfo.Column("positionArray", "TEXT", true, 0, null, 1));
        columns.put("latLngAccuracy", new TableInfo.Column("latLngAccuracy", "REAL", true, 0, null, 1));
        columns.put("elevationAccuracy", new TableInfo.Column("elevationAccuracy", "REAL", true, 0, null, 1));
        columns.put("activityType", new TableInfo.Column("activityType", "TEXT", true, 0, null, 1));
        columns.put("activityConfidence", new TableInfo.Column("activityConfidence", "REAL", true, 0, null, 1));
        // This column is named battery here but batteryLevel in location. Each map must use the
        // exact name from its own CREATE statement, or equals() fails.
        columns.put("battery", new TableInfo.Column("battery", "REAL", true, 0, null, 1));
        columns.put("charging", new TableInfo.Column("charging", "INTEGER", true, 0, null, 1));
        columns.put("heading", new TableInfo.Column("heading", "REAL", true, 0, null, 1));
        columns.put("meterPerSecond", new TableInfo.Column("meterPerSecond", "REAL", true, 0, null, 1));
        // distanceInMeters (plural) belongs to runPosition and distanceInMeter (singular) to
        // location. The spellings differ between the two tables and must match their CREATE
        // statements.
        columns.put("distanceInMeters", new TableInfo.Column("distanceInMeters", "REAL", true, 0, null, 1));
        columns.put("timestampInSeconds", new TableInfo.Column("timestampInSeconds", "INTEGER", true, 0, null, 1));
        // The position is 3 because this column is last in runPosition's PRIMARY KEY list, even
        // though it is put into the map before localRunId.
        columns.put("timestampInMilliseconds", new TableInfo.Column("timestampInMilliseconds", "INTEGER", true, 3, null, 1));
        columns.put("rawPositionArray", new TableInfo.Column("rawPositionArray", "TEXT", true, 0, null, 1));
        columns.put("rawDistanceInMeters", new TableInfo.Column("rawDistanceInMeters", "REAL", true, 0, null, 1));
        columns.put("deviceTime", new TableInfo.Column("deviceTime", "INTEGER", true, 0, null, 1));
        columns.put("locationProviderTime", new TableInfo.Column("locationProviderTime", "INTEGER", true, 0, null, 1));
        columns.put("localRunId", new TableInfo.Column("localRunId", "TEXT", true, 1, null, 1));
        columns.put("isTrainingRun", new TableInfo.Column("isTrainingRun", "INTEGER", true, 0, null, 1));
        columns.put("iotPublished", new TableInfo.Column("iotPublished", "INTEGER", true, 0, null, 1));
        columns.put("s3Published", new TableInfo.Column("s3Published", "INTEGER", true, 0, null, 1));
        // locationDebugData is TEXT NOT NULL in both location and runPosition, so both maps give
        // it true.
        columns.put("locationDebugData", new TableInfo.Column("locationDebugData", "TEXT", true, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new TableInfo("runPosition", columns, foreignKeys, indices);
        found = TableInfo.read(db, "runPosition");
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("runPosition(com.rendaro.wingsforlifeworldrun.model.pubsub.PositionItem).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // audioEvent has thirteen columns. Here localRunId is an ordinary column with position 0,
        // unlike in runEvent, runMetadata and runPosition, where it is a key column.
        columns = new HashMap<>(13);
        // event and localRunId are the two non-key NOT NULL columns of audioEvent. The key column
        // timestamp is the third column declared NOT NULL.
        columns.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
        columns.put("localRunId", new TableInfo.Column("localRunId", "TEXT", true, 0, null, 1));
        columns.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, 1));
        // Every column from message through layers is nullable, which matches the columns declared
        // without NOT NULL in createAllTables().
        columns.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        columns.put("trigger", new TableInfo.Column("trigger", "TEXT", false, 0, null, 1));
        columns.put("expiresAt", new TableInfo.Column("expiresAt", "TEXT", false, 0, null, 1));
        columns.put("triggerList", new TableInfo.Column("triggerList", "TEXT", false, 0, null, 1));
        columns.put("fileInfo", new TableInfo.Column("fileInfo", "TEXT", false, 0, null, 1));
        columns.put("playlist", new TableInfo.Column("playlist", "TEXT", false, 0, null, 1));
        columns.put("runType", new TableInfo.Column("runType", "TEXT", false, 0, null, 1));
        columns.put("scriptId", new TableInfo.Column("scriptId", "TEXT", false, 0, null, 1));
        columns.put("script", new TableInfo.Column("script", "TEXT", false, 0, null, 1));
        columns.put("layers", new TableInfo.Column("layers", "TEXT", false, 0, null, 1));
        foreignKeys = new HashSet<>(0);
        indices = new HashSet<>(0);
        expected = new TableInfo("audioEvent", columns, foreignKeys, indices);
        found = TableInfo.read(db, "audioEvent");
        // A mismatch in this last table is reported only when the other four tables have already
        // matched.
        if(!expected.equals(found)) {
            return new RoomOpenHelper.ValidationResult(false, new StringBuilder().append("audioEvent(com.rendaro.wingsforlifeworldrun.model.audio.AudioEvent).\n Expected:\n").append(expected).append("\n").append(" Found:\n").append(found).toString());
        }

        // Reached only when all five comparisons succeeded. A valid result carries no message, so
        // null is passed.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
