package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.d0_2

/**
 * Holds LiveData-style values exposed to observers; they start empty.
 */
class WebReportViewModel : ViewModel() {
    val listData = d0_2<List<Bundle>>()
    val stringData = d0_2<String>()
}
