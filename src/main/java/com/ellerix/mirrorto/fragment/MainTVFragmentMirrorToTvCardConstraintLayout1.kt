/*
 * Supplies the content of the mirror-to-TV card's ConstraintLayout: a title text, a description
 * text and an image, each bound to a reference created from the layout scope. Before emitting the
 * children, it writes contentTracker, which the card's measure policy reads during measure, and it
 * resets the scope. After the children, a SideEffect runs
 * MainTVFragmentMirrorToTvCardConstraintLayout11. That callback snapshots the scope's constraints
 * and passes them to the start and end states or to the channel.
 */
package com.ellerix.mirrorto.fragment

import A0.M0_2
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.ellerix.mirrorto.R
import k1.s0_2
import kotlin.Unit

class MainTVFragmentMirrorToTvCardConstraintLayout1(
    private val contentTracker: M0_2,
    private val compositionSource: s0_2,
    private val scope: ConstraintLayoutScope,
    private val channel: E9.m_2,
    private val start: M0_2,
    private val end: M0_2
) : Function2<A0.s_2, Int, Unit> {
    @A0.k_2
    override fun invoke(composer: A0.s_2, `$changed`: Int) {
        // Skips when the change bits show nothing changed and the composer may skip; for example,
        // `$changed` 2 gives 2 and 3 = 2.
        if ((`$changed` and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // This write happens on every run of this content, and the measure policy reads the same
        // state during measure, which links the two.
        contentTracker.value = Unit
        val composition = compositionSource
        // Only the first run moves the source from Unknown to Content; later runs keep whatever
        // value is already set.
        if (composition.a == CompositionSource.Unknown) {
            composition.a = CompositionSource.Content
        }
        // Clearing the scope before createRefs lets each composition create its references afresh,
        // in the same order.
        scope.reset()
        val layoutScope = scope
        composer.startReplaceGroup(-1749509519)
        // The three references are the title, the description, and refs2 for the image; the
        // description's constraints also point at refs2.
        val (text, text2, refs2) = layoutScope.createRefs()
        val stringResource = p1.g.stringResource(R.string.tv_main_mirror_title, composer, 0)
        val color = T0.v_2.d
        val titleFontSize = u5.i_2.o(18)
        val titleLineHeight = u5.i_2.o(24)
        val fontWeight = y1.k_2.d
        val modifier = M0.n_2.a
        composer.startReplaceGroup(1051952665)
        var rememberedValue = composer.rememberedValue()
        val empty = A0.r_2.a
        // The title and image constrain blocks are singletons remembered with no keys, so they are
        // stored once and never rebuilt.
        if (rememberedValue === empty) {
            rememberedValue = MainTVFragmentMirrorToTvCardTitleConstrain
            composer.updateRememberedValue(rememberedValue)
        }
        val function1 = rememberedValue as Function1<ConstrainScope, Unit>
        composer.endReplaceGroup()
        x0.o2_2.Text__4IGK_g(
            stringResource,
            layoutScope.constrainAs(modifier, text, function1),
            color,
            titleFontSize,
            null,
            fontWeight,
            null,
            0L,
            null,
            null,
            titleLineHeight,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            200064,
            6,
            130000
        )
        val localStringResource = p1.g.stringResource(R.string.tv_main_mirror_content, composer, 0)
        val contentFontSize = u5.i_2.o(14)
        val contentLineHeight = u5.i_2.o(20)
        composer.startReplaceGroup(1051965222)
        // The description block captures the title and image references, so it is rebuilt whenever
        // either reference changes.
        val invalid = composer.changed(text) or composer.changed(refs2)
        var rememberedValue2 = composer.rememberedValue()
        if ((invalid or (rememberedValue2 === empty))) {
            rememberedValue2 = MainTVFragmentMirrorToTvCardContentConstrain(text, refs2)
            composer.updateRememberedValue(rememberedValue2)
        }
        val constrainFunction1 = rememberedValue2 as Function1<ConstrainScope, Unit>
        composer.endReplaceGroup()
        x0.o2_2.Text__4IGK_g(
            localStringResource,
            layoutScope.constrainAs(modifier, text2, constrainFunction1),
            color,
            contentFontSize,
            null,
            null,
            null,
            0L,
            null,
            null,
            contentLineHeight,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            3456,
            6,
            130032
        )
        val painterResource = p1.d_2.painterResource(R.drawable.img_mirror_to_tv, composer, 0)
        val imageModifier = androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.layout.c_2.h(modifier, 99),
            73
        )
        composer.startReplaceGroup(1051980734)
        var rememberedValue3 = composer.rememberedValue()
        if (rememberedValue3 === empty) {
            rememberedValue3 = MainTVFragmentMirrorToTvCardImageConstrain
            composer.updateRememberedValue(rememberedValue3)
        }
        val constrainFunction2 = rememberedValue3 as Function1<ConstrainScope, Unit>
        composer.endReplaceGroup()
        c0.f0_2.Image(
            painterResource,
            null,
            layoutScope.constrainAs(imageModifier, refs2, constrainFunction2),
            null,
            null,
            0.0f,
            null,
            composer,
            48,
            120
        )
        composer.endReplaceGroup()
        // The snapshot callback is keyed on scope and channel only; start and end are captured but
        // are not keys.
        val invalid2 =
            composer.changedInstance(scope) or composer.changedInstance(channel)
        val value = scope
        val value2 = start
        val value3 = end
        val value4 = channel
        var rememberedValue4 = composer.rememberedValue()
        if ((invalid2 or (rememberedValue4 === empty))) {
            rememberedValue4 = MainTVFragmentMirrorToTvCardConstraintLayout11(
                value,
                value2,
                value3,
                value4
            )
            composer.updateRememberedValue(rememberedValue4)
        }
        // SideEffect runs after each successful composition, so the snapshot reflects the
        // constraints just built above.
        A0.j0_2.SideEffect(
            rememberedValue4 as Function0<Unit>,
            composer,
            0
        )
    }
}
