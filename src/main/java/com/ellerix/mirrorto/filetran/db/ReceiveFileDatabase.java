package com.ellerix.mirrorto.filetran.db;

import app.database.query.AppDatabase;

import dao.ReceiveFileDao;

/**
 * Abstract database type. Callers reach received-file records only through the DAO getter.
 */
public abstract class ReceiveFileDatabase extends AppDatabase {
    public abstract ReceiveFileDao getReceiveFileDao();
}
