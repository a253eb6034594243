package com.ellerix.mirrorto.vm

/**
 * 反馈Model
 */
class FeedbackViewModel : BaseViewModel()
