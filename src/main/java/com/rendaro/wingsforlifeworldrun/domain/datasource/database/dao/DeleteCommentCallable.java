/*
 * Deletes one comment by id inside a Room transaction when it is run, using the DAO's shared
 * delete-by-id statement. TeamCommentDaoImpl.deleteById builds one of these for each call and
 * passes it to CoroutinesRoom.execute.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

class DeleteCommentCallable implements Callable<Unit> {
    public final TeamCommentDaoImpl dao;
    /**
     * The id is captured at construction and bound when call() runs, not when the object is made.
     */
    public final String id;

    public DeleteCommentCallable(TeamCommentDaoImpl teamCommentDaoImpl, String commentId) {
        this.dao = teamCommentDaoImpl;
        this.id = commentId;
    }

    @Override
    public final Unit call() {
        TeamCommentDaoImpl teamCommentDaoImpl = this.dao;
        SharedSQLiteStatement deleteStatement = teamCommentDaoImpl.__deleteByIdStatement;
        SharedSQLiteStatement releaseStatement = teamCommentDaoImpl.__deleteByIdStatement;
        RoomDatabase roomDatabase = teamCommentDaoImpl.__db;
        // The statement is acquired before the try, so if acquire() throws there is nothing to release.
        // Once acquired, release() hands it back on every path.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        // Index 1 is the only placeholder in "DELETE FROM comment WHERE id = ?".
        statement.bindString(1, this.id);
        try {
            roomDatabase.beginTransaction();
            try {
                // An id with no matching row deletes nothing. The affected-row count is dropped,
                // so the caller cannot tell that case apart from a real delete.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            releaseStatement.release(statement);
        }
    }
}
