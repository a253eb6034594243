/*
 * Backs a single-table Room database that stores records of received files. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and checks the receive_file table. Its onOpen
 * hands the opened connection to the base class and starts change tracking. The DAO is built
 * lazily on first request and shares this database instance. clearAllTables empties the table
 * inside a transaction and then compacts the file.
 */
package com.ellerix.mirrorto.filetran.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.ReceiveFileDao
import dao.ReceiveFileDao_Impl

class ReceiveFileDatabase_Impl : ReceiveFileDatabase() {
    /**
     * Created on the first getReceiveFileDao call and cached; Kotlin's default lazy is
     * synchronized, so concurrent callers share one DAO instance.
     */
    private val _receiveFileDao: Lazy<ReceiveFileDao> = lazy { ReceiveFileDao_Impl(this) }


    /**
     * Watches only receive_file, with no shadow tables or views (the two empty maps), so observers
     * of DAO queries hear about changes to this one table.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(
            this,
            hashMapOf(),
            hashMapOf(),
            "receive_file",
        )


    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The 1 is the schema version. When the stored version is lower, Room runs migrations and
        // then onValidateSchema, so the CREATE statement and the expected columns below must
        // describe the same table.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // Only id is NOT NULL; every other column accepts null. AUTOINCREMENT records the
                // highest id ever used, so ids of deleted rows are not handed out again.
                db.execSQL("CREATE TABLE IF NOT EXISTS `receive_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file_name` TEXT, `path` TEXT, `isMedia` INTEGER, `size` INTEGER, `type` INTEGER, `fromDevice` TEXT, `finishTime` INTEGER)")
                // The master table keeps one row (id 42) holding the identity hash. RoomOpenHelper
                // compares it on each open with the expected hash passed to its constructor, and a
                // mismatch stops the open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c6887eec77d23d7dedbc703c97010d')")
            }

            // Drops only receive_file; Room calls this when it falls back to recreating the
            // database instead of migrating it.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `receive_file`")
            }

            // Stores the open connection in the base class and starts the invalidation tracker on
            // it; both must happen before DAO queries run for change notifications to work.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            public override fun onCreate(db: SupportSQLiteDatabase) {
            }

            // Removes any full-text-search sync triggers before migrations run.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected table description column by column and compares it with the
            // layout read back from the file.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsReceiveFile: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // id is the only not-null column and sits at primary-key position 1; every other
                // column uses position 0, meaning it is not part of the key.
                _columnsReceiveFile.put("id", TableInfo.Column(
                        name = "id",
                        type = "INTEGER",
                        notNull = true,
                        primaryKeyPosition = 1,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("file_name", TableInfo.Column(
                        name = "file_name",
                        type = "TEXT",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("path", TableInfo.Column(
                        name = "path",
                        type = "TEXT",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("isMedia", TableInfo.Column(
                        name = "isMedia",
                        type = "INTEGER",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("size", TableInfo.Column(
                        name = "size",
                        type = "INTEGER",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("type", TableInfo.Column(
                        name = "type",
                        type = "INTEGER",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("fromDevice", TableInfo.Column(
                        name = "fromDevice",
                        type = "TEXT",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                _columnsReceiveFile.put("finishTime", TableInfo.Column(
                        name = "finishTime",
                        type = "INTEGER",
                        notNull = false,
                        primaryKeyPosition = 0,
                        defaultValue = null,
                        createdFrom = TableInfo.CREATED_FROM_ENTITY,
                    ))
                // Empty sets mean the table is expected to have no foreign keys and no indices.
                val _foreignKeysReceiveFile: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesReceiveFile: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoReceiveFile: TableInfo = TableInfo("receive_file", _columnsReceiveFile, _foreignKeysReceiveFile, _indicesReceiveFile)
                // Reads the actual columns, keys and indices of receive_file from the open
                // database.
                val _existingReceiveFile: TableInfo = TableInfo.read(db, "receive_file")
                // Any difference fails the open: column type, nullability, primary-key position or
                // a default value. The message shows the expected and found layouts side
                // by side.
                if (!_infoReceiveFile.equals(_existingReceiveFile)) {
                    // The message names the table and the entity class it maps to, followed by
                    // both layouts.
                    return RoomOpenHelper.ValidationResult(false, """
                            |receive_file(com.ellerix.mirrorto.bean.ReceiveFileBean).
                            | Expected:
                            |""".trimMargin() + _infoReceiveFile + """
                            |
                            | Found:
                            |""".trimMargin() + _existingReceiveFile)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "93c6887eec77d23d7dedbc703c97010d", "3055d959b94f75b459d50de767a007ea")
        // Combines the database name from config with the callback above; the configured factory
        // then builds the helper that opens the file when a connection is first requested.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // The delete runs in a transaction, so it removes either every row or none.
            super.beginTransaction()
            // Example: with ids 1 to 3 stored, all three rows go, but the next insert gets id 4
            // because AUTOINCREMENT remembers the highest id.
            _db.execSQL("DELETE FROM `receive_file`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // A full checkpoint copies write-ahead-log pages back into the main file before
            // compacting; the cursor is closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    /**
     * There are no automatic migrations, so this returns an empty list; the required-spec set
     * below is empty for the same reason.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _specsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
        return _specsSet
    }

    /**
     * Tells Room which type converter classes the DAO needs, so a missing converter is reported
     * when the database is built.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
        _typeConvertersMap.put(ReceiveFileDao::class.java, ReceiveFileDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getReceiveFileDao(): ReceiveFileDao = _receiveFileDao.value
}
