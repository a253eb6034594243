/*
 * Renders PCGuideDialog inside HomePageTheme, so the dialog picks up MTTheme styling.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.runtime.Composable
import app.permission.PCGuideDialog

/**
 * 显示 PC 引导弹窗
 */
@Composable
fun HomePageGuideDialog() {
    HomePageTheme {
        PCGuideDialog()
    }
}
