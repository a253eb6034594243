/*
 * Plays a list of audio file paths in a foreground service that is driven entirely by start
 * intents. Each onStartCommand posts a notification with play, previous and next buttons. Those
 * buttons send their own start intents back to this service, each with a command extra. An intent
 * carrying a "MUSIC_LIST" extra replaces the playlist and resets the index to 0. Play toggles
 * between start and pause, while previous and next move currentIndex with wraparound and call
 * playCurrent. playCurrent resets, prepares and starts the one lazily created MediaPlayer.
 * prepared records whether that player holds a prepared source, so play can resume without
 * preparing again.
 */
package com.ellerix.mirrorto.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.bean.MediaBean
import app.filetransfer.ServiceBinder
import logging.Logger
import androidx.core.app.NotificationCompat
import java.util.concurrent.atomic.AtomicBoolean

class AudioService : Service() {

    /**
     * Lazy so no MediaPlayer exists until a command needs one; onDestroy checks isInitialized so
     * it does not create a player just to release it.
     */
    private val player = lazy { MediaPlayer() }
    private fun getPlayer() = player.value

    private val binder = ServiceBinder()

    private val playlist = mutableListOf<String>()


    /**
     * The command extra key and the three values it can take; onStartCommand compares the received
     * extra against these strings.
     */
    private val actionExtraKey = "key"
    private val actionPlay = "1"
    private val actionPrevious = "2"
    private val actionNext = "3"

    private val notificationId = 2002

    /**
     * Only the play command changes this flag, and play reads it to decide between starting and
     * pausing.
     */
    private val playing = AtomicBoolean(false)

    /**
     * Only playCurrent writes this flag. When true, play can call start directly instead of
     * loading the source again.
     */
    private var prepared = false

    /**
     * Index into playlist. It is reset to INITIAL_INDEX whenever a new list arrives and wrapped at
     * both ends by previous and next.
     */
    private var currentIndex = INITIAL_INDEX

    companion object {
        private const val INITIAL_INDEX = 0
    }

    /**
     * Returns at once on an empty playlist. reset puts the player back in the idle state, which
     * setDataSource requires. prepare is synchronous, so this blocks the calling thread until the
     * source is ready.
     */
    private fun playCurrent() {
        if (playlist.isEmpty()) return
        val currentDataSource = playlist[currentIndex]
        Logger.info("AudioService", "currentIndex = $currentIndex")
        // Cleared before reset, so if setDataSource or prepare throws the flag stays false and the
        // next play goes through playCurrent again.
        prepared = false
        getPlayer().reset()
        getPlayer().setDataSource(currentDataSource)
        getPlayer().prepare()
        prepared = true
        getPlayer().start()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        Logger.info("AudioService", "service onCreate")

    }

