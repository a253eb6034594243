package com.ellerix.mirrorto.application

import androidx.test.core.app.ApplicationProvider
import app.config.constants.EventKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.DbUtil

/** The app's user id is made on the first start, saved, and read back (not made again) on the next. */
@RunWith(RobolectricTestRunner::class)
class MySubApplicationTest {
    @Test
    fun userIdIsMadeOnceAndKept() {
        val app = ApplicationProvider.getApplicationContext<MySubApplication>()
        val first = EventKeys.UUID
        assertTrue(first, first.startsWith("MirrorTo_Android_User"))
        assertEquals(first, DbUtil.getValue(EventKeys.KEY_UUID, ""))
        EventKeys.UUID = ""
        app.onCreate()
        assertEquals(first, EventKeys.UUID)
    }
}
