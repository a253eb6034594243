/*
 * Publishes the drawing-enabled flag; emit may suspend depending on the flow.
 */
package app.mirror.task

import com.ellerix.mirrorto.vm.WhiteBoardViewModel

suspend fun WhiteBoardFlagUpdate(vm: WhiteBoardViewModel, value: Boolean) {
    vm.drawingEnabledFlow.emit(value)
}