    override fun onDestroy() {
        if (player.isInitialized()) {
            getPlayer().release()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.info("AudioService", "start command")

        val remoteViews = RemoteViews(packageName, R.layout.layout_music_player)


        // One Intent is reused and its extra overwritten. Each PendingIntent is created right
        // after setting the extra, with request codes 1, 2 and 3. Intents that differ only in
        // extras count as equal, so with a shared request code and FLAG_UPDATE_CURRENT all three
        // buttons would collapse into one PendingIntent carrying the last extra.
        val preIntent = Intent(this, AudioService::class.java)
        preIntent.putExtra(actionExtraKey, actionPlay)
        val playIntent =
            PendingIntent.getService(
                this, 1, preIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        remoteViews.setOnClickPendingIntent(R.id.play, playIntent)

        preIntent.putExtra(actionExtraKey, actionPrevious)
        val preFileIntent =
            PendingIntent.getService(
                this, 2, preIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        remoteViews.setOnClickPendingIntent(R.id.pre, preFileIntent)

        preIntent.putExtra(actionExtraKey, actionNext)
        val nextFileIntent =
            PendingIntent.getService(
                this, 3, preIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        remoteViews.setOnClickPendingIntent(R.id.next, nextFileIntent)

        val title = getString(R.string.music_title)
        val content = getString(R.string.music_title)
        val image = BitmapFactory.decodeResource(resources, R.mipmap.icon_logo)


        // Channels exist only on Android O and later. On older versions the builder gets an empty
        // channel id, which those versions do not use.
        val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "mirrorto_channel_id",
                "mirrorto",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.enableLights(false)
            notificationChannel.setShowBadge(false)
            notificationChannel.enableVibration(false)
            notificationChannel.setSound(null, null)
            notificationChannel.vibrationPattern = longArrayOf(0)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            "mirrorto_channel_id"
        } else ""

        val builder = NotificationCompat.Builder(this, channel).apply {
            setContentTitle(content)
            setContentText(title)
            setLargeIcon(image)
            setSmallIcon(R.mipmap.icon_logo)
            setWhen(System.currentTimeMillis())
            // DEFAULT_ALL also sets FLAG_SHOW_LIGHTS
            setDefaults(Notification.DEFAULT_ALL)

            setAutoCancel(false)

            setVisibility(Notification.VISIBILITY_PUBLIC)

            /**设置优先级*/
            setPriority(Notification.PRIORITY_HIGH)

            /**设置与此通知关联的类别*/
            setCategory(Notification.CATEGORY_SYSTEM)

            /**设置是否仅发警报一次*/
            setOnlyAlertOnce(true)

            /**设置RemoteViews*/
            setContent(remoteViews)
        }

        val notification = builder.build()
        // Called on every start command with the same id 2002, so the notification is replaced
        // rather than stacked.
        startForeground(notificationId, notification)


        // The only check is that the extra is a List; elements are cast to MediaBean unchecked,
        // and beans with a null path are dropped by mapNotNull.
        val audio = intent?.getSerializableExtra("MUSIC_LIST")
        val audioList: List<MediaBean>? = if (audio is List<*>) {
            audio as List<MediaBean>
        } else null


        if (audioList != null) {
            Logger.info("AudioService", "audio = $audioList")
            val musicList = audioList.mapNotNull { it.path }
            playlist.clear()
            playlist.addAll(musicList)
            currentIndex = INITIAL_INDEX
            Logger.info("AudioService", "musicList = $playlist")
        }

        // With no command extra the empty string matches none of the commands, so only the
        // notification and any new playlist take effect.
        val command = intent?.getStringExtra(actionExtraKey) ?: ""


        if (command == actionPlay) {
            Logger.info("AudioService", "play")

            Logger.info(
                "AudioService",
                "playOrStop"
            )
            // Example: the first play with prepared false calls playCurrent. The second play sees
            // playing true and a playing player, so it pauses. The third sees prepared true and
            // resumes with start.
            if (!playing.get()) {
                if (!getPlayer().isPlaying) {
                    if (prepared) {
                        getPlayer().start()
                        playing.set(true)
                    } else if (playlist.isNotEmpty()) {
                        playCurrent()
                        playing.set(true)
                    }
                }
            } else {
                if (getPlayer().isPlaying) {
                    getPlayer().pause()
                    playing.set(false)
                }
            }
        } else if (command == actionPrevious) {
            Logger.info("AudioService", "pre")
            Logger.info("AudioService", "pre")

            // Example with three tracks: index 0 becomes -1 and wraps to lastIndex 2. With an
            // empty list lastIndex is -1 and playCurrent returns early.
            currentIndex--
            if (currentIndex < 0) {
                currentIndex = playlist.lastIndex
            }
            playCurrent()
        } else if (command == actionNext) {
            Logger.info("AudioService", "next")

            Logger.info("AudioService", "next")

            // Example with three tracks: index 2 becomes 3, which equals size, so it wraps to 0.
            currentIndex++
            if (currentIndex >= playlist.size) {
                currentIndex = INITIAL_INDEX
            }
            playCurrent()
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
