/*
 * Holds a name, a label and an item list, each set once in the constructor, plus one listener set
 * shared by every instance. The label has no accessor. The accessors first check N5.a_2.b, and any
 * Throwable goes to N5.a_2.a before null is returned.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRecord
{
    /**
     * A copy-on-write set lets iteration see a snapshot, so it never throws
     * ConcurrentModificationException while listeners change.
     */
    public static final CopyOnWriteArraySet listeners;

    public final String name;
    public final String label;
    public final List items;

    static
    {
        listeners = new CopyOnWriteArraySet();
    }

    public EventRecord(String name, String label, List items) {
        this.name = name;
        this.label = label;
        this.items = items;
    }

    // Accessors return null while the crash guard has flagged this object or class
    public static final CopyOnWriteArraySet getListeners() {
        // The check takes the class rather than an instance, because this accessor is static.
        if (N5.a_2.b(EventRecord.class)) {
            return null;
        }
        try
        {
            return listeners;
        }
        catch (Throwable th)
        {
            N5.a_2.a(EventRecord.class, th);
        }
        return null;
    }

    public final String getName()
    {
        if (N5.a_2.b(this))
        {
            return null;
        }
        try
        {
            return name;
        }
        catch (Throwable th)
        {
            N5.a_2.a(this, th);
        }
        return null;
    }

    public final ArrayList getItems()
    {
        if (N5.a_2.b(this))
        {
            return null;
        }
        try
        {
            // A new ArrayList is built on every call, so callers who edit it leave items
            // unchanged. A null items list throws here and ends in the catch, which returns null.
            return new ArrayList(items);
        }
        catch (Throwable th)
        {
            N5.a_2.a(this, th);
        }
        return null;
    }
}
