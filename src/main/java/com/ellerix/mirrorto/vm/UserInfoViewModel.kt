package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.AnalyticsUtil

/**
 * 个人信息管理viewModel
 */
class UserInfoViewModel : ViewModel() {

    /**
     * 当前个人信息管理页面切换的状态
     */
    val stateData = MutableLiveData<Int>()
    /**
     * No initial value, so observers receive nothing until setState is first called.
     */
    val stateLiveData = stateData

    fun setState(state : Int) {
        AnalyticsUtil.debugLog(state, "setState: state = ", "UserInfoViewModel")
        stateData.j(state)
    }

}
