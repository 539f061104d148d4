package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.a0_2;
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

    public CommentPagingSource(TeamCommentDaoImpl teamCommentDaoImpl, a0_2 query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.dao = teamCommentDaoImpl;
    }

    @Override
    public final ArrayList<TeamComment> e(Cursor cursor) {
        int idIndex = s1.a_2.b(cursor, "id");
        int postedAtIndex = s1.a_2.b(cursor, "postedAt");
        int messageIndex = s1.a_2.b(cursor, "message");
        int creatorIdIndex = s1.a_2.b(cursor, "creatorId");
        int firstnameIndex = s1.a_2.b(cursor, "firstname");
        int lastnameIndex = s1.a_2.b(cursor, "lastname");
        int pathIndex = s1.a_2.b(cursor, "path");
        ArrayList<TeamComment> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            String string = cursor.getString(idIndex);
            Long postedAtMillis = cursor.isNull(postedAtIndex) ? null : Long.valueOf(cursor.getLong(postedAtIndex));
            OffsetDateTime postedAt;
            if (postedAtMillis != null) {
                // The offset comes from the device's current zone, not the zone in which the
                // comment was posted. The instant itself is unchanged.
                postedAt = OffsetDateTime.ofInstant(Instant.ofEpochMilli(postedAtMillis), ZoneId.systemDefault());
            } else {
                postedAt = null;
            }
            // A NULL postedAt fails the whole page with IllegalStateException instead of skipping
            // that row.
            if (postedAt == null) {
                throw new IllegalStateException("Expected NON-NULL 'java.time.OffsetDateTime', but it was NULL.");
            }
            // Creator is null only when all four creator columns are NULL. Otherwise a Creator is
            // built, and it always gets a PathWrapper, even when path is NULL.
            arrayList.add(new TeamComment(string, postedAt, (cursor.isNull(creatorIdIndex) && cursor.isNull(firstnameIndex) && cursor.isNull(lastnameIndex) && cursor.isNull(pathIndex)) ? null : new Creator(cursor.getString(creatorIdIndex), cursor.isNull(firstnameIndex) ? null : cursor.getString(firstnameIndex), cursor.isNull(lastnameIndex) ? null : cursor.getString(lastnameIndex), new PathWrapper(cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex))), cursor.getString(messageIndex)));
        }
        return arrayList;
    }
}
