package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.a0_2;

import com.rendaro.wingsforlifeworldrun.model.team.Creator;
import com.rendaro.wingsforlifeworldrun.model.team.TeamComment;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.List;

import json.DebugJsonCodec;
import kotlin.coroutines.Continuation;

/**
 * DAO for the comment table. Each write is a callable handed to f_2.b together with the caller's
 * continuation.
 */
public final class TeamCommentDaoImpl implements CommentDao {
    public final DebugJsonCodec __converter = new DebugJsonCodec();
    public final RoomDatabase __db;
    public final SharedSQLiteStatement __deleteAllStatement;
    public final SharedSQLiteStatement __deleteByIdStatement;
    public final androidx.room.k_2<TeamComment> __insertionAdapterOfTeamComment;

    public TeamCommentDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfTeamComment = new androidx.room.k_2<TeamComment>(roomDatabase) {
            @Override
            public String b() {
                // With OR REPLACE, inserting a comment whose unique key already exists overwrites
                // the stored row, so insertAll can refresh comments already held.
                return "INSERT OR REPLACE INTO `comment` (`id`,`postedAt`,`message`,`creatorId`,`firstname`,`lastname`,`path`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void d(t1.k_2 statement, TeamComment teamComment) {
                statement.y0(1, teamComment.id);
                // postedAt is stored as epoch milliseconds
                OffsetDateTime postedAt = teamComment.postedAt;
                Instant instant;
                Long postedAtMillis;
                if (postedAt != null && (instant = postedAt.toInstant()) != null) {
                    postedAtMillis = instant.toEpochMilli();
                } else {
                    postedAtMillis = null;
                }
                // A null postedAt is stored as NULL, but CommentPagingSource rejects such a row
                // when it reads it.
                if (postedAtMillis == null) {
                    statement.a1(2);
                } else {
                    statement.L0(2, postedAtMillis.longValue());
                }
                statement.y0(3, teamComment.message);
                Creator creator = teamComment.creator;
                // Without a creator, columns 4 to 7 are all NULL. The reader turns exactly that
                // combination back into a null creator.
                if (creator != null) {
                    statement.y0(4, creator.id);
                    if (creator.firstname == null) {
                        statement.a1(5);
                    } else {
                        statement.y0(5, creator.firstname);
                    }
                    if (creator.lastname == null) {
                        statement.a1(6);
                    } else {
                        statement.y0(6, creator.lastname);
                    }
                    if (creator.avatar.path == null) {
                        statement.a1(7);
                    } else {
                        statement.y0(7, creator.avatar.path);
                    }
                } else {
                    statement.a1(4);
                    statement.a1(5);
                    statement.a1(6);
                    statement.a1(7);
                }
            }
        };
        this.__deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM comment";
            }
        };
        this.__deleteByIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String b() {
                return "DELETE FROM comment WHERE id = ?";
            }
        };
    }

    @Override
    public Object deleteAll(Continuation continuation) {
        DeleteAllCommentsCallable callable = new DeleteAllCommentsCallable(this);
        return androidx.room.f_2.b(this.__db, callable, continuation);
    }

    @Override
    public PagingSource<Integer, TeamComment> getPagingSource() {
        // Newest comment comes first.
        a0_2 query = a0_2.a_2.a(0, "SELECT * FROM comment ORDER BY postedAt DESC");
        // LimitOffsetPagingSource invalidates itself when these tables change, so paging reloads
        // after any insert or delete on comment.
        String[] tables = {"comment"};
        RoomDatabase roomDatabase = this.__db;
        return new CommentPagingSource(this, query, roomDatabase, tables);
    }

    @Override
    public Object deleteById(String str, Continuation continuation) {
        DeleteCommentCallable callable = new DeleteCommentCallable(this, str);
        return androidx.room.f_2.b(this.__db, callable, continuation);
    }

    @Override
    public Object insertAll(List list, Continuation continuation) {
        InsertCommentsCallable callable = new InsertCommentsCallable(this, list);
        return androidx.room.f_2.b(this.__db, callable, continuation);
    }
}
