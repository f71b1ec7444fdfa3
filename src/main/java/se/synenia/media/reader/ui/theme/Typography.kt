/*
 * Loads font families from Android resources and builds the app's Material 3 Typography from one
 * family. buildDefaultFontFamily delegates to buildFontFamily, which tries parseFontFamily on the
 * requested id, then on a default id, then falls back to a given FontFamily. parseFontFamily loads
 * a plain font file directly; for a font-family XML it walks the document and calls parseFont for
 * each font tag, which reads the FontFamilyFont attributes. Errors come back as Result failures
 * instead of being thrown, and buildFontFamily turns them into the next fallback step.
 */
package se.synenia.media.reader.ui.theme

import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.TypedValue
import android.util.Xml
import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.Typeface
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import org.xmlpull.v1.XmlPullParser
import se.synenia.media.reader.R
import unnamed.CrashReporter

/**
 * Always requests font_overall_default; the parameters only choose what is used when that resource
 * cannot be loaded.
 */
fun buildDefaultFontFamily(
    context: Context,
    defaultFontFamilyId: Int = R.font.font_lato,
    fallbackFontFamily: FontFamily = FontFamily.Default,
): FontFamily {
    return buildFontFamily(
        context = context,
        fontFamilyId = R.font.font_overall_default,
        defaultFontFamilyId = defaultFontFamilyId,
        fallbackFontFamily = fallbackFontFamily,
    )
}

fun buildFontFamily(
    context: Context,
    fontFamilyId: Int,
    defaultFontFamilyId: Int = R.font.font_lato,
    fallbackFontFamily: FontFamily = FontFamily.Default,
): FontFamily {
    // Tries the requested family first, then the default one, and finally the given fallback.
    val result = parseFontFamily(context, fontFamilyId)
        .recoverCatching {
            CrashReporter.warn()
            parseFontFamily(context, defaultFontFamilyId)
                .onFailure { CrashReporter.warn() }
                .getOrThrow()
        }

    return result.getOrElse { fallbackFontFamily }
}

/**
 * Every style shares the one family. Weights go by group: display is Light, headline is
 * ExtraLight, title is SemiBold, body is Normal and label is Medium.
 */
fun buildTypography(fontFamily: FontFamily): Typography {
    return Typography(
        displayLarge = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Light, fontSize = 57.sp, letterSpacing = (-0.25).sp, lineHeight = 64.sp),
        displayMedium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Light, fontSize = 45.sp, letterSpacing = 0.sp, lineHeight = 52.sp),
        displaySmall = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Light, fontSize = 36.sp, letterSpacing = 0.sp, lineHeight = 44.sp),
        headlineLarge = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.ExtraLight, fontSize = 32.sp, letterSpacing = 0.sp, lineHeight = 40.sp),
        headlineMedium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.ExtraLight, fontSize = 28.sp, letterSpacing = 0.15.sp, lineHeight = 36.sp),
        headlineSmall = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.ExtraLight, fontSize = 24.sp, letterSpacing = 0.sp, lineHeight = 32.sp),
        titleLarge = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 22.sp, letterSpacing = 0.sp, lineHeight = 28.sp),
        titleMedium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 16.sp, letterSpacing = 0.15.sp, lineHeight = 24.sp),
        titleSmall = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.SemiBold, fontSize = 14.sp, letterSpacing = 0.1.sp, lineHeight = 20.sp),
        bodyLarge = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 16.sp, letterSpacing = 0.5.sp, lineHeight = 24.sp),
        bodyMedium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 14.sp, letterSpacing = 0.25.sp, lineHeight = 20.sp),
        bodySmall = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Normal, fontSize = 12.sp, letterSpacing = 0.4.sp, lineHeight = 16.sp),
        labelLarge = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 14.sp, letterSpacing = 0.1.sp, lineHeight = 20.sp),
        labelMedium = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 12.sp, letterSpacing = 0.5.sp, lineHeight = 16.sp),
        labelSmall = TextStyle(fontFamily = fontFamily, fontWeight = FontWeight.Medium, fontSize = 11.sp, letterSpacing = 0.5.sp, lineHeight = 16.sp)
    )
}

/**
 * Compared with parser.name: the root must be font-family, and only font tags become Font entries.
 */
private const val XML_TAG_FONT_FAMILY = "font-family"
private const val XML_TAG_FONT = "font"

