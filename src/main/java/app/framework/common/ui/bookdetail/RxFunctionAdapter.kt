/*
 * Wraps one Kotlin lambda so it can be passed where RxJava expects a Consumer, Function or
 * Predicate. Each branch of all three when blocks calls f with the incoming value, so kind never
 * changes behaviour and only tags the call site. accept discards f's result, apply returns it
 * unchanged, and test casts it to Boolean.
 */
package app.framework.common.ui.bookdetail

/**
 * rx 的 Function/Predicate/Consumer 适配器：把 Kotlin 函数 [f] 包装成 rx 回调。
 *
 * [kind] 区分各调用站点，各分支都直接调用 [f]；注释标出对应的站点类。
 */
class RxFunctionAdapter(val kind: Int, val f: (Any?) -> Any?) :
    io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Predicate<Any?>,
    io.reactivex.functions.Consumer<Any?> {

    /**
     * t may be null here and is passed to f as is; kinds above 20 or below 0 reach else, which
     * still just calls f.
     */
    override fun accept(t: Any?) {
        when (kind) {
            0 -> f(t) // MineFragment
            1 -> f(t)
            2 -> f(t) // NickNameFragment
            3 -> f(t) // CommentsListDialog
            4 -> f(t) // CommentsListDialog
            5 -> f(t) // EndFragment
            6 -> f(t)
            7 -> f(t)
            8 -> f(t) // WelvaNoFragment
            9 -> f(t) // WelvaNoFragment
            10 -> f(t) // WelvaNoFragment
            11 -> f(t) // WelvaNoFragment
            12 -> f(t) // RewardsFragment
            13 -> f(t)
            14 -> f(t) // AccountSettingFragment
            15 -> f(t) // BindEmailOrForgotPwdFragment
            16 -> f(t) // ResetPwdFragment
            17 -> f(t)
            18 -> f(t) // ChapterSubscribeFragment
            19 -> f(t) // WebReportDialog
            20 -> f(t)
            else -> f(t) // NotificationFragment
        }
    }

    /**
     * There are no branches for 1, 2 or 10, but they fall to else and get the same f(t) result;
     * unlike accept, t is non-null.
     */
    override fun apply(t: Any): Any? {
        return when (kind) {
            0 -> f(t)
            3 -> f(t)
            4 -> f(t)
            5 -> f(t)
            6 -> f(t)
            7 -> f(t)
            8 -> f(t)
            9 -> f(t)
            11 -> f(t)
            12 -> f(t)
            13 -> f(t)
            14 -> f(t) // CommentsListDialog
            15 -> f(t)
            16 -> f(t)
            17 -> f(t)
            18 -> f(t)
            19 -> f(t)
            20 -> f(t)
            else -> f(t)
        }
    }

    /**
     * f must return a Boolean here; null or any other type makes the cast throw.
     */
    override fun test(t: Any): Boolean {
        return when (kind) {
            1 -> f(t) as Boolean // CommentDialogFragment
            2 -> f(t) as Boolean
            else -> f(t) as Boolean
        }
    }
}
