/*
 * Asks the user for screen capture permission through the system prompt as soon as it is created.
 * If the user grants it, the activity hands the result Intent to RecordService. It keeps no state
 * of its own and shows only its layout while the prompt is open. It finishes once the prompt
 * returns, whatever the answer.
 */
package com.ellerix.mirrorto.activity

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.service.RecordService
import logging.Logger

class ReuqestAudioActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "ReuqestAudioActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reuqest_audio)
        start()
    }

    private fun start() {
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val captureIntent = mediaProjectionManager.createScreenCaptureIntent()

        // The outcome arrives in onActivityResult below whether the user accepts or cancels.
        startActivityForResult(captureIntent, 1566)
    }

    /**
     * The service starts only when the prompt is accepted and data is present.
     * The activity then finishes either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug(TAG,"resultCode = $resultCode,requestCode = $requestCode,data = $data")
        if (resultCode == RESULT_OK && data != null) {
            Log.d(TAG, "onActivityResult: start record service")
            RecordService.startRecordService(this, data)
        }
        Log.d(TAG, "onActivityResult: finish")
        finish()
    }
}
