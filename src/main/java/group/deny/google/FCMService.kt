/*
 * Shows a system notification for each incoming push message that carries a notification payload,
 * and saves the push token and enqueues a register worker when the token changes. When the payload
 * has an image URL, the image is loaded first and the notification is posted from the load
 * callback, with or without the image. With no URL it is posted at once. showNotification makes
 * sure the channel exists, builds a tap intent that opens an activity in this app, and posts under
 * an id taken from the current time.
 */
package group.deny.google

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import androidx.core.app.NotificationCompat

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.opomah.app.R

import app.glide.ImageLoader

import group.deny.app.data.worker.WorkEnqueuer

import rc.AppPreferences


class FCMService : FirebaseMessagingService() {

  /**
   * Fetched from the system on first use, then reused by every showNotification call.
   */
  val mNotificationManager by lazy {
    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE)
      as NotificationManager
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // The token is written to preferences before the register worker is enqueued.
    AppPreferences.mPreferences.edit { putString("fcm_token", token) }
    WorkEnqueuer.enqueuePushRegisterWorker()
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    val notificationData = remoteMessage.notification
    if (notificationData != null) {
      val path = notificationData.imageUrl
      // When imageUrl is null, run is skipped and imageRequest stays null, so the branch below
      // posts a text-only notification; otherwise posting waits for one of the two listener
      // callbacks.
      val imageRequest = path
        ?.run {
          ImageLoader.with(applicationContext)
            .asDrawable()
            .load(this)
            .listener(object : RequestListener<Drawable> {
              override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                showNotification(notificationData, drawable, remoteMessage)
                // Returning false leaves the loaded result to the request's own target instead of
                // consuming it here.
                return false
              }

              override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                showNotification(notificationData, drawable = null, message = remoteMessage)
                return false
              }
            })
            .submit()
        }
      if (imageRequest == null) {
        showNotification(notificationData, drawable = null, message = remoteMessage)
      }
    }
  }

  fun showNotification(
    notificationData: RemoteMessage.Notification,
    drawable: Drawable?,
    message: RemoteMessage
  ) {
    // Channels exist only from Android O on; the channel is created once, on the first
    // notification, and found by id afterwards.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelId = applicationContext.getString(R.string.notification_channel_id)
      val channelName = applicationContext.getString(R.string.notification_channel_name)
      val notificationChannel = mNotificationManager.getNotificationChannel(channelId)
      if (notificationChannel == null) {
        val channel = NotificationChannel(
          channelId,
          channelName, NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = channelName
        mNotificationManager.createNotificationChannel(channel)
      }
    }
    val builder = NotificationCompat.Builder(
      applicationContext,
      applicationContext.getString(R.string.notification_channel_id)
    )
    builder.setOnlyAlertOnce(true)
    builder.setSmallIcon(R.mipmap.ic_launcher)
    val intent = message.toIntent()
    // The click action is used only if some activity handles it with the default category;
    // otherwise the intent falls back to the app's launcher entry.
    notificationData.clickAction?.let { action ->
      val resolveInfoList = application.packageManager
        .queryIntentActivities(
          Intent(action).addCategory(
            Intent.CATEGORY_DEFAULT
          ),
          PackageManager.GET_RESOLVED_FILTER
        )
      if (resolveInfoList.size > 0) {
        intent.action = action
      } else {
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
      }
    }
    intent.setPackage(applicationContext.packageName)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    // From Android S a mutability flag is required, so immutable is chosen there.
    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_CANCEL_CURRENT
    }
    val pendingIntent = PendingIntent.getActivity(
      applicationContext,
      System.currentTimeMillis().toInt(),
      intent,
      flag
    )
    builder.setContentIntent(pendingIntent)
    val title = notificationData.title
    builder.setContentTitle(title)
    val body = notificationData.body
    builder.setContentText(body)
    builder.setAutoCancel(true)
    // This priority matters below Android O; from O on the channel's importance applies.
    builder.priority = NotificationCompat.PRIORITY_HIGH
    if (drawable != null) {
      // Any drawable type the loader returns, animated ones included, is rendered to a bitmap here.
      val bitmap = drawable.toBitmap()
      builder.setLargeIcon(bitmap)

      // Expanded style: title, the image as big picture, no large icon when expanded
      val bigPictureStyle = NotificationCompat.BigPictureStyle()
        .setBigContentTitle(title)
        .bigPicture(bitmap)
        .bigLargeIcon(null as Bitmap?)
      builder.setStyle(bigPictureStyle)
    }

    // A new time-based id each time means a new message adds a notification instead of replacing
    // the previous one.
    mNotificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
  }

  companion object {
    const val DEFAULT_ID = 0
  }
}
