package messaging

import android.content.Context
import app.framework.common.MatrixApplication
import com.google.firebase.messaging.FirebaseMessaging
import d7.g_2
import d7.h_2
import group.deny.platform_api.PlatformPush
import kotlin.coroutines.suspendCoroutine

/**
 * Push topics and token over Firebase Messaging.
 */
class PushTopicManager : PlatformPush.PushHandler {
    /**
     * 初始化Topic：订阅 all，取消订阅 debug
     */
    override fun initTopics(app: MatrixApplication) {
        // Subscribes every install to the all topic and then drops debug.
        FirebaseMessaging.c().k.q(u.b_2("all", 13))
        FirebaseMessaging.c().k.q(l0.a_2("debug"))
    }

    /**
     * 获取当前Token
     *
     * @return 当前Token
     */
    override suspend fun getToken(): String {
        // Suspends until the token task finishes and yields "" on failure.
        return suspendCoroutine { continuation ->
            val messaging = FirebaseMessaging.c()
            val instanceId = messaging.b
            // With no instance id, a task source is filled on the messaging executor instead.
            val task: g_2<String> = if (instanceId != null) {
                instanceId.b()
            } else {
                val source = h_2<String>()
                messaging.h.execute(t3.b_2(1, messaging, source))
                source.a
            }
            task.b(TaskCompleteListener<String>(continuation))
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
        // Each topic gets its own subscribe request; order of completion is not guaranteed.
        topic.forEach {
            FirebaseMessaging.c().k.q(u.b_2(it, 13))
        }
    }

    /**
     * 取消注册Topic
     *
     * @param topics 要取消注册的Topic
     */
    override fun unsubscribeTopics(context: Context, topics: List<String>) {
        // Each topic gets its own unsubscribe request.
        topics.forEach {
            FirebaseMessaging.c().k.q(l0.a_2(it))
        }
    }
}
