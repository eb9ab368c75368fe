/*
 * Checks LocaleUtils. normalizeLocale maps a device locale onto the languages the app serves and
 * falls back to US English otherwise. getLanguageId gives each served language a numeric id and
 * throws for any other.
 */
package group.deny.app.util

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleUtilsTest {

    @Test
    fun unsupportedLanguagesFallBackToUsEnglish() {
        assertEquals(Locale.US, LocaleUtils.normalizeLocale(Locale.forLanguageTag("en-GB")))
        // Spanish from another region is mapped to es-ES, not to US English.
        assertEquals(Locale("es", "es"), LocaleUtils.normalizeLocale(Locale.forLanguageTag("es-MX")))
        // German is not served, so it falls back to US English.
        assertEquals(Locale.US, LocaleUtils.normalizeLocale(Locale.forLanguageTag("de-DE")))
    }

    @Test(expected = UnsupportedOperationException::class)
    fun languageIdsCoverOnlyTheServedLanguages() {
        // "in" and "id" are both ISO codes for Indonesian, and both give id 11.
        assertEquals(11, LocaleUtils.getLanguageId(Locale("in")))
        assertEquals(11, LocaleUtils.getLanguageId(Locale("id")))
        assertEquals(21, LocaleUtils.getLanguageId(Locale("ru", "RU")))
        // This call must throw for the test to pass; the assertions above run first, so they are
        // checked as well.
        LocaleUtils.getLanguageId(Locale.GERMAN)
    }
}
