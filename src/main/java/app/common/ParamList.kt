/*
 * Holds an ordered list whose element type depends on how it is filled: encoded key=value strings
 * from addParam, ParamEntry objects kept in ascending priority by insertSorted and addAll, or
 * entries searched by findHandler. The kind passed in picks the starting list and also decides
 * toString, which prints entries line by line only for kind 1.
 */
package app.common

import model.ParamEntry
import request.ParamSink
import java.net.URLEncoder
import java.util.Locale

class ParamList : ParamSink {

    // kind 1 starts without a list, kind 3 wraps a given list
    val kind: Int

    var entries: ArrayList<Any?>? = null

    /**
     * Kind 4 gets an empty list, 2 a capacity of 20, 1 no list at all, and any other kind a
     * capacity of 10.
     */
    constructor(kind: Int) : super() {
        this.kind = kind
        when(kind) {
            4 -> {
                entries = ArrayList()
            }

            2 -> {
                entries = ArrayList(0x14)
            }

            else -> {
                if(kind == 1) {
                    entries = null
                } else {
                    entries = ArrayList(10)
                }
            }
        }
    }

    constructor(list: ArrayList<Any?>) : super() {
        this.kind = 3
        // The given list is stored as is, so later changes through either reference are seen by
        // both.
        this.entries = list
    }

    override fun addParam(key: String, value: String) {
        val encodedValue = URLEncoder.encode(value, "UTF-8")
        // Only the value is URL-encoded, the key goes in raw; with kind 1 the list stays null
        // until insertSorted creates it, and the !! throws before then.
        entries!!.add(String.format(Locale.US, "%s=%s", key, encodedValue))
    }

    // keeps entries ordered by ascending priority
    fun insertSorted(new_entry: ParamEntry) {
        if (entries == null) {
            entries = ArrayList()
        }

        var index = 0
        val size = this.entries!!.size
        while (index < size) {
            // Strict > keeps equal priorities in insertion order: priorities [1,3,5] plus a new 3
            // stop at index 2, after the existing 3.
            if ((entries!![index] as ParamEntry).info.priority > new_entry.info.priority) {
                this.entries!!.add(index, new_entry)
                return
            }

            ++index
        }

        this.entries!!.add(new_entry)
    }

    fun addAll(params: ParamList) {
        if (params.entries == null) {
            return
        }
        if (entries == null) {
            entries = ArrayList(params.entries!!.size)
        }

        // Each merged entry goes through insertSorted, so the result stays ordered even when the
        // incoming list is not.
        for (param in (params.entries as ArrayList<ParamEntry>)) {
            insertSorted(param)
        }
    }

    @Synchronized
    fun findHandler(handler_class: Class<*>): i4.m_2? {
        var index = 0
        val size = this.entries!!.size
        // Holds this instance's monitor during the scan; the first entry whose class
        // isAssignableFrom handler_class wins, and null means none matched.
        while (index < size) {
            val entry = (entries!![index] as z4.d_2)
            if (entry.a.isAssignableFrom(handler_class)) {
                return entry.b
            }

            ++index
        }

        return null
    }

    override fun toString(): String {
        when (this.kind) {
            1 -> {
                return if (this.entries == null) "" else {
                    val builder = StringBuilder()
                    val iterator = (this.entries as ArrayList<ParamEntry>).iterator()
                    while (iterator.hasNext()) {
                        val entry = iterator.next()
                        builder.append(entry.toString())
                        builder.append('\n')
                    }

                    builder.toString()
                }
            }
        }
        return super.toString()
    }
}
