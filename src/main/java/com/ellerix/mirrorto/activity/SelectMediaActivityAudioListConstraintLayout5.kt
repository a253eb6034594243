/*
 * Composes the same audio row as SelectMediaActivityAudioListConstraintLayout1, with six refs for
 * the icon, name, duration, size, selection mark and divider, but without a channel or start and
 * end states. It compares the scope's helpers hash taken before reset with the one left after the
 * constraints are rebuilt. It schedules onHelpersChanged only when the two differ.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.dlna.formatDuration
import app.runnables.LoadingDialogFactory
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.repo.Media

class SelectMediaActivityAudioListConstraintLayout5(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val media: Media.Audio,
    private val mediaSelected: (Media.Audio) -> Boolean
) {
    @Composable
    operator fun invoke() {
        // As in the channel variant, this write reaches the measure policy that reads the same
        // state.
        contentTracker.value = Unit
        // This is taken before reset, since reset clears what the previous pass recorded.
        val helpersHashCode: Int = scope.helpersHashCode
        scope.reset()
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        val component5 = createRefs.component5()
        val component6 = createRefs.component6()
        Image(
            painterResource(R.drawable.ic_music),
            null,
            scope.constrainAs(Modifier.size(52.dp), component1, SelectMediaActivityAudioList1_1_2_2_1_1)
        )
        // The title is the name of the file that LoadingDialogFactory.fileOf returns for this
        // media.
        val name: String = LoadingDialogFactory.fileOf(media).name
        // Each constraint block is remembered against the refs it takes, so it is rebuilt only
        // when one of them changes.
        Text(
            name,
            scope.constrainAs(
                Modifier,
                component2,
                remember(component1) { SelectMediaActivityAudioList1_1_2_2_2_1(component1) }
            ),
            Color(0xFF01224F),
            14.sp
        )
        // Duration is divided by 1000 first, so 125000 becomes 125.
        Text(
            formatDuration(media.duration / 1000),
            scope.constrainAs(
                Modifier,
                component3,
                remember(component2, component1) { SelectMediaActivityAudioList1_1_2_2_3_1(component2, component1) }
            ),
            Color(0xFF677A95),
            14.sp
        )
        Text(
            media.getSizeText(),
            scope.constrainAs(
                Modifier,
                component4,
                remember(component2, component3) { SelectMediaActivityAudioList1_1_2_2_4_1(component2, component3) }
            ),
            Color(0xFF677A95),
            14.sp
        )
        // The predicate is asked once per composition to pick the selected or unselected drawable.
        val selectionPainter = if (mediaSelected(media)) {
            painterResource(R.drawable.ic_selected)
        } else {
            painterResource(R.drawable.ic_un_selected)
        }
        Image(
            selectionPainter,
            null,
            scope.constrainAs(Modifier.size(24.dp), component5, SelectMediaActivityAudioList1_1_2_2_5_1)
        )
        HorizontalDivider(
            scope.constrainAs(Modifier, component6, SelectMediaActivityAudioList1_1_2_2_6_1),
            1.dp,
            Color(0xFFDFEDFF)
        )
        // Helpers changed during this composition, so the layout has to be measured again.
        if (scope.helpersHashCode != helpersHashCode) {
            // With equal hashes, say 0 before and 0 after, nothing is scheduled and this
            // composition forces no extra measure.
            SideEffect(onHelpersChanged)
        }
    }
}
