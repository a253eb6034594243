package com.ellerix.mirrorto

import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.util.ReflectionHelpers.getField
import org.robolectric.util.ReflectionHelpers.setField

/**
 * Compose keeps its main-thread dispatcher in a static, bound to the Choreographer of the first test that
 * composed, while the host makes a new Choreographer and drops the queued work for each test
 * (robolectric/robolectric#9043): bind it to this test's, with nothing counted as scheduled.
 */
fun resetComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    setField(dispatcher, "choreographer", Choreographer.getInstance())
    setField(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
    setField(dispatcher, "scheduledTrampolineDispatch", false)
    setField(dispatcher, "scheduledFrameDispatch", false)
    getField<AtomicBoolean>(GlobalSnapshotManager, "sent").set(false)
}

/**
 * The Compose nodes of every open window (screens, bottom sheets), each with the texts of the parts merged into it;
 * pending layout is done first, as a drawn frame would (the host draws none).
 */
fun composeNodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().windowViews.flatMap(::composeRoots)
    .onEach { it.measureAndLayoutForTest() }.flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

val SemanticsNode.texts: List<String> get() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

/** Waits until a node shows [text]. */
fun awaitText(text: String): SemanticsNode = awaitMain("'$text' on screen") { composeNodes().firstOrNull { text in it.texts } }

/** Taps [node] as a user does: only an enabled node that takes clicks. */
fun tap(node: SemanticsNode) {
    check(!node.config.contains(SemanticsProperties.Disabled)) { "${node.texts} is disabled" }
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

fun tap(text: String) = tap(awaitText(text))
