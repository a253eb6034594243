/*
 * Builds the main TV page as one hand-emitted column node: the fragment's title, mirror card, cast
 * card and more-functions sections are emitted in order, with spacers between them. Before the
 * cast card, it reads the current Device and remembers two callbacks for that card. The connect
 * callback only sets isSearching on the view model. The media callback checks for a device and
 * then for media read permission, and either records the requested type or opens
 * SelectMediaActivity with a numeric type.
 */
package com.ellerix.mirrorto.fragment

import android.app.Application
import android.os.Build
import c0.O0_2
import com.ellerix.mirrorto.activity.SelectMediaActivity
import com.ellerix.mirrorto.vm.TVMainViewModel
import app.mirror.task.AudioMediaType
import app.mirror.task.MediaType2
import app.mirror.task.PhotoMediaType
import app.mirror.task.VideoMediaType
import org.cybergarage.upnp.Device
import util.Permissions

internal class MainTVFragmentComposeContent1(
    private val state: O0_2,
    private val fragment: MainTVFragment,
    private val viewModel: TVMainViewModel
) : i8.l_2<j0.q_2, A0.s_2, Int, Unit> {
    @A0.k_2
    override fun invoke(
        pageScope: j0.q_2,
        composer: A0.s_2,
        `$changed`: Int
    ) {
        // Skips when the change bits mark no parameter as changed and the composer may skip; for
        // example, `$changed` 0x10 gives 0x10 and 0x11 = 16, so the whole group is skipped.
        if ((`$changed` and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val modifier = M0.n_2.a
        // Column node holding the page content, emitted by hand
        val columnModifier = c0.J0_2.a(j0.c_2.d(modifier).then(androidx.compose.foundation.layout.c_2.c), state)
        val measurePolicy = j0.r_2.columnMeasurePolicy(j0.h_2.c, M0.b_2.m, composer, 0)
        val compositeKeyHash = A0.o_2.getCurrentCompositeKeyHash(composer, 0)
        val localMap = composer.currentCompositionLocalMap
        val materializedModifier = M0.a_2.d(composer, columnModifier)
        val factory = k1.j_2.b
        // The node is only emitted under an A0.f_2 applier; any other applier calls A0.o_2.a() and
        // then throws, so nothing below runs.
        if (composer.applier !is A0.f_2) {
            A0.o_2.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // The first composition creates the node from the factory, and later recompositions reuse
        // the existing node in place.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        A0.e_2.H(composer, measurePolicy, k1.j_2.f)
        A0.e_2.H(composer, localMap, k1.j_2.e)
        val setCompositeKeyHash = k1.j_2.g
        // The key hash is written only on insert, or when it differs from the remembered value.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            O9.l_2.J(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        A0.e_2.H(composer, materializedModifier, k1.j_2.d)
        j0.Y_2.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, 8), composer, 6)
        fragment.Title(composer, 0)
        j0.Y_2.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, 16), composer, 6)
        fragment.MirrorToTvCard(composer, 0)
        j0.Y_2.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, 12), composer, 6)
        // This value is read once per composition for TVCastCard; the media callback calls the
        // same getter again each time it runs.
        val device = org.slf4j.helpers.m_2.e()
        val onConnect: () -> Unit
        composer.startReplaceGroup(334067727)
        val invalid = composer.changedInstance(viewModel)
        var rememberedValue = composer.rememberedValue()
        val empty = A0.r_2.a
        // The callback is rebuilt only when the view model instance changes or the slot is empty,
        // so TVCastCard keeps a stable lambda between recompositions.
        if (invalid || rememberedValue === empty) {
            rememberedValue = object : Function0<Unit> {
                override fun invoke() {
                    viewModel.isSearching.value = true
                }
            }
            composer.updateRememberedValue(rememberedValue)
        }
        onConnect = rememberedValue as Function0<Unit>
        composer.endReplaceGroup()
        val onSelectMediaType: (mediaType: MediaType2) -> Unit
        composer.startReplaceGroup(334072672)
        // The fragment is also a key because the callback uses its context to start the activity.
        val invalid2 = composer.changedInstance(viewModel) or composer.changed(fragment)
        var rememberedValue2 = composer.rememberedValue()
        if (invalid2 || rememberedValue2 === empty) {
            rememberedValue2 = object : Function1<MediaType2, Unit> {
                override fun invoke(mediaType: MediaType2) {
                    val deviceCheck: Device? = org.slf4j.helpers.m_2.e()
                    // With no device, a tap acts like onConnect: it sets isSearching and opens
                    // nothing.
                    if (deviceCheck == null) {
                        viewModel.isSearching.value = true
                        return
                    }
                    val needsPermission: Boolean
                    val context = viewModel.getApplication<Application>()
                    // From API 33 all three granular media read permissions are required; older
                    // releases need only READ_EXTERNAL_STORAGE.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        needsPermission = !Permissions.hasAll(
                            context,
                            "android.permission.READ_MEDIA_IMAGES",
                            "android.permission.READ_MEDIA_VIDEO",
                            "android.permission.READ_MEDIA_AUDIO"
                        )
                    } else {
                        needsPermission = !Permissions.hasAll(context, "android.permission.READ_EXTERNAL_STORAGE")
                    }
                    // If permission is missing, the requested type is stored in pageState and
                    // isNetworkAvailable is set to true, without opening SelectMediaActivity.
                    if (needsPermission) {
                        viewModel.pageState = mediaType
                        viewModel.isNetworkAvailable.value = true
                        return
                    }
                    val type: Int
                    // Maps the type to SelectMediaActivity's int: audio 2, photo 1, video 3, and
                    // any other MediaType2 falls back to 1.
                    type = when (mediaType) {
                        is AudioMediaType -> {
                            2
                        }
                        is PhotoMediaType -> {
                            1
                        }
                        is VideoMediaType -> {
                            3
                        }
                        else -> {
                            1
                        }
                    }
                    SelectMediaActivity.start(fragment.requireContext(), type)
                }
            }
            composer.updateRememberedValue(rememberedValue2)
        }
        onSelectMediaType = rememberedValue2 as Function1<MediaType2, Unit>
        composer.endReplaceGroup()
        fragment.TVCastCard(device, onConnect, onSelectMediaType, composer, 0)
        j0.Y_2.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, 15), composer, 6)
        fragment.MoreFuncTitle(composer, 0)
        j0.Y_2.Spacer(androidx.compose.foundation.layout.c_2.b(modifier, 20), composer, 6)
        fragment.MoreFuncContent(composer, 0)
        composer.endNode()
    }
}
