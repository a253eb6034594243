// Stand-in for the Facebook SDK login (com.facebook.android:facebook-login): it needs FacebookSdk set up, which reaches graph.facebook.com.
package com.facebook

open class FacebookException(message: String?) : RuntimeException(message)
