/*
 * Runs one of many unrelated single-argument behaviours, chosen by caseIndex, and casts both the
 * captured target and the argument to the types that branch expects. Some branches hand the work
 * to helpers on other types. Others render collection elements, map entries, descriptor elements
 * or type projections as text, and the rest change view visibility, set flags or start a view
 * model's job. If caseIndex and target don't match, the first cast throws ClassCastException, and
 * any index not listed falls to the final toast branch.
 */
package app.support

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.lifecycle.U_2
import app.adapter2.FileSendViewHolder
import app.dialog.ScanQrCodeDialog
import app.dialog.SendCodeDialog
import app.mirror.task.PollingTask
import camera.fps.OperationMode
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.UserInfoLambda
import com.ellerix.mirrorto.bean.PermissionStatus
import com.ellerix.mirrorto.vm.TVMainViewModel
import coroutines.CoroutineBuilders
import coroutines.PingerJob
import descriptors.DescriptorBuilder
import descriptors.StructureDescriptorBuilder
import effects.EffectDisposer
import errors.NoWhenBranchException
import io.ktor.http.CodecsKt
import io.ktor.http.ContentType
import io.ktor.http.MimesKt
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.MultipartEvent
import io.ktor.server.engine.CommandLineConfig
import io.ktor.server.http.content.CompressedFileType
import io.ktor.server.http.content.PreCompressedKt
import io.ktor.server.netty.EngineMain
import io.ktor.server.netty.NettyApplicationEngine
import io.ktor.server.netty.http2.HttpFrameAdapterKt
import io.ktor.websocket.PingPongKt
import io.netty.buffer.ByteBuf
import java.nio.ByteBuffer
import kotlin.jvm.internal.P_2
import kotlin.jvm.internal.Q_2
import kotlin.reflect.KTypeProjection
import lookup.IndexedLookup
import okio.ForwardingFileSystem
import serialization.GeneratedDescriptor
import serialization.SerialLayout
import serialization.SerialSchema
import state.StateOwner
import storage.FileStore

