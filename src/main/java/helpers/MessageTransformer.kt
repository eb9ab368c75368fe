/*
 * Reads a system property through reflection; any failure gives null.
 */
package helpers

object MessageTransformer {

    fun getSystemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as String?
    } catch (e: Exception) {
        null
    }
}
