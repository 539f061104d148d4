/*
 * Runs a prepared read query through the run position DAO and maps each row to an ActivityState.
 * It parses the third column's text into a list of doubles with the DAO's converter.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import activity.ActivityState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class DoubleSampleQuery implements Callable<List<ActivityState>> {
    public final RunPositionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public DoubleSampleQuery(RunPositionDaoImpl runPositionDaoImpl, RoomSQLiteQuery query) {
        this.dao = runPositionDaoImpl;
        this.statement = query;
    }

    @Override
    public final List<ActivityState> call() {
        RunPositionDaoImpl runPositionDaoImpl = this.dao;
        // Columns are read by position 0 to 3, not by name, so the SELECT must list them in that
        // order: a long, a double, the list text, then an integer flag.
        Cursor cursor = DBUtil.query(runPositionDaoImpl.getDatabase(), this.statement, false);
        try {
            ArrayList<ActivityState> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long longValue = cursor.getLong(0);
                double doubleValue = cursor.getDouble(1);
                String string = cursor.getString(2);
                List<Double> parseDoubleList = runPositionDaoImpl.getConverter().parseDoubleList(string);
                // A null parse result stops the whole call with an exception; rows already read
                // are discarded, and the finally still closes the cursor.
                if (parseDoubleList != null) {
                    // Any nonzero integer in the fourth column maps to true; only 0 maps to false.
                    arrayList.add(new ActivityState(longValue, doubleValue, parseDoubleList, cursor.getInt(3) != 0));
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.Double>', but it was NULL.");
                }
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * release() waits for finalization instead of running at the end of call(), so later calls can run
     * the same query again.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }
}
