/*
 * Sets up a screen that only inflates the activity_file_manager layout and contains no further
 * logic.
 */
package com.ellerix.mirrorto.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.mirrorto.R

/**
 * 文件管理
 */
class FileManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_manager)
    }
}
