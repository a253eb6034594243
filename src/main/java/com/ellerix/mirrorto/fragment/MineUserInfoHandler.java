/*
 * Stateless two-argument callback passing an Integer and a String to the user-info log helper.
 */
package com.ellerix.mirrorto.fragment;

import kotlin.jvm.functions.Function2;

public final class MineUserInfoHandler implements Function2 {
    @Override
    public final Object invoke(Object first, Object second) {
        return MineFragment$getUserInfo$1.logMessage((Integer) first, (String) second);
    }
}
