/*
 * Wraps a language tag string and checks tags with the JDK's locale builder.
 */
package unnamed

import java.util.IllformedLocaleException
import java.util.Locale

/**
 * A BCP 47 language tag: "sv-SE", "en".
 */
@JvmInline
value class LanguageTag(val label: String) {

    companion object {
        fun isValid(tag: String): Boolean = try {
            // The builder throws for a malformed tag such as "en_US", and that makes the result
            // false.
            Locale.Builder().setLanguageTag(tag)
            true
        } catch (e: IllformedLocaleException) {
            false
        }
    }
}
