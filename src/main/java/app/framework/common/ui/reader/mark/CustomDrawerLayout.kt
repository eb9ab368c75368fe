package app.framework.common.ui.reader.mark

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/** The reader's root: the page with the catalog and bookmarks drawer beside it. */
class CustomDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DrawerLayout(context, attrs)
