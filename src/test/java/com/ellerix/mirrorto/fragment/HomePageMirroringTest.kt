/*
 * Runs Wi-Fi sessions between the PC tab and the desktop computer rule, then checks each kind of
 * traffic. mirror() sets the view model's port to 0, has the computer dial the phone's socket,
 * accepts the capture and waits for the mirroring panel; every test starts with it. Before each
 * test the authentication setting is reset to false, so the sound switch answers with
 * authentication 0 until authenticate sends a type 4 message and ConnectStatusActivity.isAuth
 * turns true. Replies from the phone are matched by type and field through awaitInfo. Typed text
 * goes through the app's input method, bound to a field by hand. Touches, scrolls and keys come
 * out of the accessibility service as gestures and global actions.
 */
package com.ellerix.mirrorto.fragment

import android.Manifest
import android.accessibilityservice.AccessibilityService
import android.graphics.RectF
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputBinding
import android.view.inputmethod.InputMethod
import androidx.lifecycle.ViewModelProvider
import com.ellerix.mirrorto.DesktopComputerRule
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import com.ellerix.mirrorto.activity.FeedbackActivity
import com.ellerix.mirrorto.application.MySubApplication
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.service.MirrorToIME
import com.ellerix.mirrorto.vm.MainViewModel
import com.ixdelin.scrcpy.Device
import com.ixdelin.scrcpy.SupportControllerService
import com.ixdelin.scrcpy.util.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.server.DesktopComputer

/** A Wi-Fi session from the PC tab to the stand-in computer: picture and sound, the sound switches, typed text, touches. */
@RunWith(RobolectricTestRunner::class)
class HomePageMirroringTest {
    @get:Rule
    val computer = DesktopComputerRule()

    /**
     * Lazy, so the screen is built inside the test body, after the Before method has reset the
     * setting.
     */
    private val host by lazy { Robolectric.buildActivity(ConnectStatusActivity::class.java).setup().get() }
    private val home by lazy {
        awaitMain("the PC tab") { host.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().firstOrNull() }
    }

    @Before
    fun notYetAuthenticated() {
        // the cast module's settings outlive a test (SPUtil keeps the first test's preferences)
        SPUtil.getInstance().putObject("KEY_USERAUTHENTICATION", false)
    }

    /** The computer dials the phone; the user agrees to the capture; returns the session once the PC tab shows it. */
    private fun mirror(): DesktopComputer.Session {
        // Port 0 takes any free port, and the actual port is read back below once the socket
        // exists.
        val vm = ViewModelProvider(MySubApplication.instance)[MainViewModel::class.java].apply { serverPort = 0 }
        home
        computer.pc.dial(awaitMain("the phone's port") { vm.getServerSocket()?.localPort })
        computer.castAfterConsent(host)
        val session = computer.session()
        // takeIf turns false into null, so awaitMain keeps waiting until the panel is visible.
        awaitMain("the mirroring panel") { (home.vb.lyConnectSuccess.visibility == View.VISIBLE).takeIf { it } }
        return session
    }

    /**
     * Values are compared as Double, and the first matching message is returned.
     */
    private fun DesktopComputer.Session.awaitInfo(type: Int, field: String, value: Int) =
        awaitMain("info type $type with $field $value") { info.firstOrNull { it["type"] == type.toDouble() && it[field] == value.toDouble() } }

    private fun authenticate(session: DesktopComputer.Session) {
        session.sendInfo(4, mapOf("authentication" to 1))
        // Waits for the flag, so later switch taps see the session as authenticated.
        awaitMain("the authentication") { ConnectStatusActivity.isAuth.takeIf { it } }
    }

    @Test
    fun pictureAndSoundReachTheComputerAndTheSwitchAsksForAuthenticationFirst() {
        // The permission is granted before the session starts, for the sound part of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val session = mirror()
        awaitMain("a key frame") { session.video.firstOrNull { it.keyFrame } }
        // The first video packet must be the codec config, sent before any frame.
        assertTrue("the H.264 config comes first", session.video.first().config)

        home.vb.lyAudio.performClick()
        // Before authentication, a tap only answers with authentication 0 and leaves the switch
        // off.
        session.awaitInfo(4, "authentication", 0)
        assertFalse(home.vb.swAudio.isChecked)

        authenticate(session)
        home.vb.lyAudio.performClick()
        session.awaitInfo(2, "voice_toggle", 1)
        awaitMain("the switch on") { home.vb.swAudio.isChecked.takeIf { it } }
        awaitMain("a sound frame") { session.audio.firstOrNull { !it.config } }
        // Likewise, the first audio packet must be the AAC config.
        assertTrue("the AAC config comes first", session.audio.first().config)
    }

