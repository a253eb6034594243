/*
 * Bound-only service: every onBind call returns a new ServiceBinder, and it does nothing else.
 */
package com.ellerix.mirrorto.service;

import app.filetransfer.ServiceBinder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HelpService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return new ServiceBinder();
    }
}
