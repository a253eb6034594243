// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): it needs FacebookSdk set up, which reaches graph.facebook.com.
package com.facebook

import android.os.Bundle
import org.json.JSONObject

/** The Graph API is not reachable here: a request answers with no object and an error. */
class GraphRequest private constructor(private val callback: GraphJSONObjectCallback?) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        callback?.onCompleted(null, GraphResponse(FacebookRequestError("Facebook is not reachable")))
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest = GraphRequest(callback)
    }
}
