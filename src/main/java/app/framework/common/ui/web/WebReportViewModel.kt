/*
 * Holds a list of Bundles and a string as LiveData for observers to watch.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class WebReportViewModel : ViewModel() {
    val listData = MutableLiveData<List<Bundle>>()
    val stringData = MutableLiveData<String>()
}
