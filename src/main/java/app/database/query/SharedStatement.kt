/*
 * Lends one lazily compiled SQL statement to a single caller at a time and compiles extra,
 * uncached statements while it is out. Each acquire pairs with a release, and both read the fields
 * with the database layout.
 */
package app.database.query

import callback.Callback
import dispatch.Dispatcher
import dispatch.ExecutionContext
import flow.DataFlow
import java.util.concurrent.atomic.AtomicBoolean
import sqlite.SqlStatement

// kind 0 holds the database, a lock flag and the lazily compiled statement;
// kind 1 only holds the dispatcher, context and callback it was built with.
abstract class SharedStatement {
    @JvmField
    val kind: Int

    @JvmField
    val owner: Any

    @JvmField
    val state: Any

    @JvmField
    val holder: Any

    constructor(dispatcher: Dispatcher, context: ExecutionContext, callback: Callback) {
        kind = 1
        owner = dispatcher
        state = context
        holder = callback
    }

    // Hands out the cached statement while it is free, otherwise compiles a fresh one.
    open fun acquire(): SqlStatement {
        val database = owner as AppDatabase
        database.assertNotMainThread()
        val value: SqlStatement
        // The swap succeeds for one holder at a time. For example, if A holds the cached
        // statement, B gets its own, B's release leaves the flag set, and A's release clears it.
        if ((state as AtomicBoolean).compareAndSet(false, true)) {
            value = (holder as Lazy<*>).value as SqlStatement
        } else {
            val sql = createQuery()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            value = database.openHelper.writableDatabase.compileStatement(sql)
        }
        return value
    }

    open fun release(statement: SqlStatement) {
        // Compared by identity, so only the cached statement frees the flag.
        if (statement === (holder as Lazy<*>).value) {
            (state as AtomicBoolean).set(false)
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> javaClass.simpleName + ": " + createFlow()
            else -> super.toString()
        }
    }

    constructor(database: AppDatabase) {
        kind = 0
        owner = database
        state = AtomicBoolean(false)
        // Compilation and thread checks wait for first use, after construction has finished.
        holder = lazy {
            val sql = createQuery()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper.writableDatabase.compileStatement(sql)
        }
    }

    abstract fun createQuery(): String

    abstract fun createFlow(): DataFlow
}