private fun parseFontFamily(context: Context, fontResId: Int): Result<FontFamily> {
    // A missing resource id throws from getValue. The catch turns that, or any other lookup error,
    // into a failed Result instead of throwing to the caller.
    val xml = try {
        val value = TypedValue()
        context.resources.getValue(fontResId, value, true)

        val path = value.coerceToString()

        // Plain font files are loaded directly, only font-family XML files are parsed.
        if (path == null || !path.endsWith(".xml")) {
            // A null from getFont throws NullPointerException through the not-null assertion, and
            // the catch below reports it as a failure.
            val typeface = ResourcesCompat.getFont(context, fontResId)!!
            return Result.success(FontFamily(Typeface(typeface)))
        }

        // The parser becomes the value of the try and is closed by the use block that follows.
        context.resources.getXml(fontResId)
    } catch (e: Throwable) {
        return Result.failure(e)
    }

    // use closes the parser even when the lambda returns a failure early from parseFontFamily.
    val fonts = xml.use { parser ->
        try {
            // Skips START_DOCUMENT and any other non-tag events to reach the root element, or
            // stops at the end of the document if there is none.
            while (parser.eventType != XmlPullParser.START_TAG &&
                parser.eventType != XmlPullParser.END_DOCUMENT
            ) {
                parser.next()
            }

            if (parser.eventType != XmlPullParser.START_TAG ||
                parser.name != XML_TAG_FONT_FAMILY
            ) {
                CrashReporter.error()
                emptyList<Font>()
            } else {
                // Scans every remaining event, so font tags are collected at any depth. A tag that
                // parseFont rejects with null is skipped rather than failing the family.
                buildList<Font> {
                    while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                        if (parser.eventType == XmlPullParser.START_TAG &&
                            parser.name == XML_TAG_FONT
                        ) {
                            parseFont(parser, context.resources)?.let { add(it) }
                        }

                        // parseFont only reads the attributes of the current tag and does not move
                        // the parser, so the loop always advances here.
                        parser.next()
                    }
                }
            }
        } catch(t: Throwable) {
            // Parser errors such as malformed XML or read failures end parsing and are returned as
            // a failure.
            return Result.failure(t)
        }
    }

    CrashReporter.debug()

    // An empty list, whether from a wrong root or from every font tag being rejected, becomes a
    // failure, so buildFontFamily moves on to its next fallback.
    val result = runCatching {
        if (fonts.isEmpty()) {
            throw RuntimeException("The provided XML file doesn't have any fonts")
        }

        FontFamily(fonts)
    }

    return result
}

/**
 * The opt-in covers the variationSettings parameter of the Font factory.
 */
@OptIn(ExperimentalTextApi::class)
private fun parseFont(parser: XmlResourceParser, res: Resources): Font? {
    // The TypedArray must be recycled; both the early-return path and the normal path call recycle
    // before returning.
    val attrs = res.obtainAttributes(Xml.asAttributeSet(parser), R.styleable.FontFamilyFont)

    // The app-namespace font attribute wins over android:font; a tag with neither is reported and
    // skipped.
    val index = when {
        attrs.hasValue(R.styleable.FontFamilyFont_font) -> R.styleable.FontFamilyFont_font
        attrs.hasValue(R.styleable.FontFamilyFont_android_font) -> R.styleable.FontFamilyFont_android_font
        else -> {
            CrashReporter.error()
            attrs.recycle()
            return null
        }
    }

    val resourceId = attrs.getResourceId(index, 0)

    val weightAttr = when {
        attrs.hasValue(R.styleable.FontFamilyFont_fontWeight) -> R.styleable.FontFamilyFont_fontWeight
        else -> R.styleable.FontFamilyFont_android_fontWeight
    }

    // Prefers the app-namespace weight, then android:fontWeight, then 400. For example,
    // fontWeight="700" gives FontWeight(700). A value outside 1 to 1000 makes FontWeight throw,
    // which the catch in parseFontFamily returns as a failure.
    val weight = FontWeight(attrs.getInt(weightAttr , FontWeight.Normal.weight))

    val styleAttr = when {
        attrs.hasValue(R.styleable.FontFamilyFont_fontStyle) -> R.styleable.FontFamilyFont_fontStyle
        else -> R.styleable.FontFamilyFont_android_fontStyle
    }

    // Reads the style value in the same order. A value of 1 means italic; 0, a missing attribute
    // or any other value gives a normal style.
    val styleVal = attrs.getInt(styleAttr, 0)

    val isItalic = styleVal == 1

    val style = when (isItalic) {
        true -> FontStyle.Italic
        else -> FontStyle.Normal
    }

    // Empty variation settings, so no font axes are set.
    val fontResId  = Font(
        resId = resourceId,
        weight = weight,
        style = style,
        variationSettings = FontVariation.Settings()
    )

    attrs.recycle()

    return fontResId
}
