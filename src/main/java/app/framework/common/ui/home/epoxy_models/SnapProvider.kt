/*
 * Gives an Epoxy Carousel a GravitySnapHelper that snaps items to the start edge, creating a new
 * helper on each call.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.Gravity
import androidx.recyclerview.widget.g0_2
import com.airbnb.epoxy.Carousel
import snap.GravitySnapHelper

class SnapProvider : Carousel.b_2() {
  override fun a(): g0_2 {
    return GravitySnapHelper(Gravity.START, true, 4)
  }
}
