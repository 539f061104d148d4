package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * deleteStatement and releaseStatement are the same statement object. The statement from a() is
 * handed back by c() in the outer finally, even when y() or f() throws.
 */
class DeleteAllCommentsCallable implements Callable<Unit> {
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
        t1.k_2 statement = deleteStatement.a();
        try {
            roomDatabase.c();
            try {
                // There is no WHERE clause, so every stored comment is removed.
                statement.y();
                roomDatabase.q();
                return Unit.a;
            } finally {
                roomDatabase.f();
            }
        } finally {
            releaseStatement.c(statement);
        }
    }
}
