/*
 * Exercises file transfer between the app and a simulated computer from DesktopComputerRule. For
 * sending, the Send tab refreshes and finds the computer, and the picker's result is faked with
 * FileProvider URIs. The device click then walks through SendFileWaitingActivity to
 * FileSendActivity, and the bytes the computer got are compared. A busy computer must stop the
 * flow at the waiting screen. For receiving, the main screen starts FileReceiveService and the
 * computer pushes files to its port; the saved files, database rows, dialog list and Receive tab
 * are then checked.
 */
package com.ellerix.mirrorto.activity

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.common.AppHelpers
import app.session.AppStorage
import com.ellerix.mirrorto.DesktopComputerRule
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.awaitMain
import com.ellerix.mirrorto.fragment.FileReceiveFragment
import com.ellerix.mirrorto.fragment.FileSendFragment
import com.ellerix.mirrorto.service.FileReceiveService
import filesend.FileTransManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.random.Random

/** Sending files to the computer from FileTransActivity's Send tab, and receiving files from it. */
@RunWith(RobolectricTestRunner::class)
class FileTransferComputerTest {
    @get:Rule
    val computer = DesktopComputerRule()

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every controller that open built, in opening order, so closeScreens can destroy them newest
     * first.
     */
    private val screens = ArrayList<ActivityController<*>>()

    // the screens' fragments leave EventBus, so the next test's events reach only its own; the manager's last send
    // state outlives the test (a device's waiting screen opens after the next send's first state, here at once)
    @After
    fun closeScreens() {
        // Reversed so that a screen started from another is destroyed before the one that started
        // it.
        screens.reversed().forEach { it.pause().stop().destroy() }
        FileTransManager.stateLiveData.value = null
    }

    /**
     * Every activity goes through here so that closeScreens can tear it down after the test.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { screens.add(it) }.setup().get()

    /** The activity [from] started last, opened as Android would. */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Peeking leaves the intent queued until it is the expected type. nextStartedActivity then
        // takes that same intent to build the screen.
        awaitMain(type.simpleName) { shadowOf(from).peekNextStartedActivity()?.takeIf { it.component?.className == type.name } }
        return open(type, shadowOf(from).nextStartedActivity)
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(): T = awaitMain(T::class.java.simpleName) {
        // The tab pages sit one level down, in the child managers of the activity's fragments. The
        // wait returns the first match only once it is resumed.
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()?.takeIf { it.isResumed }
    }

    /**
     * A row's view exists only after the RecyclerView has laid it out, so the view holder is
     * waited for.
     */
    private fun RecyclerView.row(position: Int) = awaitMain("row $position") { findViewHolderForAdapterPosition(position)?.itemView }

    /** The Send tab's computer, after a refresh found it. */
    private fun sendToComputer(send: FileSendFragment): View {
        // The refresh is clicked before the computer announces itself. Row 0 of the device list is
        // then waited for and returned.
        send.vb.ivRefresh.performClick()
        computer.announce()
        return send.vb.rvDevices.row(0)
    }

    /**
     * Random is seeded with the size, so the same size always gives the same bytes on every run.
     */
    private fun content(name: String, size: Int) = name to Random(size).nextBytes(size)

