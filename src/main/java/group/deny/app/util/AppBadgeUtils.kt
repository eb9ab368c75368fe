/*
 * Sets the app icon badge number through vendor launcher interfaces. setBadgeCount tests the
 * device in a fixed order and uses only the first match: Huawei or Honor by build fields or an
 * EMUI property, then Samsung, then vivo, then Lenovo or ZUK. Other devices get nothing. The
 * Huawei, Samsung and vivo routes need the launcher class name and stop when it is empty.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import helpers.MessageTransformer

object AppBadgeUtils {
  /**
   * Returns an empty string when the package has no launch intent or the intent lacks a component.
   */
  fun getLauncherClassName(context: Context): String {
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
    return intent?.component?.className ?: ""
  }

  fun setBadgeCount(context: Context?, count: Int) {
    // Negative counts and a null context are ignored; 0 still goes through.
    if (count < 0 || context == null) {
      return
    }
    if (Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true) || Build.BRAND.equals("HUAWEI", ignoreCase = true) || Build.BRAND.equals("HONOR", ignoreCase = true)) {
      setHuaweiBadgeCount(context, count)
    } else if (!TextUtils.isEmpty(MessageTransformer.getSystemProperty("ro.build.version.emui"))) {
      setHuaweiBadgeCount(context, count)
    } else if (Build.MANUFACTURER.equals("SAMSUNG", ignoreCase = true) || Build.BRAND.equals("SAMSUNG", ignoreCase = true)) {
      try {
        val launcherClassName = getLauncherClassName(context)
        if (TextUtils.isEmpty(launcherClassName)) {
          return
        }
        // Samsung route: a broadcast carrying the count, the package and the launcher class;
        // failures are printed and swallowed.
        val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
        intent.putExtra("badge_count", count)
        intent.putExtra("badge_count_package_name", context.packageName)
        intent.putExtra("badge_count_class_name", launcherClassName)
        context.sendBroadcast(intent)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else if (Build.MANUFACTURER.equals("VIVO", ignoreCase = true) || Build.BRAND.equals("VIVO", ignoreCase = true) || !TextUtils.isEmpty(MessageTransformer.getSystemProperty("ro.vivo.os.version"))) {
      try {
        val launcherClassName = getLauncherClassName(context)
        if (TextUtils.isEmpty(launcherClassName)) {
          return
        }
        // vivo route: the same three values under this launcher's own action and extra names.
        val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
        intent.putExtra("packageName", context.packageName)
        intent.putExtra("className", launcherClassName)
        intent.putExtra("notificationNum", count)
        context.sendBroadcast(intent)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    } else if (Build.MANUFACTURER.equals("LENOVO", ignoreCase = true) || Build.BRAND.equals("LENOVO", ignoreCase = true) || Build.BRAND.equals("ZUK", ignoreCase = true)) {
      try {
        // Lenovo and ZUK route: a content provider call that needs no launcher class.
        val extras = Bundle()
        extras.putStringArrayList("app_shortcut_custom_id", null)
        extras.putInt("app_badge_count", count)
        val uri = Uri.parse("content://com.android.badge/badge")
        context.contentResolver.call(uri, "setAppBadgeCount", null, extras)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  /**
   * Returns true once the Huawei launcher provider call returns, and false when the launcher class
   * is empty or the call throws.
   */
  fun setHuaweiBadgeCount(context: Context, count: Int): Boolean {
    return try {
      val launcherClassName = getLauncherClassName(context)
      if (TextUtils.isEmpty(launcherClassName)) {
        return false
      }
      val extras = Bundle()
      extras.putString("package", context.packageName)
      extras.putString("class", launcherClassName)
      extras.putInt("badgenumber", count)
      val contentUri = Uri.parse("content://com.huawei.android.launcher.settings/badge/")
      context.contentResolver.call(contentUri, "change_badge", null, extras)
      true
    } catch (e: Exception) {
      e.printStackTrace()
      false
    }
  }
}
