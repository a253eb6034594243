/*
 * Wraps any composable content in MTTheme and invokes it exactly once inside the theme.
 */
package com.ellerix.mirrorto.fragment

import androidx.compose.runtime.Composable
import app.theme.MTTheme

@Composable
fun HomePageTheme(content:@Composable ()->Unit) {
    MTTheme {
        content.invoke()
    }
}
