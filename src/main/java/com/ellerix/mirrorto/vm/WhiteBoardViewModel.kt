package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import flow.ScopeFactory
import flow.ScopeHolder

class WhiteBoardViewModel : BaseViewModel() {

    /**
     * Drawing starts enabled; x, y and color all start at 0.
     */
    val drawingEnabledFlow = ScopeFactory.create(true)
    val drawingEnabledState = ScopeHolder(drawingEnabledFlow)

    val xData = MutableLiveData(0)
    /**
     * Each LiveData val is the same object as its Data val, so it is still mutable.
     */
    val xLiveData = xData
    val yData = MutableLiveData(0)
    val yLiveData = yData
    val colorData = MutableLiveData(0)
    val colorLiveData = colorData
}
