/*
 * Reads runner location rows from a prepared query and turns each row into a RunnerLocation. The
 * stored debug-data JSON is parsed through the owning DAO's converter. The owning LocationDaoImpl
 * supplies both the database and that converter, and the query arrives already bound, so call only
 * runs it and maps the rows. Each call opens and closes its own cursor, while the query stays held
 * by this object until finalize.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData;
import com.rendaro.wingsforlifeworldrun.model.race.RunnerLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class RunnerLocationQuery implements Callable<List<RunnerLocation>> {
    /**
     * Owning DAO, consulted on each call for its database and its debug-data converter.
     */
    public final LocationDaoImpl dao;
    /**
     * Pre-bound query; call never rebinds or releases it, so its arguments stay fixed for the life
     * of this object.
     */
    public final RoomSQLiteQuery statement;

    public RunnerLocationQuery(LocationDaoImpl locationDaoImpl, RoomSQLiteQuery query) {
        this.dao = locationDaoImpl;
        this.statement = query;
    }

    @Override // java.util.concurrent.Callable
    public List<RunnerLocation> call() {
        // Runs the query on the DAO's database; unlike the other DAO methods, this one makes no
        // main-thread check.
        Cursor cursor = DBUtil.query(this.dao.getDatabase(), this.statement, false);
        try {
            // Each column is looked up by name once, before the loop, so a missing column throws
            // IllegalArgumentException before any row is read.
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int deviceTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceTime");
            int locationProviderTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationProviderTime");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int latitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int longitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int rawLatitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawLatitude");
            int rawLongitudeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawLongitude");
            int rawDistanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawDistance");
            int elevationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elevation");
            int latLngAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "latLngAccuracy");
            int elevationAccuracyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "elevationAccuracy");
            int headingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heading");
            int meterPerSecondIndex = CursorUtil.getColumnIndexOrThrow(cursor, "meterPerSecond");
            int sourceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceType");
            int activityTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityType");
            int activityConfidenceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "activityConfidence");
            int batteryLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batteryLevel");
            int chargingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "charging");
            int distanceInMeterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "distanceInMeter");
            int sourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sourceId");
            int localRunIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "localRunId");
            int isTrainingRunIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isTrainingRun");
            int locationDebugDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationDebugData");
            // Raw list presized to the row count; every element added to it is a RunnerLocation.
            ArrayList locations = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long timestamp = cursor.getLong(timestampIndex);
                long deviceTime = cursor.getLong(deviceTimeIndex);
                long locationProviderTime = cursor.getLong(locationProviderTimeIndex);
                long id = cursor.getLong(idIndex);
                double latitude = cursor.getDouble(latitudeIndex);
                double longitude = cursor.getDouble(longitudeIndex);
                double rawLatitude = cursor.getDouble(rawLatitudeIndex);
                double rawLongitude = cursor.getDouble(rawLongitudeIndex);
                double rawDistance = cursor.getDouble(rawDistanceIndex);
                double elevation = cursor.getDouble(elevationIndex);
                double latLngAccuracy = cursor.getDouble(latLngAccuracyIndex);
                double elevationAccuracy = cursor.getDouble(elevationAccuracyIndex);
                double heading = cursor.getDouble(headingIndex);
                double meterPerSecond = cursor.getDouble(meterPerSecondIndex);
                String sourceType = cursor.getString(sourceTypeIndex);
                String activityType = cursor.getString(activityTypeIndex);
                double activityConfidence = cursor.getDouble(activityConfidenceIndex);
                double batteryLevel = cursor.getDouble(batteryLevelIndex);
                // charging and isTrainingRun are stored as integers, and any nonzero value reads
                // as true.
                boolean charging = cursor.getInt(chargingIndex) != 0;
                double distanceInMeter = cursor.getDouble(distanceInMeterIndex);
                String sourceId = cursor.getString(sourceIdIndex);
                String localRunId = cursor.getString(localRunIdIndex);
                boolean isTrainingRun = cursor.getInt(isTrainingRunIndex) != 0;
                String debugDataJson = cursor.getString(locationDebugDataIndex);
                // Each row's debug JSON is parsed on its own. If the converter yields null for any
                // row, the whole call fails with IllegalStateException and no partial list is
                // returned.
                LocationDebugData debugData = this.dao.getDebugDataConverter().parseLocationDebugData(debugDataJson);
                if (debugData == null) {
                    throw new IllegalStateException("Expected NON-NULL 'com.rendaro.wingsforlifeworldrun.model.pubsub.LocationDebugData', but it was NULL.");
                }
                // The argument order mirrors the column lookups above, from timestamp first to
                // debug data last.
                locations.add(new RunnerLocation(timestamp, deviceTime, locationProviderTime, id, latitude, longitude, rawLatitude, rawLongitude, rawDistance, elevation, latLngAccuracy, elevationAccuracy, heading, meterPerSecond, sourceType, activityType, activityConfidence, batteryLevel, charging, distanceInMeter, sourceId, localRunId, isTrainingRun, debugData));
            }
            return locations;
        } finally {
            // Only the cursor is closed here; the statement is left for finalize to release.
            cursor.close();
        }
    }

    // The query is released only once this callable is garbage collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
