/*
 * Works out which chapter ids a batch subscription may cover, from the user's subscription and the
 * book's ordered chapter list. It serves as the combiner of a zip over both results. A permanent
 * or unexpired subscription yields an empty list.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.BiFunction
import app.model.Chapter
import app.model.SubscribeIds

//用于计算当前可以批量订阅哪些章节的函数：
//如果当前已经是永久订阅了，不提供批量订阅
//只有在当前订阅过期的时候，才可以批量订阅当前章节之后未订阅的VIP章节
//该函数有两个参数 SubscribeIds用来存储用户订阅的信息 chapterList中存储着当前书籍的章节目录
//上游会返回一个可以订阅的章节的id,如果不需要订阅 会返回一个空的list
class AvailableIdsFunction(val viewModel: SubscribeViewModel) : BiFunction<SubscribeIds, List<Chapter>, List<Int>> {
    /**
     * first is the user's subscription and second the book's chapter list.
     */
    override fun apply(first: SubscribeIds, second: List<Chapter>): List<Int> {
        val subscription = first
        val chapterList = second
        // expireTime is compared in seconds.
        return if (subscription.permanent
            || subscription.expireTime > System.currentTimeMillis() / 1000
        ) {
            listOf<Int>()
        } else {
            //当前章节之前的章节不参与批量订阅
            var isIgnore = true

            ArrayList<Int>().also { availableIds ->
                chapterList.forEach { chapter ->
                    val t = chapter.id

                    // Chapters before the current one are skipped, and the current one is added
                    // only when subscribeType is 1. Example: locked chapters 5, 6, 7, 8, current
                    // 6, 7 already owned: type 0 gives [8], type 1 gives [6, 8].
                    if (t == viewModel.chapterId) {
                        if (viewModel.subscribeType == 1) {
                            availableIds.add(t)
                        }
                        isIgnore = false
                        return@forEach
                    }

                    if (chapter.lockState == 0 || isIgnore) {
                        return@forEach
                    }

                    if (subscription.ids.indexOfFirst { i -> t == i } < 0) {
                        availableIds.add(t)
                    }

                }
            }
        }
    }

}