// Single callback class whose behaviour is selected by caseIndex; target is the captured receiver.
class CaseDispatcher(
    val target: Any?,
    val caseIndex: Int
) : Function1<Any?, Any?> {
    /**
     * Branches that only cause side effects return Unit, and every other branch returns a String
     * or whatever its helper returns.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val holder = target as MappedSourceLiveData
                holder.j(o)
                return Unit
            }
            1 -> {
                val status = o as PermissionStatus
                (target as UserInfoLambda).invoke(status)
                // The log line comes after the handler so the same cast status is recorded once it
                // has been handed over.
                Log.e("UserInfoViewModel", "getPermissionStatus: $status")
                return Unit
            }
            2 -> {
                // The identity check prints a placeholder for a collection that contains itself
                // instead of recursing, and a null element prints "null".
                return if (o === target) "(this Collection)" else o.toString()
            }
            3 -> {
                val entry = o as Map.Entry<*, *>
                val map = target
                val entryKey = entry.key
                // Keys and values are each checked against the map itself, so a key of the map
                // with value 5 renders as "(this Map)=5".
                val renderedKey = if (entryKey === map) "(this Map)" else entryKey.toString()
                val entryValue = entry.value
                val renderedValue = if (entryValue === map) "(this Map)" else entryValue.toString()
                return "$renderedKey=$renderedValue"
            }
            4 -> {
                return OperationMode.buildDescriptor(target as OperationMode, o as DescriptorBuilder)
            }
            5 -> {
                return (target as StateOwner).currentState
            }
            6 -> {
                val idx = o as Int
                val parent = target as StructureDescriptorBuilder
                // For elementNames[1] = "id" and an element serialName of "kotlin.Int" this
                // returns "id: kotlin.Int", and an index out of range throws.
                return "${parent.elementNames[idx]}: ${parent.elementDescriptors[idx].serialName()}"
            }
            7 -> {
                return SerialSchema.buildDescriptor(target as SerialSchema, o as DescriptorBuilder)
            }
            8 -> {
                val idx = o as Int
                val descriptor = target as GeneratedDescriptor
                return "${descriptor.elementNames[idx]}: ${descriptor.elementDescriptor(idx).serialName()}"
            }
            9 -> {
                return SerialLayout.buildDescriptor(target as SerialLayout, o as DescriptorBuilder)
            }
            10 -> {
                // Each header is appended in call order, and duplicates are kept.
                val requestHeader = o as String
                (target as ArrayList<String>).add(requestHeader)
                return Unit
            }
            11 -> {
                val byte = o as Byte
                return CodecsKt.d(target as StringBuilder, byte)
            }
            12 -> {
                return MimesKt.b(target as ContentType, o as String)
            }
            13 -> {
                val index = o as Int
                return CIOHeaders.a(target as CIOHeaders, index)
            }
            14 -> {
                return MultipartEvent.MultipartPart.a(target as MultipartEvent.MultipartPart, o as Throwable)
            }
            15 -> {
                return PreCompressedKt.a(target as Set<CompressedFileType?>, o as CompressedFileType?)
            }
            16 -> {
                return EngineMain.a(target as CommandLineConfig, o as NettyApplicationEngine.Configuration)
            }
            17 -> {
                return HttpFrameAdapterKt.a(target as ByteBuf, o as ByteBuffer)
            }
            18 -> {
                return PingPongKt.a(target as PingerJob, o as Throwable)
            }
            19 -> {
                val projection = o as KTypeProjection
                var rendered: String
                // A null variance marks a star projection, which renders as a bare "*".
                if (projection.variance == null) {
                    rendered = "*"
                } else {
                    val type = projection.type
                    rendered = (type as? P_2)?.d(true) ?: type.toString()
                    val variance = projection.variance
                    // The table turns the variance ordinal into 1, 2 or 3, and any other value
                    // throws. For example, mapping 2 with type "String" gives "in String", mapping
                    // 3 gives "out String", and mapping 1 leaves "String" unchanged.
                    val mapping = if (variance == null) -1 else Q_2.`$EnumSwitchMapping$0`[variance.ordinal]
                    when (mapping) {
                        1 -> {}
                        2 -> rendered = "in $rendered"
                        3 -> rendered = "out $rendered"
                        else -> throw NoWhenBranchException(0)
                    }
                }
                return rendered
            }
            20 -> {
                val index = o as Int
                return (target as IndexedLookup).itemAt(index)
            }
            21 -> {
                val isLoading = o as Boolean
                val holder = target as FileSendViewHolder
                // GONE rather than INVISIBLE, so the hidden indicator takes no layout space.
                if (isLoading) {
                    holder.binding.ivLoading.visibility = View.VISIBLE
                } else {
                    holder.binding.ivLoading.visibility = View.GONE
                }
                return Unit
            }
            22 -> {
                return ForwardingFileSystem.a(target as ForwardingFileSystem, o as okio.Path)
            }
            23 -> {
                (target as FileStore).hasIoError = true
                return Unit
            }
            24 -> {
                val holder = target as TVMainViewModel
                // The new job is stored in serverJob before refreshConnection(false) runs, and the
                // EffectDisposer built on the same view model is returned to the caller.
                holder.serverJob = CoroutineBuilders.launch(U_2.j(holder), null, null, PollingTask(2, null), 3)
                holder.refreshConnection(false)
                return EffectDisposer(holder, 10)
            }
            25 -> {
                val isReady = o as Boolean
                val holder = target as ScanQrCodeDialog
                // When ready, the animation is hidden and f() is called on it, and otherwise it is
                // made visible again.
                if (isReady) {
                    holder.vb.lottieLoading.visibility = View.GONE
                    holder.vb.lottieLoading.f()
                } else {
                    holder.vb.lottieLoading.visibility = View.VISIBLE
                }
                return Unit
            }
            else -> {
                // This branch handles index 26 and every other value not matched above, including
                // negative ones.
                val dialog = target as SendCodeDialog
                Toast.makeText(dialog.context, dialog.context.getString(R.string.code_will_send), Toast.LENGTH_LONG).show()
                return Unit
            }
        }
    }
}
