/*
 * Swallows every back press while registered, because the callback is enabled and does nothing.
 */
package app.framework.common.ui.splash

import androidx.activity.OnBackPressedCallback

/**
 * Back is held while the splash campaign counts down; the countdown or a tap leaves the splash.
 */
class SplashBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
