package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.opomah.app.R

/**
 * A dialog shows loading.
 *
 * The loading [message], if set, is displayed in [show].
 */
class LoadingDialog(context: Context?) : Dialog(context!!, R.style.Theme_AppCompat_Dialog_Loading_Fullscreen) {

    /**
     * A loading message.
     */
    var message: CharSequence? = null

    lateinit var mTextView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading)

        mTextView = findViewById(R.id.dialog_loading_text)

        window?.setGravity(Gravity.CENTER)
    }

    /**
     * Show dialog with loading display.
     */
    override fun show() {
        super.show()
        // The message is applied only here, after onCreate has bound mTextView; setting message
        // while shown has no effect until the next show.
        message?.let { mTextView.setText(it) }
    }

    /**
     * The back key can cancel; touching outside cannot.
     */
    init {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }
}
