package com.ellerix.mirrorto.fragment

import A0.d1_2
import A0.o_2
import T0.X_2
import c0.f0_2
import com.ellerix.mirrorto.R
import dialog.PCGuideDialog
import j0.T_2
import j0.Y_2
import x0.U_2
import x0.o2_2

class MainPCFragment : BaseComposeFragment() {
    @A0.k_2
    override fun ComposeContent(composer: A0.s_2?, changed: Int) {
        // This group stays open for the whole body and is closed by the last call.
        composer!!.startReplaceGroup(665123141)
        val modifier = M0.n_2.a
        val modifier2 = androidx.compose.foundation.layout.c_2.c
        val horizontal = M0.b_2.a
        val column = j0.m_2.d(horizontal, false)
        val currentCompositeKeyHash = o_2.getCurrentCompositeKeyHash(
            composer,
            0
        )
        val currentCompositionLocalMap = composer.currentCompositionLocalMap
        val then = M0.a_2.d(composer, modifier2)
        val constructor = k1.j_2.b
        if (composer.applier !is A0.f_2) {
            o_2.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // A node is created only while inserting; later passes reuse the existing one, so the
        // order of node calls must stay the same on every pass.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = k1.j_2.f
        A0.e_2.H(composer, column, setMeasurePolicy)
        val setResolvedCompositionLocals = k1.j_2.e
        A0.e_2.H(composer, currentCompositionLocalMap, setResolvedCompositionLocals)
        val setCompositeKeyHash = k1.j_2.g
        // The key hash is written only on first insertion or when it differs from the remembered
        // one, so an unchanged node is not rewritten on recomposition.
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
            O9.l_2.J(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = k1.j_2.d
        A0.e_2.H(composer, then, setModifier)
        val modifier3 = androidx.compose.foundation.layout.c_2.a
        f0_2.Image(
            p1.d_2.painterResource(
                R.drawable.ic_colorful_bg,
                composer,
                0
            ), null,
            androidx.compose.foundation.layout.c_2.b(
                modifier3,
                220f
            ), null, null, 0.0f, null, composer, 432, 120
        )
        // This column is nested inside the outer column and holds the row with the button.
        val column2 = j0.r_2.columnMeasurePolicy(
            j0.h_2.c,
            M0.b_2.m,
            composer,
            0
        )
        val currentCompositeKeyHash2 = o_2.getCurrentCompositeKeyHash(
            composer,
            0
        )
        val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
        val then2 = M0.a_2.d(composer, modifier)
        if (composer.applier !is A0.f_2) {
            o_2.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        A0.e_2.H(composer, column2, setMeasurePolicy)
        A0.e_2.H(composer, currentCompositionLocalMap2, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash2) {
            O9.l_2.J(currentCompositeKeyHash2, composer, currentCompositeKeyHash2, setCompositeKeyHash)
        }
        A0.e_2.H(composer, then2, setModifier)
        val wrapContentSize = androidx.compose.foundation.layout.c_2.b(
            androidx.compose.foundation.layout.a_2.f(
                j0.c_2.d(modifier),
                0.0f,
                5f,
                0.0f,
                0.0f,
                13
            ).then(modifier3), 42f
        )
        val vertical = M0.b_2.k
        val horizontal2 = T_2.rowMeasurePolicy(
            j0.h_2.a,
            vertical,
            composer,
            48
        )
        val currentCompositeKeyHash3 = o_2.getCurrentCompositeKeyHash(
            composer,
            0
        )
        val currentCompositionLocalMap3 = composer.currentCompositionLocalMap
        val then3 = M0.a_2.d(composer, wrapContentSize)
        if (composer.applier !is A0.f_2) {
            o_2.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        A0.e_2.H(composer, horizontal2, setMeasurePolicy)
        A0.e_2.H(composer, currentCompositionLocalMap3, setResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash3) {
            O9.l_2.J(currentCompositeKeyHash3, composer, currentCompositeKeyHash3, setCompositeKeyHash)
        }
        A0.e_2.H(composer, then3, setModifier)
        // Only the bits selected by 0xe of the caller's flags are passed on to the button.
        DesktopBtn(composer, changed and 0xe)
        // Three endNode calls close the row, the inner column and the outer column, innermost
        // first; they must match the three startReusableNode calls.
        composer.endNode()
        composer.endNode()
        composer.endNode()
        // PCGuideDialog is composed after all three nodes are closed, so it is not a child of the
        // outer column.
        PCGuideDialog(composer, 0)
        composer.endReplaceGroup()
    }


    @A0.k_2
    private fun DesktopBtn(composer: A0.s_2, changed: Int) {
        val composer = composer.startRestartGroup(-1076703266)
        // Bit 1 of changed forces the body to run; otherwise it is skipped whenever the composer
        // allows skipping.
        if ((changed and 1) != 0 || !composer.skipping) {
            val modifier = M0.n_2.a
            val modifier2 = com.bumptech.glide.c_2.d(
                androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.h(modifier, 164f), 36f
                ), o0.d_2(
                    o0.c_2(0f),
                    o0.c_2(50f),
                    o0.c_2(50f),
                    o0.c_2(0f)
                )
            )
            // This group must be closed before the modifier chain continues, keeping the
            // remembered slot at a fixed position.
            composer.startReplaceGroup(1498137572)
            var rememberedValue = composer.rememberedValue()
            // A lambda is stored only while the slot still holds A0.r_2.a, so later passes reuse
            // the same instance and onClick does not change between recompositions.
            if (rememberedValue == A0.r_2.a) {
                rememberedValue = {}
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            val modifier3 = androidx.compose.foundation.a_2.d(
                modifier2,
                false,
                null,
                onClick,
                7
            )
            // Horizontal gradient background
            val value = T0.v_2(X_2.e(4280345083L))

            val value2 = T0.v_2(X_2.e(4280319227L))

            val colors = S7.x_2.h(*arrayOf(value, value2))
            val start = w5.f_2.a(0.0f, 0.0f)
            // Start and end share y = 0, so the colours change only along x, and the infinite end
            // x reaches the far edge.
            val end = w5.f_2.a(Float.POSITIVE_INFINITY, 0.0f)
            val modifier4 = androidx.compose.foundation.a_2.a(
                modifier3,
                T0.K_2(colors, start, end, 0)
            )
            val vertical = M0.b_2.k
            val horizontal2 = T_2.rowMeasurePolicy(
                j0.h_2.a,
                vertical,
                composer,
                48
            )
            val currentCompositeKeyHash = o_2.getCurrentCompositeKeyHash(
                composer,
                0
            )
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val then = M0.a_2.d(composer, modifier4)
            val constructor = k1.j_2.b
            if (composer.applier !is A0.f_2) {
                o_2.a()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            A0.e_2.H(
                composer,
                horizontal2,
                k1.j_2.f
            )
            A0.e_2.H(
                composer,
                currentCompositionLocalMap,
                k1.j_2.e
            )
            val setCompositeKeyHash = k1.j_2.g
            if (composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
                O9.l_2.J(
                    currentCompositeKeyHash,
                    composer,
                    currentCompositeKeyHash,
                    setCompositeKeyHash
                )
            }
            A0.e_2.H(composer, then, k1.j_2.d)
            // The row holds a 16 leading spacer, a 20 icon, a 4 gap and then the text, inside the
            // 164 by 36 button.
            Y_2.Spacer(androidx.compose.foundation.layout.c_2.h(modifier, 16f), composer, 6)
            val painterResource = p1.d_2.painterResource(
                R.drawable.ic_desktop_version, composer,
                0
            )
            val e = androidx.compose.foundation.layout.c_2.e(modifier, 20f)
            U_2.Icon_ww6aTOc_3(
                painterResource,
                null,
                e,
                T0.v_2.d,
                composer,
                3504,
                0
            )
            Y_2.Spacer(androidx.compose.foundation.layout.c_2.h(modifier, 4f), composer, 6)
            o2_2.Text__4IGK_g(
                p1.g.stringResource(
                    R.string.desktop_version,
                    composer,
                    0
                ),
                null,
                T0.v_2.d,
                u5.i_2.o(14),
                null,
                y1.k_2.d,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer, 200064,
                0, 131026
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // A null result leaves no restart lambda to register, so the function returns.
        val endRestartGroup = composer.endRestartGroup() ?: return
        // Recompose this button with the same flags when its scope is invalidated
        (endRestartGroup as d1_2).d = { restartComposer: A0.s_2, _: Int ->
            DesktopBtn(restartComposer, A0.e_2.K(changed or 1))
        }
    }
}
