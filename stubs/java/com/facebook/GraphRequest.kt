// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): it needs FacebookSdk set up, which reaches graph.facebook.com.
package com.facebook

import android.os.Bundle
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The Graph API's /me for the accounts the stand-in LoginManager signed in: it answers the requested "fields" of the
 * token's profile (id and name when none are asked for), and an error for any other token.
 */
class GraphRequest private constructor(private val accessToken: AccessToken?, private val callback: GraphJSONObjectCallback?) {
    var parameters: Bundle = Bundle()

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    fun executeAsync() {
        val profile = accessToken?.let { profiles[it.token] } ?: run {
            callback?.onCompleted(null, GraphResponse(FacebookRequestError("Invalid OAuth access token")))
            return
        }
        val me = JSONObject()
        for (field in (parameters.getString("fields") ?: "id,name").split(',')) {
            if (profile.has(field.trim())) me.put(field.trim(), profile.get(field.trim()))
        }
        callback?.onCompleted(me, GraphResponse(null))
    }

    companion object {
        /** The signed-in accounts' profiles, by access token. */
        internal val profiles = ConcurrentHashMap<String, JSONObject>()

        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback?): GraphRequest = GraphRequest(accessToken, callback)
    }
}
