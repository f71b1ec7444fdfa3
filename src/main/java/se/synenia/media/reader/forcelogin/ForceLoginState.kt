package se.synenia.media.reader.forcelogin

import se.synenia.media.reader.R
import se.synenia.media.reader.config.ColorStringValueWithDefaultColorResource

/**
 * The colours of the forced login screen; each falls back to its colour resource.
 */
data class ForceLoginState(
    val backgroundColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_background),
    val headingTextColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_heading_text),
    val descriptionTextColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_description_text),
    val buttonBackgroundColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_button_background),
    val buttonTextColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_button_text),
    val secondaryButtonBackgroundColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_secondary_button_background),
    val secondaryButtonTextColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_secondary_button_text),
    val secondaryButtonBorderColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_secondary_button_border),
    val linkTextColor: ColorStringValueWithDefaultColorResource =
        ColorStringValueWithDefaultColorResource(null, R.color.force_login_link_text),
)
