/*
 * Turns rows of a Room comment query into TeamComment objects for a LimitOffsetPagingSource, which
 * runs the query one page at a time and passes each page's cursor to convertRows.
 * TeamCommentDaoImpl builds this source with a query ordered by postedAt and the comment table
 * name. Each row yields one comment, with its nested Creator and avatar PathWrapper rebuilt from
 * flat columns.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.paging.LimitOffsetPagingSource;

import com.rendaro.wingsforlifeworldrun.model.common.PathWrapper;
import com.rendaro.wingsforlifeworldrun.model.team.Creator;
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

class CommentPagingSource extends LimitOffsetPagingSource<TeamComment> {
    public final TeamCommentDaoImpl dao;

    public CommentPagingSource(TeamCommentDaoImpl teamCommentDaoImpl, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.dao = teamCommentDaoImpl;
    }

    @Override
    protected final ArrayList<TeamComment> convertRows(Cursor cursor) {
        // Columns are looked up by name once per page, so the SELECT may list them in any order; a
        // missing column throws before any row is read.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int postedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postedAt");
        int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
        int creatorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creatorId");
        int firstnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstname");
        int lastnameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastname");
        int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
        ArrayList<TeamComment> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String string = cursor.getString(idIndex);
            // postedAt holds epoch milliseconds, so 1500 becomes an instant 1.5 seconds after the
            // epoch. It is shown at the device's default zone offset, so the offset the comment
            // had when it was written is not kept.
            Long postedAtMillis = cursor.isNull(postedAtIndex) ? null : Long.valueOf(cursor.getLong(postedAtIndex));
            OffsetDateTime postedAt;
            if (postedAtMillis != null) {
                postedAt = OffsetDateTime.ofInstant(Instant.ofEpochMilli(postedAtMillis), ZoneId.systemDefault());
            } else {
                postedAt = null;
            }
            // A NULL postedAt fails the whole page with this exception rather than skipping the
            // row.
            if (postedAt == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            // Creator is null only when creatorId, firstname, lastname and path are all NULL. If
            // any one of them is set, a Creator is built and always gets a PathWrapper, whose path
            // may be null.
            arrayList.add(new TeamComment(string, postedAt, (cursor.isNull(creatorIdIndex) && cursor.isNull(firstnameIndex) && cursor.isNull(lastnameIndex) && cursor.isNull(pathIndex)) ? null : new Creator(cursor.getString(creatorIdIndex), cursor.isNull(firstnameIndex) ? null : cursor.getString(firstnameIndex), cursor.isNull(lastnameIndex) ? null : cursor.getString(lastnameIndex), new PathWrapper(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex))), cursor.getString(messageIndex)));
        }
        return arrayList;
    }
}
