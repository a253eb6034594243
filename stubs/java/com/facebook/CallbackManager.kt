// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): it needs FacebookSdk set up, which reaches graph.facebook.com.
package com.facebook

import android.content.Intent

interface CallbackManager {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
