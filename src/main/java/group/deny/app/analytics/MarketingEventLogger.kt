/*
 * Sends marketing events to Meta's AppEventsLogger, AppsFlyer and a PlatformAnalytics instance.
 * Registration, wishlist and purchase go to all three, and rating goes to Meta and the platform.
 * The rest go only to Meta, except chapter-unlock milestones, which go to AppsFlyer. Spent credits
 * are counted in SharedPreferences across launches so that milestone events can fire.
 */
package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.core.os.bundleOf
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import group.deny.platform_api.PlatformAnalytics
import java.math.BigDecimal
import java.util.Currency

typealias AppAnalytics = MarketingEventLogger

/**
 * مُسجّل أحداث التسويق (Meta / AppsFlyer / محلل المنصة)
 */
@SuppressLint("StaticFieldLeak")
object MarketingEventLogger {

    /**
     * All four fields must be assigned before any method runs. Reading one that is unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFbLogger: AppEventsLogger
    lateinit var mContext: Context
    lateinit var mAnalytics: PlatformAnalytics
    lateinit var mPref: SharedPreferences

    /** إكمال التسجيل */
    fun trackRegistration() {
        // Meta
        mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
        // محلل المنصة
        mAnalytics.login()
        // AppsFlyer
        AppsFlyerLib.getInstance().logEvent(mContext, "af_complete_registration", null)
    }

    /** إضافة إلى المفضلة */
    fun trackAddToWishlist(bookId: String) {
        // The Meta event carries the book id and a fixed USD currency, but no value.
        logFacebookWishlist(bookId)
        mAnalytics.addToWishlist()
        AppsFlyerLib.getInstance().logEvent(mContext, "af_add_to_wishlist", null)
    }

    /** شراء ناجح */
    fun trackPurchase(value: Double, currency: String, bookId: String) {
        // An empty code falls back to USD, and the same code is sent to every SDK. A non-empty
        // code that is not ISO 4217 makes Currency.getInstance throw before anything is logged.
        // The platform gets the value in millionths, truncated, so 4.99 becomes 4990000.
        val currencyCode = if (currency.isEmpty()) "USD" else currency

        // Meta
        mFbLogger.logPurchase(
            BigDecimal.valueOf(value), Currency.getInstance(currencyCode),
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId
            )
        )

        // AppsFlyer
        val afValues = linkedMapOf<String, Any>().apply {
            // BigDecimal(value) takes the exact binary double, and rounding half-up to five places
            // removes its tail. For example, 4.99 is sent as 4.99.
            put(AFInAppEventParameterName.REVENUE, BigDecimal(value).setScale(5, BigDecimal.ROUND_HALF_UP).toDouble())
            put(AFInAppEventParameterName.CURRENCY, currencyCode)
        }
        AppsFlyerLib.getInstance().logEvent(mContext, AFInAppEventType.PURCHASE, afValues)

        // محلل المنصة (القيمة بالملايين)
        mAnalytics.purchase(
            (value * 1_000_000L).toLong(),
            currencyCode
        )
    }

    /** تقييم التطبيق */
    fun trackRate(position: String) {
        // An empty position sends Meta no parameters, but the platform still receives the empty
        // string.
        val params: Bundle? = if (position.isNotEmpty())
            bundleOf("position" to position) else null
        mFbLogger.logEvent(AppEventsConstants.EVENT_NAME_RATED, params)
        mAnalytics.rate(position)
    }

    /** إنفاق الرصيد لفتح فصل */
    fun trackCreditsSpent(bookId: String) {
        // Meta
        mFbLogger.logEvent(
            "fb_mobile_spent_credits",
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId
            )
        )

        // عدّاد الفصول المفتوحة
        val count = mPref.getInt("chapter_unlock_count", 0) + 1
        // Milestones fire only when the stored count lands exactly on 10 or 50. Counts past 50
        // keep rising without further events.
        if (count == 10) {
            AppsFlyerLib.getInstance().logEvent(mContext, "chapter_unlock_10", emptyMap())
        } else if (count == 50) {
            AppsFlyerLib.getInstance().logEvent(mContext, "chapter_unlock_50", emptyMap())
        }
        // The new count is saved after the check, so the next call starts from it.
        mPref.edit().putInt("chapter_unlock_count", count).apply()
    }

    // ---------------------------------------------------
    // دوال مساعدة / اختصار
    // ---------------------------------------------------

    /**
 * تسجيل الشراء بعملة USD
 */
    fun trackPurchaseUsd(value: Double, bookId: String) {
        trackPurchase(value, "USD", bookId)
    }

    /**
     * Logs only to Meta, and is also used by trackAddToWishlist.
     */
    fun logFacebookWishlist(bookId: String) {
        mFbLogger.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST,
            bundleOf(
                AppEventsConstants.EVENT_PARAM_CONTENT_TYPE to "product",
                AppEventsConstants.EVENT_PARAM_CONTENT_ID to bookId,
                AppEventsConstants.EVENT_PARAM_CURRENCY to "USD"
            )
        )
    }

    /**
     * This and the methods below send custom Meta-only events, using the given strings as
     * parameter values.
     */
    fun logBannerShow(position: String, id: String) {
        mFbLogger.logEvent("banner_show", bundleOf("position" to position, "id" to id))
    }

    fun earnRewardClick(position: String) {
        mFbLogger.logEvent("earn_reward_click", bundleOf("position" to position))
    }

    fun trackEventDialogClick(page: String, id: String) {
        mFbLogger.logEvent("event_dialog_click", bundleOf("page" to page, "id" to id))
    }

    fun logUnlockBulk(count: Int) {
        // The count is stored in the Bundle as an Int.
        mFbLogger.logEvent("unlock_bulk", bundleOf("count" to count))
    }

    fun logViewPayEvent(source: String) {
        mFbLogger.logEvent("view_pay", bundleOf("source" to source))
    }
}
