/*
 * Keeps team comments in the comment table through Room and exposes them to Paging. Each insert or
 * delete is wrapped in a small Callable that reads this DAO's public fields and runs when
 * CoroutinesRoom.execute calls it. Reads go through CommentPagingSource, which maps rows back into
 * TeamComment. The column order and encodings that bind() writes must match what
 * CommentPagingSource.convertRows reads back.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.rendaro.wingsforlifeworldrun.model.team.Creator;
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

import json.DebugJsonCodec;
import kotlin.coroutines.Continuation;

/**
 * DAO for the comment table. Each write is a callable handed to CoroutinesRoom.execute together
 * with the caller's continuation.
 */
public final class TeamCommentDaoImpl implements CommentDao {
    public final DebugJsonCodec __converter = new DebugJsonCodec();
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final SharedSQLiteStatement __deleteByIdStatement;
    /**
     * It is public so InsertCommentsCallable can reach it; the callables read __db and the two
     * delete statements the same way.
     */
    public final EntityInsertionAdapter<TeamComment> __insertionAdapterOfTeamComment;

    public TeamCommentDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTeamComment = new EntityInsertionAdapter<TeamComment>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `comment` (`id`,`postedAt`,`message`,`creatorId`,`firstname`,`lastname`,`path`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TeamComment teamComment) {
                // The bind order follows the placeholders in createQuery(): id, postedAt and
                // message, then the four creator columns.
                statement.bindString(1, teamComment.getId());
                // postedAt is stored as epoch milliseconds
                OffsetDateTime postedAt = teamComment.getPostedAt();
                Instant instant;
                Long postedAtMillis;
                // Only the instant is kept: the offset is dropped, and toEpochMilli() truncates
                // any digits below a millisecond.
                if (postedAt != null && (instant = postedAt.toInstant()) != null) {
                    postedAtMillis = instant.toEpochMilli();
                } else {
                    postedAtMillis = null;
                }
                if (postedAtMillis == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, postedAtMillis.longValue());
                }
                statement.bindString(3, teamComment.getMessage());
                Creator creator = teamComment.getCreator();
                // The creator is flattened into four columns. A null creator writes four NULLs,
                // which convertRows reads back as a null creator.
                if (creator != null) {
                    statement.bindString(4, creator.getId());
                    if (creator.getFirstname() == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, creator.getFirstname());
                    }
                    if (creator.getLastname() == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, creator.getLastname());
                    }
                    // Only the avatar's path is stored, not the wrapper; a null path becomes NULL,
                    // and convertRows wraps it in a new PathWrapper.
                    if (creator.getAvatar().getPath() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, creator.getAvatar().getPath());
                    }
                } else {
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                }
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM comment";
            }
        };
        this.__deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM comment WHERE id = ?";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DeleteAllCommentsCallable callable = new DeleteAllCommentsCallable(this);
        // true runs the callable in a transaction. The Object returned is the suspend-function
        // result for a Kotlin caller: either the value or a suspension marker.
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public PagingSource<Integer, TeamComment> getPagingSource() {
        // Newest comments come first, and the paging source adds its own LIMIT and OFFSET to this
        // query for each page.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM comment ORDER BY postedAt DESC", 0);
        // The paging source watches these tables and invalidates itself when comment changes, so
        // inserts and deletes refresh paged lists.
        String[] tables = {"comment"};
        RoomDatabase roomDatabase = this.__db;
        return new CommentPagingSource(this, query, roomDatabase, tables);
    }

    @Override
    public Object deleteById(String str, Continuation continuation) {
        DeleteCommentCallable callable = new DeleteCommentCallable(this, str);
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }

    @Override
    public Object insertAll(List list, Continuation continuation) {
        InsertCommentsCallable callable = new InsertCommentsCallable(this, list);
        return CoroutinesRoom.execute(this.__db, true, callable, continuation);
    }
}
