package unnamed;

import se.synenia.media.reader.R;

/**
 * Theme attributes the app resolves colours from.
 */
public final class ThemeAttr {
    public static final int primary_color = R.attr.colorPrimary;

    private ThemeAttr() {
    }
}
