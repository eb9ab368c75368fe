package app.framework.common.ui.rewards

// Signals the animation subject on every tick of the animation timer.
private class AddAnimTimerAction(private val model: MissionViewModel) : (Long) -> Unit {
    /**
     * The tick value is ignored; every tick emits true.
     */
    override fun invoke(tick: Long) {
        model.animationSubject.onNext(true)
    }
}
