/*
 * Keeps the whiteboard's drawing-enabled flag as a StateFlow and the pen type, stroke and color as
 * int LiveData, all starting at 0. updateFlag hands the new flag to WhiteBoardFlagUpdate in a
 * coroutine.
 */
package com.ellerix.mirrorto.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mirror.task.WhiteBoardFlagUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WhiteBoardViewModel : BaseViewModel() {

    val drawingEnabledFlow = MutableStateFlow(true)
    /**
     * Read-only view of drawingEnabledFlow for observers.
     */
    val drawingEnabledState = drawingEnabledFlow.asStateFlow()

    val xData = MutableLiveData(0)
    val xLiveData = xData
    val yData = MutableLiveData(0)
    val yLiveData = yData
    val colorData = MutableLiveData(0)
    val colorLiveData = colorData

    /** The screen calls x the pen type and y the stroke. */
    fun getPenType() = xData
    /**
     * The alias getters return the same object typed as LiveData, so callers can observe but not
     * set it.
     */
    fun getPenTypeAlias(): LiveData<Int> = xLiveData
    fun getStroke() = yData
    fun getStrokeAlias(): LiveData<Int> = yLiveData
    fun getColor() = colorData
    fun getColorAlias(): LiveData<Int> = colorLiveData

    fun updateFlag(value: Boolean) {
        viewModelScope.launch { WhiteBoardFlagUpdate(this@WhiteBoardViewModel, value) }
    }
}
