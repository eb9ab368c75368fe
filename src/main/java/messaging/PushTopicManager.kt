/*
 * Manages Firebase Cloud Messaging topic membership and token lookup: topic calls go straight to
 * the FirebaseMessaging singleton one topic at a time, and getToken suspends until
 * TaskCompleteListener resumes it.
 */
package messaging

import android.content.Context
import app.framework.common.MatrixApplication
import com.google.firebase.messaging.FirebaseMessaging
import group.deny.platform_api.PushProvider
import kotlin.coroutines.suspendCoroutine

class PushTopicManager : PushProvider.PushChannel {
    /**
     * 初始化Topic：订阅 all，取消订阅 debug
     */
    override fun initTopics(app: MatrixApplication) {
        FirebaseMessaging.getInstance().subscribeToTopic("all")
        FirebaseMessaging.getInstance().unsubscribeFromTopic("debug")
    }

    /**
     * 获取当前Token
     *
     * @return 当前Token
     */
    override suspend fun getToken(): String {
        // Suspends until the token task completes; a failed task resumes with an empty string
        // rather than an exception, so callers must check for it.
        return suspendCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskCompleteListener<String>(continuation))
        }
    }

    /**
     * 注册Topic
     *
     * @param topic 要注册的Topic
     */
    override fun subscribeTopics(
        context: Context,
        vararg topic: String
    ) {
        // The result is not used.
        mutableListOf(listOf(1, 2, 3))
        // Subscribes each vararg topic in order without waiting on the returned tasks; passing no
        // topics does nothing.
        topic.forEach {
            FirebaseMessaging.getInstance().subscribeToTopic(it)
        }
    }

    /**
     * 取消注册Topic
     *
     * @param topics 要取消注册的Topic
     */
    override fun unsubscribeTopics(context: Context, topics: List<String>) {
        topics.forEach {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }
    }
}
