package unnamed

/**
 * The custom content of one app configuration: the language the app uses (none when the
 * configuration names none) and the custom strings in it.
 */
class CustomContent(val locale: LocaleLabel?, val strings: Map<String, String>)
