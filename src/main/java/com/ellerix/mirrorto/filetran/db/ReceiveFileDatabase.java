/*
 * Abstract Room database whose only member returns a ReceiveFileDao.
 */
package com.ellerix.mirrorto.filetran.db;

import androidx.room.RoomDatabase;

import dao.ReceiveFileDao;

public abstract class ReceiveFileDatabase extends RoomDatabase {
    public abstract ReceiveFileDao getReceiveFileDao();
}
