/*
 * Base for screens drawn with Jetpack Compose. It inflates a layout whose root takes Compose
 * content, and initView fills that root with the subclass's ComposeContent wrapped in MTTheme.
 */
package com.ellerix.mirrorto.activity

import android.os.Bundle
import android.os.PersistableBundle

import androidx.compose.runtime.Composable

import app.theme.MTTheme

import androidx.activity.enableEdgeToEdge

import com.ellerix.mirrorto.databinding.LayoutComposeBinding

abstract class BaseComposeActivity : BaseICartActivity<LayoutComposeBinding>() {

    override fun initView() {
        binding.root.setContent {
            MTTheme {
               ComposeContent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
    }

    /**
     * This overload only delegates and does not enable edge-to-edge.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun getViewBinding(): LayoutComposeBinding {
        return LayoutComposeBinding.inflate(layoutInflater)
    }

    @Composable
    abstract fun ComposeContent()
}
