/*
 * Draws one row of a lazy list for an audio item: the entry at index is cast to Media.Audio, and
 * the row is a full-width, 82dp-high clickable cell with 16dp side padding whose children are
 * placed by a constraint-layout measure policy. A tap passes the audio to onItemClick, a long
 * press calls onItemLongClick with no argument, and the audio and mediaSelected are handed to the
 * row's content lambda.
 */
package com.ellerix.mirrorto.activity

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import com.ellerix.mirrorto.repo.Media

class AudioItemContent(
    private val items: List<Any?>,
    private val onItemLongClick: Function0<Unit>,
    private val onItemClick: Function1<Media, Unit>,
    private val mediaSelected: Function1<Media, Unit>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the entry at index is null or not Media.Audio, so
        // only audio indices may be routed here.
        val audio = items[index] as Media.Audio
        // Keying remember on the callback and the audio keeps one lambda instance across
        // recompositions until either changes, so combinedClickable is not given a new click
        // handler every pass.
        val onAudioItemClick = remember(onItemClick, audio) { { onItemClick(audio) } }
        val constraintModifier = Modifier.fillMaxWidth().height(82.dp).combinedClickable(
            onLongClick = onItemLongClick,
            onClick = onAudioItemClick
        )
        val audioCell = constraintModifier.padding(horizontal = 16.dp)
        // Constraint layout state kept across recompositions of the item
        val density = LocalDensity.current
        val measurer = remember { Measurer2(density) }
        val constraintSetScope = remember { ConstraintLayoutScope() }
        // neverEqualPolicy makes every write of Unit count as a change, so setting this state
        // forces its readers to update even though the value never differs.
        val imageSize = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        val imageSizeAlpha = remember { mutableStateOf(false) }
        val inlineDsl = remember { ConstraintSetForInlineDsl(constraintSetScope) }
        val measurePolicy = remember(measurer, 257) {
            ConstraintLayoutMeasurePolicy(imageSize, measurer, inlineDsl, 257, imageSizeAlpha)
        }
        val remeasureDependency = remember { ConstraintSetInvalidator(imageSizeAlpha, inlineDsl) }
        val measureModifier = remember(measurer) { ConstraintLayoutSemantics(measurer) }
        @Suppress("UNCHECKED_CAST")
        MultiMeasureLayout(
            audioCell.semantics(false, measureModifier),
            rememberComposableLambda(
                1200550679,
                true,
                ConstraintLayoutContent(imageSize, constraintSetScope, remeasureDependency, audio, mediaSelected)
            ) as @Composable () -> Unit,
            measurePolicy
        )
    }
}
