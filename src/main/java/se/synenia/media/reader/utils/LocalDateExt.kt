package se.synenia.media.reader.utils

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * The date in the medium style of the device's locale, e.g. "May 17, 2024".
 */
fun LocalDate.formatDate(): String = DateTimeFormat.mediumDate().print(this)
