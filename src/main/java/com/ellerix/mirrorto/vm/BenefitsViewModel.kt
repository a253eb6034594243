package com.ellerix.mirrorto.vm

import androidx.lifecycle.MutableLiveData

/**
 * 权益界面Model
 */
class BenefitsViewModel : BaseViewModel() {
    val benefitType = 1
    val benefitsData = MutableLiveData<String>()
    val expiryData = MutableLiveData<String>()

}
