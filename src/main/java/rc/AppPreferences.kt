/*
 * Three preference stores; reading one before it is assigned throws.
 */
package rc

import android.content.SharedPreferences

object AppPreferences {
    lateinit var mPreferences: SharedPreferences
    lateinit var mPreferences2: SharedPreferences
    lateinit var environmentPreferences: SharedPreferences
}