    @Test
    fun theComputersSoundSwitchTurnsThePhonesSoundOnAndOff() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val session = mirror()
        authenticate(session)
        // Here the computer turns sound on. The phone answers with the same voice_toggle value,
        // and its switch follows.
        session.sendInfo(2, mapOf("voice_toggle" to 1))
        session.awaitInfo(2, "voice_toggle", 1)
        awaitMain("the switch on") { home.vb.swAudio.isChecked.takeIf { it } }
        session.sendInfo(2, mapOf("voice_toggle" to 0))
        session.awaitInfo(2, "voice_toggle", 0)
        // Checked at once, because the reply awaited just above comes first.
        assertFalse(home.vb.swAudio.isChecked)
    }

    @Test
    fun textTypedOnTheComputerIsCommittedIntoTheFocusedField() {
        val session = mirror()
        // The feedback screen's content field is where the input method writes.
        val field = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get().binding.etContent
        field.requestFocus()
        // the system shows the app's keyboard for the focused field and starts its input there
        val ime = Robolectric.buildService(MirrorToIME::class.java).create().get()
        ime.onCreateInputView()
        val editor = EditorInfo()
        val connection = field.onCreateInputConnection(editor)
        val input = ime.onCreateInputMethodInterface() as InputMethod
        input.bindInput(InputBinding(connection, null, 0, 0))
        input.startInput(connection, editor)

        // Text comes in two ways: a type 9 info message, then the control channel's text.
        session.sendInfo(9, mapOf("data" to "hello "))
        awaitMain("the typed text") { field.text.toString().takeIf { it == "hello " } }
        session.sendText("world")
        // The second text is appended to the first, so the field ends with both.
        awaitMain("the control channel's text") { field.text.toString().takeIf { it == "hello world" } }
    }

    @Test
    fun aTouchAndAScrollFromTheComputerAreDispatchedAsGesturesAndBackHomeAndCollapseAsGlobalActions() {
        val session = mirror()
        // the user turned the app's accessibility service on
        val accessibility = Robolectric.setupService(SupportControllerService::class.java)
        // onServiceConnected is protected in AccessibilityService, so it is called by reflection,
        // as the system would call it on connecting.
        ReflectionHelpers.callInstanceMethod<Unit>(accessibility, "onServiceConnected")
        session.sendTouch(MotionEvent.ACTION_DOWN, -1, 0, 0)
        // A down at 0,0 then an up at the middle of the session's size become one stroke.
        session.sendTouch(MotionEvent.ACTION_UP, -1, session.width / 2, session.height / 2)
        val gesture = awaitMain("the gesture") { shadowOf(accessibility).gesturesDispatched.firstOrNull() }.description()
        val bounds = RectF().also { gesture.getStroke(0).path.computeBounds(it, true) }
        val size = Device.getDeviceSize()
        // The stroke's bounds run from the origin to half the device size.
        assertEquals(RectF(0f, 0f, size.width / 2f, size.height / 2f), bounds)
        // the wheel turned down at the middle: a swipe up from there
        session.sendScroll(session.width / 2, session.height / 2, 0, -1)
        val swipe = awaitMain("the swipe") { shadowOf(accessibility).gesturesDispatched.getOrNull(1) }.description()
        val swept = RectF().also { swipe.getStroke(0).path.computeBounds(it, true) }
        // The swipe starts at the middle point, its bottom end, and goes straight up, with zero
        // width and its top above its bottom.
        assertEquals(size.width / 2f to size.height / 2f, swept.centerX() to swept.bottom)
        assertTrue(swept.toString(), swept.width() == 0f && swept.top < swept.bottom)

        session.sendBack()
        session.sendKeycode(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME)
        session.collapseNotifications()
        // All three arrive as global actions, in the order they were sent.
        awaitMain("the global actions") { shadowOf(accessibility).globalActionsPerformed.takeIf { it.size == 3 } }
        assertEquals(listOf(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
            AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE), shadowOf(accessibility).globalActionsPerformed)
    }
}
