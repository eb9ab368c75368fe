package group.deny.goodbook.common.config

import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.UserModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import entity.UserEntity
import java.io.File
import java.util.UUID

object ViewModelUtils {

    /**
     * This install's device id: the IDENTITY file keeps the first id it was given ([adId], or a
     * random UUID when empty), read once and cached for the process.
     */
    fun initDeviceId(adId: String): String = synchronized(DeviceIdentity::class.java) {
        if (DeviceIdentity.cachedId == null) {
            val identityFile = File(AppConfig.dataPath ?: "", "IDENTITY")
            if (!identityFile.exists()) identityFile.writeText(adId.ifEmpty { UUID.randomUUID().toString() })
            DeviceIdentity.cachedId = identityFile.readText()
        }
        DeviceIdentity.cachedId
    }

    fun <T> toJsonList(moshi: Moshi, type: Class<T>, list: List<T>): String =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).toJson(list)

    fun <T> fromJsonList(moshi: Moshi, type: Class<T>, json: String): List<T>? =
        moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type)).fromJson(json)

    /**
     * The signed-in user row for a login result; loginType names the route the user came by, and
     * the token stored with it is the session token the store picks up.
     */
    fun toUserEntity(model: AuthModel, loginType: Int): UserEntity {
        val user = model.user ?: UserModel()
        return UserEntity(
            uid = user.id,
            nick = user.nickname,
            avatar = user.avatar,
            email = user.email,
            emailVerify = if (user.hasEmailBound) 1 else 0,
            coin = user.coin,
            premium = user.premium,
            vipState = user.vipStatus,
            userIdentity = user.userType,
            lastLoginType = loginType,
            token = model.token,
            lastLoginTime = System.currentTimeMillis() / 1000,
        )
    }
}

fun UserEntity.toUser(): app.model.UserInfo = app.model.UserInfo(
    id = uid,
    nickname = nick,
    avatar = avatar,
    coin = coin,
    premium = premium,
    vipStatus = vipState,
    email = email,
    hasEmailBound = emailVerify == 1,
    nickName = nick,
    loginType = lastLoginType,
    vip = vipLevel,
    userType = userIdentity,
)
