package app.ui2

import app.dispatch.ComposableAnnotation
import app.dispatch.Composer
import app.dispatch.ComposerUtils
import app.dispatch.NodeApplier
import app.dispatch.RecomposeScopeImpl
import app.dispatch.Updater
import app.tv.ui.BottomSheetTitleLambda
import boxlayout.BoxLayout
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ActivityStateLambda
import functions.ContentLambda
import graphics.ColorFactory
import graphics.ThemeColors
import helpers.ComposeHelpers
import imaging.ImageComposables
import resources.PainterResources
import ui.Alignments
import ui.ModifierMaterializer
import uinode.NodeCompanion

@ComposableAnnotation
public fun Page(
    content: ContentLambda,
    composer: Composer,
    changed: Int
) {
    val composer = composer.startRestartGroup(729287268)
    var dirty = changed
    if (changed and 6 == 0) {
        dirty = (if (composer.changedInstance(content)) 4 else 2) or changed
    }
    // Skips only when content's slot reads 2 (unchanged) and bit 0 is clear.
    if ((dirty and 3) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        val backgroundModifier = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c, ThemeColors.pageBackground, ColorFactory.rectangleShape)
        val measurePolicy = BoxLayout.measurePolicy(Alignments.topStart, false)
        val currentCompositeKeyHash = ComposerUtils.getCurrentCompositeKeyHash(composer, 0)
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val materializedModifier = ModifierMaterializer.materialize(composer, backgroundModifier)
        val nodeFactory = NodeCompanion.nodeFactory
        // This node must be applied by a NodeApplier; any other applier is reported through
        // invalidApplier.
        if (composer.applier !is NodeApplier) {
            ComposerUtils.invalidApplier()
        }
        // A node is created on first insertion and reused on later compositions.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, measurePolicy, NodeCompanion.setMeasurePolicy)
        Updater.set(composer, currentCompositionLocalMap, NodeCompanion.setCompositionLocalMap)
        val setCompositeKeyHash = NodeCompanion.setCompositeKeyHash
        // The key hash is written on insertion or when it differs from the remembered one, so it
        // is not written again on every recompose.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            ComposeHelpers.applyCompositeKeyHash(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        Updater.set(composer, materializedModifier, NodeCompanion.setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // PageBg is emitted before content, so within this box content comes after the background.
        PageBg(composer, 0)
        // boxScope gets 6 in slot 0, and content's own bits move from slot 0 (bits 1–3) to slot 1
        // (bits 4–6).
        content.invoke(boxScope, composer, ((dirty shl 3) and 0x70) or 6)
        composer.endNode()
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        (endRestartGroup as RecomposeScopeImpl).block = ActivityStateLambda(content, changed, 3)
    }
}

@ComposableAnnotation
public fun PageBg(
    composer: Composer,
    changed: Int
) {
    val composer = composer.startRestartGroup(588359871)
    // PageBg has no parameters, so it skips whenever nothing forces a recompose.
    if (changed == 0 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // Flags 432 mark slots 1 and 2 with 6. Default mask 120 (bits 3–6) makes the fourth to
        // seventh arguments take their defaults.
        ImageComposables.Image(
            PainterResources.painterResource(R.drawable.ic_colorful_bg, composer, 0),
            null,
            androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 220f),
            null,
            null,
            0.0f,
            null,
            composer,
            432,
            120
        )
    }
    val endRestartGroup = composer.endRestartGroup()
    if (endRestartGroup != null) {
        (endRestartGroup as RecomposeScopeImpl).block = BottomSheetTitleLambda(changed, 1)
    }
}
