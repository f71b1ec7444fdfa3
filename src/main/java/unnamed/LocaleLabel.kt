package unnamed

/**
 * A locale as the app configuration names it, in the underscore form: "sv_SE", "en".
 */
@JvmInline
value class LocaleLabel(val label: String)
