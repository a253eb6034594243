/*
 * Foreground service that holds a socket session open while the app is in ADB cast mode and reacts
 * to EventBus messages for that session. onCreate enters the foreground. Both onCreate and
 * onStartCommand stop the service if notifications are disabled on Android 13+ or the current mode
 * is not ADB. Otherwise they call connectSocket, which runs a SocketConnectTask on the executor
 * and waits for its result. The static connected flag makes a repeated start rebroadcast the state
 * instead of reconnecting. onDestroy unregisters from EventBus, closes the device message source
 * and stops the executor.
 */
package com.ellerix.mirrorto.service;

import app.common.AppHelpers;
import app.config.constants.AppConstants;
import app.filetransfer.AndroidHelper;
import app.filetransfer.ForegroundNotifier;
import app.filetransfer.MultiTaskRunnable;
import app.filetransfer.SocketConnectTask;
import app.suspension.FloatViewManager;
import app.util3.CommonUtils;

import adb.DeviceMessageSource;

import logging.Logger;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdelin.scrcpy.ServerApplication;
import com.ixdelin.scrcpy.bean.AppDeviceMessage;
import com.ixdelin.scrcpy.bean.AppEventMsgBean;
import com.ixdelin.scrcpy.bean.CastMode;
import com.ixdelin.scrcpy.bean.MessageEvent;
import com.ixdelin.scrcpy.bean.MessageType;
import com.ixdelin.scrcpy.util.LogUtil;
import com.ixdelin.scrcpy.util.SPUtil;
import com.ellerix.mirrorto.R;
import com.ellerix.mirrorto.application.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

public class MainService extends Service {

    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Static and volatile, so every instance and thread sees the current link state. connectSocket
     * sets it from the task result, and onDestroy clears it.
     */
    public static volatile boolean connected = false;
    public final ArrayBlockingQueue messageQueue = new ArrayBlockingQueue<>(1000, true);

    /**
     * Holds the last result of a UserAuthentication event: true only when the event's int is
     * exactly 1.
     */
    public static boolean authenticated = false;


    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppHelpers.logInfo("onConfigurationChanged--" + newConfig.orientation);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.d("MainService", "onCreate: MainService onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10（Q）
            ForegroundNotifier.startMainForeground(this, CommonUtils.createForegroundNotification(this, R.string.app_name, R.string.main_service_desc));
        } else {
            startForeground(1000, CommonUtils.createForegroundNotification(this, R.string.app_name, R.string.main_service_desc));
        }
        // The foreground is entered before this check, because a service started with
        // startForegroundService must call startForeground promptly even if it then stops at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //没有通知权限
            if (!notificationManager.areNotificationsEnabled()) {
                stopSelf();
                return;
            }
        }
        Log.d("MainService", "onCreate: ServerApplication.currentModeRf.get() = " + ServerApplication.currentModeRf.get());
        // The comparison is against the enum's ordinal, so currentModeRf holds an int. Any mode
        // other than ADB stops the service before it registers with EventBus or connects.
        if (ServerApplication.currentModeRf.get() != CastMode.ADB_MODE.ordinal()) {
            stopSelf();
            return;
        }
        EventBus.getDefault().register(this);
        connectSocket();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("MainService", "Main Service onDestroy: ");
        stopForeground(true);

        EventBus.getDefault().unregister(this);
        try {
            DeviceMessageSource.getInstance().close();

            if (this.executor != null) {
                this.executor.shutdown();
                this.executor.shutdownNow();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reset last, so that the connectSocket of a later service instance performs a fresh
        // connect instead of returning early.
        connected = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("MainService", "onStartCommand: ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            //没有通知权限
            if (!notificationManager.areNotificationsEnabled()) {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }
        }
        if (ServerApplication.currentModeRf.get() != CastMode.ADB_MODE.ordinal()) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        ServerApplication.setADBMode();

        // A start while already connected does not reconnect; it posts ConnectChange(true) again
        // so subscribers receive the current state.
        if (!connected) {
            connectSocket();
        } else {
            LogUtil.log("onStartCommand post ConnectChange true");
            EventBus.getDefault().post(new MessageEvent(MessageType.ConnectChange).put(true));
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Runs on the main thread. Event types other than SwitchFloat, ShowFloat and
     * UserAuthentication are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        String pkg;
        switch (event.getType()) {
            case SwitchFloat:
                pkg = event.getString();
                Logger.log("MainService", "pkg = " + pkg);
                break;
            case ShowFloat:
                pkg = event.getString();
                Logger.log("MainService", "pkg = " + pkg);
                // The package name reaches MonitorVirtualKeyboardService as an extra keyed by that
                // service's class name. On Android 8+ it is started as a foreground service.
                Intent intent = new Intent(MyApplication.instance, MonitorVirtualKeyboardService.class);
                intent.putExtra("MonitorVirtualKeyboardService", pkg);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AndroidHelper.startForegroundService(MyApplication.instance,intent);
                } else {
                    MyApplication.instance.startService(intent);
                }
                break;
            case UserAuthentication:
                authenticated = event.getInt() == 1;
                Log.d("MainService", "onMessageEvent: isAuth = " + authenticated);
                SPUtil.getInstance().putObject("KEY_USERAUTHENTICATION", authenticated);
                // When authentication is revoked, the floating views are refreshed and an action
                // message of type 8, with empty data and package, is sent to the device.
                if (!authenticated) {
                    FloatViewManager manager = FloatViewManager.instance;
                    manager.refreshViews();

                    AppEventMsgBean amb = new AppEventMsgBean();
                    amb.setType(8);
                    amb.setData("");
                    amb.setPkg("");
                    AppDeviceMessage message = AppDeviceMessage.createActionMessage(amb);
                    DeviceMessageSource.getInstance().send(message);
                }
                break;
        }
    }

    /**
     * Synchronized and guarded by connected, so repeated or concurrent calls connect at most once
     * per session. The calling thread blocks up to 10 seconds for the SocketConnectTask. A false
     * result stops the service after ConnectChange(false) is posted. A timeout or any other
     * exception stops it with no post at all.
     */
    public final synchronized void connectSocket() {
        if (connected) {
            return;
        }
        try {
            Future<Boolean> result = executor.submit(new SocketConnectTask());
            //同步获取
            connected = result.get(10, TimeUnit.SECONDS);
            LogUtil.log("connectSocket post ConnectChange isConnected = " + connected);
            AppConstants.INSTANCE.setNeedSyncLogin(true);
            EventBus.getDefault().post(new MessageEvent(MessageType.ConnectChange).put(connected));
            if (connected) {
                executor.execute(new MultiTaskRunnable(this, 0));
            } else {
                stopSelf();
            }
        } catch (Exception e) {
            stopSelf();
            e.printStackTrace();
        }
    }


}
