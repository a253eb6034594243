/*
 * Foreground service that captures audio on a background thread. startRecordService forwards a
 * MediaProjection result intent. onStartCommand turns that intent into a MediaProjection and
 * builds an AudioRecord according to the saved KEY_VOICE_MODEL, capturing either other apps'
 * playback or the microphone. It then starts a RecordTask thread. onDestroy clears the static
 * running flag, interrupts that thread and starts a second RecordTask, created with 1, on a new
 * thread.
 */
package com.ellerix.mirrorto.service;

import app.filetransfer.AndroidHelper;
import app.filetransfer.ForegroundNotifier;
import app.filetransfer.RecordTask;
import app.util3.CommonUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdelin.scrcpy.PlatformCompat;
import com.ixdelin.scrcpy.util.LogUtil;
import com.ixdelin.scrcpy.util.SPUtil;
import com.ellerix.mirrorto.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class RecordService extends Service {

    public MediaProjection mediaProjection;
    public static final AtomicBoolean running = new AtomicBoolean(false);
    public Thread recordThread;
    /**
     * Raised while onStartCommand builds a recorder and lowered once one exists. It stays true
     * when no recorder could be created.
     */
    public volatile boolean restarting = false;

    public volatile AudioRecord audioRecord;

    public static void  startRecordService(AppCompatActivity activity, Intent mediaProjectionData){
        // Logs who called startRecordService: element 1 of a fresh stack trace is the frame that
        // called this method.
        Log.d("mirvoice", "record service stack = " + new RuntimeException().getStackTrace()[1]);
        Intent intent = new Intent(activity, RecordService.class);

        intent.setAction("com.rom1v.sndcpy.RECORD");
        intent.putExtra("mediaProjectionData", mediaProjectionData);
        // Android 8+ needs startForegroundService here, which is why onCreate enters the
        // foreground immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AndroidHelper.startForegroundService(activity,intent);
        } else {
            activity.startService(intent);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Log.e("mirvoice", "RecordService onCreate" );
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// Android 10（Q）
            ForegroundNotifier.startRecordForeground(this, CommonUtils.createForegroundNotification(this, R.string.app_name, R.string.main_service_desc));
        } else {
            startForeground(1000, CommonUtils.createForegroundNotification(this, R.string.app_name, R.string.main_service_desc));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("mirvoice", "RecordService onDestroy");
        running.set(false);
        stopForeground(true);
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }

        // The release work runs on its own thread, so onDestroy returns without waiting for it.
        Thread releaseThread = new Thread(new RecordTask(this ,1));
        releaseThread.start();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("mirvoice", "RecordService onStartCommand" );
        Log.d("mirvoice", "isRunning: record Thread = " + recordThread);
        // A non-null recordThread means capture is already running, so further start commands only
        // log.
        if (recordThread == null) {
            //启动新线程
            restarting = true;
            //服务重新启动重新执行stopRecord
            Log.d("mirvoice", "onStartCommand: 重新启动调用stopRecord");
            Intent sourceIntent = intent.getParcelableExtra("mediaProjectionData");
            // The default, 0, selects playback capture through the projection; any other stored
            // value selects the microphone.
            int audioType = SPUtil.getInstance().getInt("KEY_VOICE_MODEL", 0);
            Log.d("mirvoice", "audioType = " + audioType);
            AudioRecord tempRecorder = null;
            MediaProjectionManager mediaProjectionManager = (MediaProjectionManager)getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            this.mediaProjection = mediaProjectionManager.getMediaProjection(Activity.RESULT_OK, sourceIntent);
            if (audioType == 0) {
                if (this.mediaProjection != null) {
                    Log.d("mirvoice", "开启应用声音");
                    tempRecorder = this.createRecordingWithMediaProjection();
                    audioRecord = tempRecorder;
                } else {
                    Log.d("mirvoice", "Failed to capture audio");
                    stopSelf();
                }
            } else {
                Log.d("mirvoice", "开启mic声音");
                tempRecorder = this.createRecordingWithMic();
                audioRecord = tempRecorder;
            }

            // Both builders return null instead of throwing when setup fails, so this is the
            // single failure exit. restarting stays true and no thread starts.
            if (audioRecord == null) {
                Log.d("mirvoice", "recorder 为 null");
                return START_NOT_STICKY;
            }
            restarting = false;
            LogUtil.log("recorder = " + audioRecord);

            // The thread is started only after audioRecord has been assigned a non-null recorder.
            recordThread  = new Thread(new RecordTask(this,0));
            recordThread.start();
        } else {
            //已经在录音
        }

        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Builds the playback-capture recorder: 16-bit PCM, 48000 Hz stereo, a 1 MiB buffer, matching
     * media, game and unknown usages. On devices older than Android 10 the capture classes are
     * missing, and an unsupported configuration also fails; both yield null instead of an error.
     */
    private AudioRecord createRecordingWithMediaProjection() {
        AudioRecord record = null;
        try{
            AudioRecord.Builder recordBuilder = new AudioRecord.Builder();
            AudioFormat audioFormat = new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT) // 设置音频编码格式
                    .setSampleRate(48000) // 设置采样率
                    .setChannelMask(AudioFormat.CHANNEL_IN_STEREO) // 设置为立体声输入
                    .build();
            recordBuilder.setAudioFormat(audioFormat);
            // 1 MiB holds about 5.5 s of this audio: 48000 frames/s × 2 channels × 2 bytes is
            // 192000 bytes/s, and 1048576 / 192000 ≈ 5.46.
            recordBuilder.setBufferSizeInBytes(1 * 1024 * 1024);
            AudioPlaybackCaptureConfiguration.Builder captureConfigBuilder = PlatformCompat.createPlaybackCaptureBuilder(this.mediaProjection);
            captureConfigBuilder.addMatchingUsage(AudioAttributes.USAGE_MEDIA);
            captureConfigBuilder.addMatchingUsage(AudioAttributes.USAGE_GAME);
            PlatformCompat.addMatchingUsageUnknown(captureConfigBuilder);
            recordBuilder.setAudioPlaybackCaptureConfig(captureConfigBuilder.build());
            record = recordBuilder.build();
        } catch (NoClassDefFoundError | UnsupportedOperationException error) {
            error.printStackTrace();
        }

        return record;
    }

    //创建麦克风录音控制
    @SuppressLint("MissingPermission")
    private AudioRecord createRecordingWithMic() {
        // Uses the same format and buffer as the playback recorder but records from the
        // microphone. Only UnsupportedOperationException is caught and turned into a null result.
        AudioRecord record = null;

        try {
            record = new AudioRecord.Builder()
                        .setAudioSource(AudioSource.MIC)
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT) // 设置音频编码格式
                                .setSampleRate(48000) // 设置采样率
                                .setChannelMask(AudioFormat.CHANNEL_IN_STEREO) // 设置为立体声输入
                                .build())
                        .setBufferSizeInBytes(1 * 1024 * 1024)
                        .build();
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
            Log.d("mirvoice", "createRecordingWithMic: 无法创建麦克风");
        }
        return record;
    }


}
