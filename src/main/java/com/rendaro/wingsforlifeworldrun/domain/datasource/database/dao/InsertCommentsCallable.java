package com.rendaro.wingsforlifeworldrun.domain.datasource.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * database and transactionDatabase are the same object. All comments are written in one span
 * between beginTransaction() and endTransaction(). If insert() throws, setTransactionSuccessful() is skipped and endTransaction() still runs.
 */
class InsertCommentsCallable implements Callable<Unit> {
    public final TeamCommentDaoImpl dao;
    public final List comments;

    public InsertCommentsCallable(TeamCommentDaoImpl teamCommentDaoImpl, List list) {
        this.dao = teamCommentDaoImpl;
        this.comments = list;
    }

    @Override
    public final Unit call() {
        TeamCommentDaoImpl teamCommentDaoImpl = this.dao;
        RoomDatabase database = teamCommentDaoImpl.__db;
        RoomDatabase transactionDatabase = teamCommentDaoImpl.__db;
        database.beginTransaction();
        try {
            teamCommentDaoImpl.__insertionAdapterOfTeamComment.insert(this.comments);
            transactionDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            transactionDatabase.endTransaction();
        }
    }
}
