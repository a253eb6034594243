/*
 * Provides two stateless static helpers. One converts a length from a 375-unit-wide design to
 * device pixels. The other builds the notification a foreground service posts. That path registers
 * a channel on Android O and later, builds a custom RemoteViews body and a back-stack
 * PendingIntent to the status screen, then assembles everything with NotificationCompat.
 */
package app.util3

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.ConnectStatusActivity
import kotlin.math.roundToInt

object CommonUtils {

    @JvmStatic
    fun scaleToScreen(value: Int): Int {
        // System resources need no Context, so any caller can use this without holding one.
        val displayMetrics = Resources.getSystem().displayMetrics
        val designWidth = 375f
        // Using the shorter side keeps the result the same in portrait and landscape. For example,
        // 1080 px / 375 = 2.88, so a value of 10 becomes 28.8 before rounding.
        val i = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val scaleFactor = i / designWidth
        // Rounds to the nearest integer, so 28.8 becomes 29.
        return (value * scaleFactor).roundToInt()
    }

    @JvmStatic
    fun createForegroundNotification(context: Service, content: Int, title: Int): Notification {
        val contentText = context.getString(title)
        var contentText1 = context.getString(content)
        val bitmap = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.icon_logo
        )
        val icon = R.mipmap.icon_logo
        // Stays empty below Android O, where NotificationCompat does not use a channel id.
        var CHANNEL_ID = ""
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The channel name comes from the content string. Creating a channel again with the
            // same id updates its name but leaves its existing importance unchanged.
            val notificationChannel =
                NotificationChannel("mirrorto_channel_id", contentText1, NotificationManager.IMPORTANCE_HIGH)
            // A single zero delay with no on-time entries gives a pattern that vibrates for no
            // time.
            notificationChannel.vibrationPattern = longArrayOf(0)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
            CHANNEL_ID = "mirrorto_channel_id"
        }
        val contentView = RemoteViews(context.packageName, R.layout.notification_layout)
        contentView.setImageViewResource(R.id.iv_logo, R.mipmap.icon_logo)
        val resultIntent = Intent(context, ConnectStatusActivity::class.java)
        // The back stack gets the parents declared for ConnectStatusActivity, so Back from it
        // moves up the app's hierarchy. FLAG_IMMUTABLE is required when targeting Android 12 and
        // later.
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addParentStack(ConnectStatusActivity::class.java)
            addNextIntent(resultIntent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        val resultIntent2 = Intent(context, ConnectStatusActivity::class.java)

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
        // The content resource feeds the title and the title resource feeds the text.
        mBuilder.setContentTitle(contentText1)
        mBuilder.setContentText(contentText)
        mBuilder.setLargeIcon(bitmap)
        mBuilder.setSmallIcon(icon)
        mBuilder.setWhen(System.currentTimeMillis())
        // DEFAULT_ALL enables the default sound, vibration and lights (FLAG_SHOW_LIGHTS).
        mBuilder.setDefaults(Notification.DEFAULT_ALL)
        // With auto-cancel off, tapping opens the activity but leaves the notification shown.
        mBuilder.setAutoCancel(false)
        mBuilder.setPriority(Notification.PRIORITY_HIGH)
        mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC)
        mBuilder.setCategory(Notification.CATEGORY_SYSTEM)
        // Sound and vibration play only on the first post, not when a notification with the same
        // id is updated.
        mBuilder.setOnlyAlertOnce(true)
        mBuilder.setContent(contentView)
        mBuilder.setContentIntent(resultPendingIntent)
        return mBuilder.build()
    }
}
