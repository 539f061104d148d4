package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Removes the comments whose id equals the given id. An unknown id changes nothing.
 */
class DeleteCommentCallable implements Callable<Unit> {
    public final TeamCommentDaoImpl dao;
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
        // The statement is acquired before the try, so if a() throws there is nothing to release.
        // Once acquired, c() hands it back on every path.
        t1.k_2 statement = deleteStatement.a();
        statement.y0(1, this.id);
        try {
            roomDatabase.c();
            try {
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
