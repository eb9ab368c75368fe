/*
 * Dialog subclass with a protected constructor and a zero integer default constant.
 */
package app.framework.common.ui.reader

import android.app.Dialog

class ReaderBaseDialog protected constructor() : Dialog(null) {

    companion object {
        const val DEFAULT_INT = 0
    }
}
