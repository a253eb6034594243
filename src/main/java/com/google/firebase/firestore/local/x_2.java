/*
 * Adapts per-row cursor callbacks to a Consumer. The kind field a selects which SQLite helper
 * receives each row, and b, c and d carry that helper's other arguments, captured at construction.
 * The stored objects must match the kind, since each branch casts them and a mismatch throws
 * ClassCastException. The same instance is reused for every row of a query. State in the
 * collections held in c or d therefore builds up across rows, as each helper receives them
 * alongside every cursor.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;
import android.util.SparseArray;

import com.google.firebase.firestore.core.Target;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeSet;

public final class x_2 implements Consumer {

    // selects which cursor handler accept() forwards to
    public final int a;
    public final Object c;
    public final Object b;
    public final Object d;

    /**
     * The constructor argument order is owner, kind, extra, collection, which maps to fields b, a,
     * c, d respectively.
     */
    public x_2(Object owner, int kind, Object extra, Object collection) {
        this.a = kind;
        this.b = owner;
        this.c = extra;
        this.d = collection;
    }

    @Override
    public final void accept(Object row) {
        switch (this.a) {
            // In this case b holds a TreeSet rather than a cache object, and d holds a DocumentKey
            // instead of a collection.
            case 0:
                SQLiteIndexManager.a((TreeSet) this.b, (FieldIndex) this.c, (DocumentKey) this.d, (Cursor) row);
                break;
            case 1:
                ArrayList list = (ArrayList) this.d;
                Cursor cursor = (Cursor) row;
                HashSet set = (HashSet) this.c;
                SQLiteMutationQueue.i((SQLiteMutationQueue) this.b, set, list, cursor);
                break;
            case 2:
                HashMap results = (HashMap) this.d;
                Cursor documentCursor = (Cursor) row;
                BackgroundQueue queue = (BackgroundQueue) this.c;
                SQLiteRemoteDocumentCache.d((SQLiteRemoteDocumentCache) this.b, queue, results, documentCursor);
                break;
            case 3:
                // The same int array is passed for every row, so any change a helper makes to it
                // is seen on later rows.
                int[] counter = (int[]) this.d;
                Cursor targetCursor = (Cursor) row;
                SQLiteTargetCache.d((SQLiteTargetCache) this.b, (SparseArray) this.c, counter, targetCursor);
                break;
            case 4:
                SQLiteTargetCache.TargetDataHolder holder = (SQLiteTargetCache.TargetDataHolder) this.d;
                Cursor dataCursor = (Cursor) row;
                SQLiteTargetCache.b((SQLiteTargetCache) this.b, (Target) this.c, holder, dataCursor);
                break;
            // Reached for any kind above 4 or below 0, and routes rows to the document overlay
            // cache.
            default:
                Cursor overlayCursor = (Cursor) row;
                SQLiteDocumentOverlayCache.d((SQLiteDocumentOverlayCache) this.b, (BackgroundQueue) this.c, (Map) this.d, overlayCursor);
                break;
        }
    }
}
