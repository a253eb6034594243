/*
 * Stateless completion listener that forwards each finished Google Play services Task, successful
 * or not, to the connect-status activation handler.
 */
package com.ellerix.mirrorto.activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class ConnectStatusCompleteListener implements OnCompleteListener {
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        ConnectStatusActivity$initView$2.onActivateComplete(task);
    }
}