    /** A document of the app's files folder, as the picker hands it. */
    private fun document(name: String, data: ByteArray): Uri {
        // FileProvider keeps its roots from the first test in this JVM, whose folders are gone
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as HashMap<*, *>).clear() }
        // Writes data to filesDir/name and returns a content URI for that file under the app's
        // provider authority.
        return FileProvider.getUriForFile(app, "com.ellerix.mirrorto.fileprovider", File(app.filesDir, name).apply { writeBytes(data) })
    }

    @Test
    fun filesChosenGoToTheComputerAndTheSendScreenEndsCompletedButNoneChosenShowsTheTip() {
        val screen = open(FileTransActivity::class.java)
        val send = screen.page<FileSendFragment>()
        val device = sendToComputer(send)
        device.performClick()
        // With nothing chosen, the device click only shows this tip; the wait matches that exact
        // string.
        awaitMain("the tip") { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.please_select_a_file_first) } }

        // the picker answers two documents, as the system's does for a multiple choice
        val files = listOf(content("photo.jpg", 200_000), content("notes.txt", 1_500_000))
        val uris = files.map { (name, data) -> document(name, data) }
        send.vb.ivUnAdd.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val choice = ClipData.newUri(app.contentResolver, "files", uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        // The two-document answer arrives in the result's clipData, not its data.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = choice })
        awaitMain("the choice") { send.vb.tvNum.text.takeIf { it == "2" } }
        // The expected total is 200_000 + 1_500_000 = 1_700_000 bytes, formatted by the same
        // helper the screen uses.
        awaitMain("the total size") { send.vb.tvSize.text.toString().takeIf { it == AppHelpers.formatFileSize(1_700_000) } }

        device.performClick()
        // The device click opens SendFileWaitingActivity, which in turn opens FileSendActivity.
        // Each next call waits for its screen and builds it from the started intent.
        val sending = next(next(screen, SendFileWaitingActivity::class.java), FileSendActivity::class.java)
        // Both files are counted as completed before the title and the failed count of zero are
        // checked.
        awaitMain("the end of the send") { sending.binding.tvCompletedNum.text.takeIf { it == "2" } }
        assertEquals(app.getString(R.string.file_sending_completed), sending.binding.tvTitle.text.toString())
        assertEquals("0", sending.binding.tvFailedNum.text.toString())
        val received = computer.pc.receivedFiles
        assertEquals(files.map { it.first }, received.map { it.name })
        // zip pairs the files by position, so with the name check above the computer must have
        // received them in the order they were chosen.
        files.zip(received).forEach { (sent, got) -> assertArrayEquals(sent.second, got.data) }
    }

    @Test
    fun aBusyComputerShowsTheWaitingScreensBusyState() {
        // Set before the screen opens, so the computer is already busy when the send is tried.
        computer.pc.busy = true
        val screen = open(FileTransActivity::class.java)
        val send = screen.page<FileSendFragment>()
        val device = sendToComputer(send)
        send.vb.ivUnAdd.performClick()
        val picker = shadowOf(screen).nextStartedActivityForResult
        // A single choice comes back in the result's data, unlike the clipData of the two-file
        // test.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(document("a.txt", "some text".toByteArray())))
        awaitMain("the choice") { send.vb.tvNum.text.takeIf { it == "1" } }

        device.performClick()
        val waiting = next(screen, SendFileWaitingActivity::class.java)
        val busy = app.getString(R.string.the_receiving_device_is_in_the_process_of_transferring_please_try_again_later)
        awaitMain("the busy state") { waiting.binding.tvState.text.takeIf { it == busy } }
        assertEquals(app.getString(R.string.close), waiting.binding.tvControl.text.toString())
        // Drains every activity the waiting screen started and checks that none is
        // FileSendActivity, so the busy state must not go on to sending.
        assertFalse(generateSequence { shadowOf(waiting).nextStartedActivity }.any { it.component?.className == FileSendActivity::class.java.name })
    }

    @Test
    fun filesFromTheComputerAreSavedListedAndShownButOneWithAWrongMd5GetsNoRow() {
        // the state that an earlier test's service leaves: the home tab starts the receiver only when none runs
        FileReceiveService.isRunning.set(false)
        // Reset to 0 because the wait below treats any nonzero value as the receiver's port.
        FileReceiveService.transferCount.set(0)
        val main = open(ConnectStatusActivity::class.java)
        // Drains the application's started services until the FileReceiveService intent appears.
        val intent = awaitMain("the receive service") {
            generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == FileReceiveService::class.java.name }
        }
        // Robolectric only records started services, so the test creates the service and delivers
        // the command itself, with start id 1.
        Robolectric.buildService(FileReceiveService::class.java, intent).create().startCommand(0, 1)
        // The count is read as the port once it is nonzero.
        val port = awaitMain("the receive port") { FileReceiveService.transferCount.get().takeIf { it != 0 } }

        // Runs the query on the IO dispatcher and blocks until it finishes, so the rows can be
        // read synchronously.
        val rows = { runBlocking(Dispatchers.IO) { AppStorage.database.getReceiveFileDao().queryAll() } }
        // the database outlives the tests of this JVM
        val before = rows().size
        val files = listOf(content("song.mp3", 300_000), content("report.pdf", 2_000_000), content("broken.txt", 1000))
        // sendFiles returns one number per file. The file sent with a wrong MD5 gives 6, where the
        // two good files give 5.
        assertEquals(listOf(5, 5, 6), computer.pc.sendFiles(port, files, wrongMd5 = "broken.txt"))
        val folder = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Only the first two files, the ones with a right MD5, must exist in Downloads with their
        // exact bytes.
        files.take(2).forEach { (name, data) -> assertArrayEquals(data, File(folder, name).readBytes()) }
        // Rows past the earlier count belong to this test, and the broken file must add none.
        val added = rows().drop(before)
        assertEquals(listOf("song.mp3", "report.pdf"), added.map { it.fileName })
        assertEquals(listOf(computer.pc.name, computer.pc.name), added.map { it.fromDevice })

        // the main screen's dialog lists them, newest first
        val dialog = main.fileTransferDialog
        // The dialog must be showing and hold every row, earlier ones included.
        awaitMain("the dialog's list") { dialog.takeIf { it.isShowing && it.items.size == before + 2 } }
        assertEquals(listOf("report.pdf", "song.mp3"), dialog.items.take(2).map { it.fileName })

        // and so does the receive tab
        val screen = open(FileTransActivity::class.java)
        screen.findViewById<TextView>(R.id.tv_receive).performClick()
        val list = screen.page<FileReceiveFragment>().vb.rvReceiveFile
        awaitMain("the receive tab's list") { list.adapter?.itemCount?.takeIf { it == before + 2 } }
        // The new rows follow the earlier ones, so the row at index before is song.mp3, shown here
        // without its extension.
        val first = list.row(before)
        assertEquals("song", first.findViewById<TextView>(R.id.tv_name).text.toString())
        // The size text must match what AppHelpers.formatFileSize gives for the 300_000 bytes
        // sent.
        assertEquals(AppHelpers.formatFileSize(300_000), first.findViewById<TextView>(R.id.tv_size).text.toString())
    }
}
