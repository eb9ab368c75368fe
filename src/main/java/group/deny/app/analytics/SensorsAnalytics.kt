package group.deny.app.analytics

import android.annotation.SuppressLint
import android.content.Context
import app.framework.common.ItemClickListener
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.comment.CommentMapper
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import org.json.JSONException
import org.json.JSONObject
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.withContext

typealias SensorsAnalyticsEvents = SensorsAnalytics

object SensorsAnalytics {

    // عملية الشراء الجارية بين بدء الشراء وإكماله
    var pendingPurchase: JSONObject? = null

    /**
     * The object keeps the SDK instance for the whole process; every tracking call uses a safe
     * call and silently does nothing until initSensors has run.
     */
    @SuppressLint("StaticFieldLeak")
    var sensorsApi: SensorsDataAPI? = null

    /**
     * Must be called once before any track method; until then sensorsApi is null and events are
     * dropped without error.
     */
    fun init(context: Context, distinctId: String) {
        // All events from this build go to the production project endpoint.
        val serverUrl = "https://datasink.example/sa?project=production"
        val saConfigOptions = SAConfigOptions(serverUrl)
        // Only start, end and screen-view events are collected automatically; clicks and other
        // auto events are left out.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN)
            .enableLog(false)
        saConfigOptions.enableVisualizedAutoTrack(false)
        saConfigOptions.enableJavaScriptBridge(false)

        // The SDK must be started before sharedInstance is read, otherwise the instance below
        // would not carry this configuration.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions)

        sensorsApi = SensorsDataAPI.sharedInstance()
        // A blank id, including one made only of spaces, means none was saved before; a new one is
        // derived from the SDK's anonymous id and stored so later launches pass it back here.
        if (distinctId.isBlank()) {
            // If the SDK returns no anonymous id, the new id is just the prefix with nothing after
            // it.
            val sensorsAnalyticsId = sensorsApi?.anonymousId.orEmpty()
            // The prefix matches the one loginWithUserId uses, so both anonymous and logged-in ids
            // share the same form, for example "opomah_" followed by 42 for user 42.
            val newId = "opomah_$sensorsAnalyticsId"
            sensorsApi?.identify(newId)
            val repository = RepositoryProvider.createSystemRepository()
            repository.setUserId(newId)
        } else {
            sensorsApi?.identify(distinctId)
        }
        sensorsApi?.trackFragmentAppViewScreen()
        try {
            val superProperties = JSONObject()
            superProperties.put("platform_type", "Android")
            sensorsApi?.registerSuperProperties(superProperties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val propertiesMapper = ItemClickListener(context, 11)
        sensorsApi?.registerDynamicSuperProperties(propertiesMapper)
        val userId = RepositoryProvider.getUserId()
        // Only positive user ids are treated as logged in; zero or negative means no account, so
        // the device keeps the anonymous identity.
        if (userId > 0) {
            loginWithUserId(userId)
        }
        // Install tracking is wrapped in a broad catch so any SDK failure here cannot stop the
        // rest of initialisation.
        try {
            sensorsApi?.trackAppInstall()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val properties = JSONObject()
            val manager = NotificationManagerCompat.from(context)
            properties.put("is_push_enable", manager.areNotificationsEnabled())
            sensorsApi?.profileSet(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The push state is written once synchronously above and again from this coroutine on the
        // main dispatcher, so the profile gets a second update after initialisation returns.
        val parentJob = Job()
        // Main.immediate runs the block at once when already on the main thread instead of posting
        // it to a later frame.
        val scope = CoroutineScope(parentJob + Dispatchers.Main.immediate)
        scope.launch {
            putPushEnableAndAllowTrack(context)
            group.deny.app.analytics.putPushEnableAndAllowTrack(context)
        }
        sensorsApi?.setTrackEventCallBack(CommentMapper<Any>(9))
    }

    // تحديث حالة الإشعارات في ملف المستخدم
    private fun putPushEnableAndAllowTrack(context: Context) {
        try {
            val properties = JSONObject()
            properties.put("is_push_enable", NotificationManagerCompat.from(context).areNotificationsEnabled())
            sensorsApi?.profileSet(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The user id is prefixed the same way as anonymous ids so both identities have a matching
     * shape.
     */
    fun loginWithUserId(userId: Int) {
        val newId = "opomah_$userId"
        sensorsApi?.login(newId)
    }

    /**
     * تسجيل دخول المستخدم
     * @param loginType نوع تسجيل الدخول
     * @param sourcePage الصفحة أو الموضع الذي يأتي منه المستخدم
     * @param success ما إذا كان تسجيل الدخول ناجحاً
     * @param errorCode رمز الخطأ إذا فشل تسجيل الدخول
     */
    fun trackLogin(loginType: String, sourcePage: String?, success: Boolean, errorCode: String?) {
        val properties = JSONObject()
        properties.put("login_type", loginType)
        properties.put("success", success)
        // JSONObject drops the key when the value is null, so a null source page is simply absent
        // from the event.
        properties.put("source_page", sourcePage)
        // The error code is only attached when present, so successful logins carry no error field.
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        sensorsApi?.track("login", properties)
    }

    /**
     * A first sign-in through a third-party account that created a new account.
     */
    fun trackThirdRegister(registerType: String, success: Boolean) {
        val properties = JSONObject()
        properties.put("register_type", registerType)
        properties.put("success", success)
        sensorsApi?.track("third_register", properties)
    }

    /**
     * بدء عملية شراء
     * @param coinsValue قيمة العملات
     * @param purchaseValue قيمة الشراء
     * @param vouchersValue قيمة القسائم
     * @param productId معرف المنتج
     * @param purchaseType نوع الشراء
     * @param sourcePage الصفحة أو الموضع الذي يأتي منه المستخدم
     * @param purchaseMethod طريقة الشراء
     * @param eventId معرف الحدث
     * @param eventType نوع الحدث
     * @param bookId معرف الكتاب
     */
    fun trackStartPurchase(
        coinsValue: Int?, purchaseValue: Float?, vouchersValue: Int?,
        productId: String, purchaseType: String, sourcePage: String?,
        purchaseMethod: String, eventId: String?, eventType: String?, bookId: String?
    ) {
        val properties = JSONObject()
        // The same object is stored as the pending purchase before any field is filled, so every
        // put below also lands in what completePurchase later reads and extends.
        pendingPurchase = properties
        if (coinsValue != null) {
            properties.put("coins_value", coinsValue)
        }
        if (purchaseValue != null) {
            properties.put("purchase_value", purchaseValue)
        }
        if (vouchersValue != null) {
            properties.put("vouchers_value", vouchersValue)
        }
        if (eventId != null) {
            properties.put("event_id", eventId)
        }
        if (eventType != null) {
            properties.put("event_type", eventType)
        }
        if (bookId != null) {
            properties.put("book_id", bookId)
        }
        properties.put("product_id", productId)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        properties.put("purchase_method", purchaseMethod)
        // The dollar prefix is escaped so Kotlin keeps it as a literal character instead of
        // starting a string template.
        properties.put("\$is_first_time", true)
        // Passing pendingPurchase sends the very object built above; if another start happens
        // before completion, the pending one is replaced and only the newest purchase can be
        // completed.
        sensorsApi?.track("start_purchase", pendingPurchase)
    }

    /**
     * إكمال عملية شراء
     * @param errorCode رمز الخطأ إذا فشلت العملية
     * @param success ما إذا كانت العملية ناجحة
     */
    fun completePurchase(errorCode: String?, success: Boolean) {
        // Without a prior trackStartPurchase, or after a completion already ran, the pending
        // object is null and no complete_purchase event is sent at all.
        pendingPurchase?.let {
            // These fields are added on top of the start fields, so the completion event also
            // carries product, values, source page and the first-time flag from the start call.
            it.put("success", success)
            it.put("is_restore", false)
            if (errorCode != null) {
                it.put("error_code", errorCode)
            }
            sensorsApi?.track("complete_purchase", pendingPurchase)
            // Clearing here makes a completion fire at most once per start; a second call finds
            // null and does nothing.
            pendingPurchase = null
        }
    }

    /**
     * استعادة عملية شراء
     * @param coinsValue قيمة العملات
     * @param purchaseValue قيمة الشراء
     * @param vouchersValue قيمة القسائم
     * @param productId معرف المنتج
     * @param success ما إذا كانت العملية ناجحة
     * @param purchaseMethod طريقة الشراء
     * @param purchaseType نوع الشراء
     * @param sourcePage الصفحة أو الموضع الذي يأتي منه المستخدم
     * @param errorCode رمز الخطأ إذا فشلت العملية
     */
    fun trackRestorePurchase(
        coinsValue: Int?, purchaseValue: Float?, vouchersValue: Int?,
        productId: String, success: Boolean, purchaseMethod: String?,
        purchaseType: String, sourcePage: String?, errorCode: String?
    ) {
        val properties = JSONObject()
        if (coinsValue != null) {
            properties.put("coins_value", coinsValue)
        }
        if (purchaseValue != null) {
            properties.put("purchase_value", purchaseValue)
        }
        if (vouchersValue != null) {
            properties.put("vouchers_value", vouchersValue)
        }
        properties.put("product_id", productId)
        properties.put("success", success)
        properties.put("is_restore", true)
        properties.put("purchase_method", purchaseMethod)
        properties.put("purchase_type", purchaseType)
        properties.put("source_page", sourcePage)
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        properties.put("\$is_first_time", true)
        // A restore reuses the complete_purchase event name and is told apart from a normal
        // completion only by is_restore being true.
        sensorsApi?.track("complete_purchase", properties)
    }

    /**
     * عرض شاشة الشراء السريع
     * @param sourcePage الصفحة/الموضع الذي فُتحت منه شاشة الشراء السريع
     * @param bookId معرف الكتاب
     * @param eventId معرف الحدث
     * @param eventType نوع الحدث
     */
    fun trackQuickPurchaseShow(
        sourcePage: String?,
        bookId: String?,
        eventId: String?,
        eventType: String?
    ) {
        // Properties start with the source page, and the optional fields are appended only when
        // not null.
        val properties = JSONObject().put("source_page", sourcePage)
        if (bookId != null) {
            properties.put("book_id", bookId)
        }
        if (eventId != null) {
            properties.put("event_id", eventId)
        }
        if (eventType != null) {
            properties.put("event_type", eventType)
        }
        sensorsApi?.track("show_quick_purchase", properties)
    }

    /**
     * عرض صفحة تفاصيل الكتاب
     * @param sourcePage الصفحة/الموضع الذي دخلت منه صفحة التفاصيل
     * @param bookId معرف الكتاب
     * @param status حالة الكتاب
     * @param isReaderCover ما إذا كان الدخول من غلاف القارئ
     */
    fun trackViewBookDetails(
        sourcePage: String?,
        bookId: String,
        status: String,
        isReaderCover: Boolean
    ) {
        val properties = JSONObject()
        properties.put("source_page", sourcePage)
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_preview_page", false)
        properties.put("is_reader_cover", isReaderCover)
        sensorsApi?.track("view_book_details", properties)
    }

    /**
     * عرض الفصل المقفل
     * @param bookId معرف الكتاب
     * @param chapterId معرف الفصل
     * @param chapterCode رقم الفصل
     * @param isFirstLocked ما إذا كان أول فصل مقفل
     * @param price سعر الفصل
     * @param isDiscount ما إذا كان هناك خصم
     * @param type نوع الفصل
     */
    fun trackViewChapterLocked(
        bookId: String,
        chapterId: String,
        chapterCode: Int,
        isFirstLocked: Boolean,
        price: Int,
        isDiscount: Boolean,
        type: String?
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("chapter_id", chapterId)
        properties.put("chapter_code", chapterCode)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("price", price)
        properties.put("is_discount", isDiscount)
        // A null type removes the key rather than storing a JSON null.
        properties.put("type", type)
        sensorsApi?.track("view_chapter_locked", properties)
    }

    /**
     * بدء القراءة
     * @param bookId معرف الكتاب
     * @param sourcePage الصفحة/الموضع الذي دخل منه القارئ
     * @param userFirstRead ما إذا كان يقرأ لأول مرة
     * @param sourcePosition الموضع الذي يأتي منه المستخدم
     */
    fun trackReadStart(
        bookId: String,
        sourcePage: String?,
        userFirstRead: Boolean,
        sourcePosition: String?
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", sourcePage)
        properties.put("user_first_read", userFirstRead)
        if (sourcePosition != null) {
            properties.put("source_position", sourcePosition)
        }
        // Read start is flagged as a first-time event on every call; counting is left to the SDK.
        properties.put("\$is_first_time", true)
        sensorsApi?.track("read_start", properties)
    }

    /**
     * النقر على البانر
     * @param bannerId معرف البانر
     * @param bannerPosition موضع البانر
     * @param eventId معرف الحدث
     * @param groupId معرف المجموعة
     */
    fun trackBannerClick(
        bannerId: String,
        bannerPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        // Banner type and section are fixed strings for every banner click sent through this
        // method.
        properties.put("banner_type", "2")
        properties.put("banner_id", bannerId)
        properties.put("banner_position", bannerPosition)
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sensorsApi?.track("banner_click", properties)
    }

    /**
     * عرض نافذة منبثقة
     * @param popupId معرف النافذة المنبثقة
     * @param popupType نوع النافذة المنبثقة
     * @param popupPosition موضع النافذة المنبثقة
     * @param eventId معرف الحدث
     * @param groupId معرف المجموعة
     */
    fun trackPopupShow(
        popupId: String,
        popupType: String?,
        popupPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        // Popup show and click use identical properties and the same fixed section, differing only
        // in event name.
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sensorsApi?.track("popup_show", properties)
    }

    /**
     * النقر على نافذة منبثقة
     * @param popupId معرف النافذة المنبثقة
     * @param popupType نوع النافذة المنبثقة
     * @param popupPosition موضع النافذة المنبثقة
     * @param eventId معرف الحدث
     * @param groupId معرف المجموعة
     */
    fun trackPopupClick(
        popupId: String,
        popupType: String?,
        popupPosition: String,
        eventId: String,
        groupId: String
    ) {
        val properties = JSONObject()
        properties.put("popup_id", popupId)
        properties.put("popup_type", popupType)
        properties.put("popup_position", popupPosition)
        properties.put("section", "7")
        properties.put("event_id", eventId)
        properties.put("group_id", groupId)
        sensorsApi?.track("popup_click", properties)
    }

    /**
     * إضافة إلى المكتبة
     * @param bookId معرف الكتاب
     * @param status حالة الكتاب
     * @param isUserAdd ما إذا كان المستخدم هو الذي أضاف الكتاب
     * @param position موضع الإضافة
     */
    fun trackAddToLibrary(bookId: String, status: String, isUserAdd: Boolean, position: String?) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("book_status", status)
        properties.put("is_user_add", isUserAdd)
        // A null position leaves the key out of the event.
        properties.put("position", position)
        sensorsApi?.track("add_to_library", properties)
    }

    /**
     * النقر على عنصر الرسالة
     * @param messageId معرف الرسالة
     * @param messageType نوع الرسالة
     * @param bookId معرف الكتاب
     * @param hasImage ما إذا كان يحتوي على صورة
     * @param isFold ما إذا كان تم طيه
     */
    fun trackMessageItemClick(
        messageId: String,
        messageType: String,
        bookId: String?,
        hasImage: Boolean,
        isFold: Boolean
    ) {
        val properties = JSONObject()
        properties.put("msg_id", messageId)
        properties.put("type", messageType)
        if (bookId != null) {
            properties.put("book_id", bookId)
        }
        properties.put("has_image", hasImage)
        properties.put("is_fold", isFold)
        sensorsApi?.track("message_item_click", properties)
    }

    // لا يُرسل أي حدث
    fun trackValue(name: String?, value: String) {
    }

    /**
     * Shortcut for clicks outside ranking lists: all ranking fields are sent as null and therefore
     * omitted.
     */
    fun trackItemClickWithDefaults(
        indexInGroup: Int,
        indexInPage: Int,
        recommendId: String? = null,
        page: String,
        bookId: String,
    ) {
        trackItemClick(
            recommendId = recommendId,
            page = page,
            indexInGroup = indexInGroup,
            bookId = bookId,
            indexInPage = indexInPage,
            rankingId = null,
            rankingType = null,
            rankingScope = null
        )
    }

    fun trackItemClick(
        recommendId: String?,
        page: String,
        indexInGroup: Int,
        rankingType: String?,
        bookId: String,
        indexInPage: Int,
        rankingId: String?,
        rankingScope: String?
    ) {
        // Optional ranking and recommend fields are added only when not null, so the event shape
        // varies with the list type.
        val properties = JSONObject()
        properties.put("index_in_group", indexInGroup)
        properties.put("index_in_page", indexInPage)
        if (recommendId != null) {
            properties.put("recommend_id", recommendId)
        }
        properties.put("page", page)
        if (rankingType != null) {
            properties.put("ranking_type", rankingType)
        }
        properties.put("book_id", bookId)
        if (rankingId != null) {
            properties.put("ranking_id", rankingId)
        }
        if (rankingScope != null) {
            properties.put("ranking_scope", rankingScope)
        }
        sensorsApi?.track("item_click", properties)
    }

    /**
     * The first-time flag marks this as an event the SDK should count once per device.
     */
    fun trackDeferredDeeplink(deeplinkType: String?, referrerMap: Map<String, Any>) {
        // A missing key or a value that is not a String falls back to an empty string, so every
        // attribution field is always present in the event.
        val campaignId = referrerMap["ndl_campaign_id"] as? String ?: ""
        val adId = referrerMap["ndl_ad_id"] as? String ?: ""
        val adsetId = referrerMap["ndl_adset_id"] as? String ?: ""
        val adActId = referrerMap["ndl_act_id"] as? String ?: ""
        val mediaSource = referrerMap["media_source"] as? String ?: ""

        val properties = JSONObject()
        properties.put("campaign_id", campaignId)
        properties.put("ad_id", adId)
        properties.put("adset_id", adsetId)
        properties.put("ad_act_id", adActId)
        properties.put("media_source", mediaSource)
        properties.put("deeplink_type", deeplinkType)
        properties.put("\$is_first_time", true)
        sensorsApi?.track("start_defer_deeplink", properties)
    }

    fun trackCommentable(bookId: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        sensorsApi?.track("commentable", properties)
    }

    fun contentSendGiftClick(bookId: String, giftId: String, sourcePage: String, value: Int) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("gift_id", giftId)
        properties.put("source_page", sourcePage)
        properties.put("gift_value", value)
        sensorsApi?.track("content_send_gift_click", properties)
    }

    fun bookPay(bookId: String, sourcePage: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("source_page", sourcePage)
        sensorsApi?.track("book_pay", properties)
    }

    fun trackReaderContinueClick(bookId: String, relationBookId: String) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("relation_book_id", relationBookId)
        sensorsApi?.track("reader_continue_click", properties)
    }

    fun trackUnlockContent(
        bookId: String,
        isFirstLocked: Boolean,
        isLastChapter: Boolean,
        chapterCode: Int,
        chapterId: String,
        price: Int
    ) {
        val properties = JSONObject()
        properties.put("book_id", bookId)
        properties.put("is_first_locked", isFirstLocked)
        properties.put("is_last_chapter", isLastChapter)
        properties.put("chapter_code", chapterCode)
        properties.put("chapter_id", chapterId)
        properties.put("price", price)
        sensorsApi?.track("unlock_content", properties)
    }

    fun trackRegisterFinishClick(registerType: String) {
        val properties = JSONObject()
        properties.put("register_type", registerType)
        sensorsApi?.track("register_finish_click", properties)
    }

    fun identifyAppLanguage(language: String) {
        val properties = JSONObject()
        properties.put("app_language", language)
        sensorsApi?.profileSet(properties)
    }

    fun changeLanguage(language: String, systemLanguage: String) {
        val properties = JSONObject()
        properties.put("language", language)
        properties.put("system_language", systemLanguage)
        sensorsApi?.track("change_language", properties)
    }

    fun trackMessageItemExpand(messageId: String, messageType: String, book: String?, hasImage: Boolean) {
        val properties = JSONObject()
        properties.put("msg_id", messageId)
        properties.put("type", messageType)
        if (book != null) {
            properties.put("book_id", book)
        }
        properties.put("has_image", hasImage)
        sensorsApi?.track("message_item_expand", properties)
    }

    fun trackMessageAllMark(messageType: String, unreadCount: Int) {
        val properties = JSONObject()
        properties.put("type", messageType)
        properties.put("unread_count", unreadCount)
        sensorsApi?.track("message_all_mark", properties)
    }

    fun trackMessageItemMark(messageId: String, messageType: String, book: String?, hasImage: Boolean, isFold: Boolean) {
        val properties = JSONObject()
        properties.put("msg_id", messageId)
        properties.put("type", messageType)
        if (book != null) {
            properties.put("book_id", book)
        }
        properties.put("has_image", hasImage)
        properties.put("is_fold", isFold)
        sensorsApi?.track("message_item_mark", properties)
    }
}

/**
 * Any failure to read the advertising ID info counts as tracking not allowed.
 */
private suspend fun isAllowTrack(context: Context):Boolean {
    return try {
        val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
        !idInfo.isLimitAdTrackingEnabled
    } catch (ex: Exception) {
        false
    }
}

// 上报用户是否允许广告追踪的用户属性
suspend fun putPushEnableAndAllowTrack(context: Context) {
    // getAdvertisingIdInfo blocks, so it runs on the IO dispatcher.
    val isAllow = withContext(Dispatchers.IO) { isAllowTrack(context) }
    val properties = JSONObject()
    try {
        properties.put("is_allow_track", isAllow)
        // Nothing is reported while sensorsApi is null.
        SensorsAnalyticsEvents.sensorsApi?.profileSet(properties)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}
