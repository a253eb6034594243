package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.AccountApi
import app.config.constants.EventKeys
import com.ellerix.kidsguard.net.Api
import com.ellerix.kidsguard.net.Response
import com.ellerix.mirrorto.bean.InvitationInfo
import com.ellerix.mirrorto.bean.RewardCountInfo
import kotlinx.coroutines.launch

/**
 * shareData accepts null as a value, which differs from never having been set.
 */
class ShareViewModel : ViewModel() {

    // This install's invitation record (its own invitation code)
    val shareData = MutableLiveData<Response<InvitationInfo>>()

    init {
        // 创建后未被保存
        MutableLiveData<Any>()
    }

    // The invited count, from the reward count answer
    val shareTargets = MutableLiveData<Response<RewardCountInfo>>()
    val shareStatus = MutableLiveData<InvitationInfo?>()

    init {
        loadInvitation()
    }

    /** Reads the invitation record and reward count of this install (EventKeys.UUID). */
    fun loadInvitation() {
        viewModelScope.launch {
            val api = Api.with(AccountApi::class.java)
            val info = api.invitationInfo("https://api.service.example/invitation/info", EventKeys.UUID, 100173)
            shareData.setValue(info)
            shareStatus.setValue(info.data)
            shareTargets.setValue(api.rewardCount("https://api.service.example/invitation/rewardCount", EventKeys.UUID, 100173))
        }
    }
}
