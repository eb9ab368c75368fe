package group.deny.app.util

import android.content.res.Resources
import android.os.Build
import java.util.Locale

/**
 * This set is not read anywhere in this file.
 */
private val disabledTag = hashSetOf("CN", "SG", "MY")
object LocaleUtils {
  /**
   * Maps the given locale (or the default locale) to one of the supported locales
   */
  fun normalizeLocale(defaultLocale: Locale? = null): Locale {
    // With no argument the current default locale is used.
    val locale = defaultLocale ?: Locale.getDefault()

    val language = locale.language
    val script = locale.script.lowercase(Locale.ROOT)
    val country = locale.country

    System.out.javaClass
    // Unknown languages fall back to US English, so the result is always one of four locales.
    return when (language) {
      "en" -> Locale.US
      "es" -> Locale("es", "es")
      "fr" -> Locale.FRANCE
      "ru" -> Locale("ru", "RU")
      else -> Locale.US
    }
  }

  /**
   * Returns the systems locale (first item in system LocaleList)
   */
  fun getSystemLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Resources.getSystem().configuration.locales[0]
    } else {
      Resources.getSystem().configuration.locale
    }
  }

  /**
   * Returns the language id for a locale
   */
  fun getLanguageId(it: Locale): Int {
    // The ids are fixed numbers per language, and "in" and "id" share one id because both codes
    // name Indonesian. Any other language throws instead of falling back.
    return when (it.language) {
      "en" -> 7 // English
      "fr" -> 25 // French
      "es" -> 9 // Español
      "ru" -> 21 // Pусский
      "in", "id" -> 11 // bahasa Indonesia
      "pt" -> 13 // português
      "vi" -> 15 // tiếng Việt
      "th" -> 17 // ไทย
      "zh" -> 1 // 普通话
      "tl" -> 23 // Filipino
      else -> throw UnsupportedOperationException("This is not a supported Locale!")
    }
  }
}
