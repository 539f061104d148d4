/*
 * Empties the comment table inside a Room transaction when it is run. TeamCommentDaoImpl.deleteAll
 * wraps it for CoroutinesRoom.execute, and it borrows the DAO's shared delete-all statement and
 * database.
 */
package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * deleteStatement and releaseStatement are the same statement object. The statement from acquire() is
 * handed back by release() in the outer finally, even when executeUpdateDelete() or endTransaction() throws.
 */
class DeleteAllCommentsCallable implements Callable<Unit> {
    /**
     * The DAO supplies both the prepared statement and the database, so no statement is built for
     * each call.
     */
    public final TeamCommentDaoImpl dao;

    public DeleteAllCommentsCallable(TeamCommentDaoImpl teamCommentDaoImpl) {
        this.dao = teamCommentDaoImpl;
    }

    @Override
    public final Unit call() {
        TeamCommentDaoImpl teamCommentDaoImpl = this.dao;
        SharedSQLiteStatement deleteStatement = teamCommentDaoImpl.__deleteAllStatement;
        SharedSQLiteStatement releaseStatement = teamCommentDaoImpl.__deleteAllStatement;
        RoomDatabase roomDatabase = teamCommentDaoImpl.__db;
        SupportSQLiteStatement statement = deleteStatement.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                // The count of deleted rows is discarded; an empty table still reaches
                // setTransactionSuccessful() and returns Unit.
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
