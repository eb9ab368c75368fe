/*
 * A serializable banner model in which every field has a default.
 */
package app.model

import java.io.Serializable

/**
 * imageUrl and uri default to img and appLink, so Banner(img = "a.png") has imageUrl "a.png".
 */
data class Banner(
    val dataType: Int = 0,
    val title: String = "",
    val desc: String = "",
    val appLink: String = "",
    val img: String = "",
    val popPosition: Int = 0,
    val eventId: String = "",
    val groupId: Int = 0,
    val id: String = "",
    val imageUrl: String = img,
    val link: String = "",
    val name: String = "",
    val trackParam1: String = "",
    val trackParam2: String = "",
    val type: Int = 0,
    val uri: String = appLink,
    val url: String = "",
) : Serializable
