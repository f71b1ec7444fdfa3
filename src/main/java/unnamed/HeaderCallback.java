package unnamed;

import se.synenia.media.reader.widget.startpage.CustomStringBuilder;
import se.synenia.media.reader.widget.startpage.StartPageComponentWithHeader;

/**
 * Hands a made header text to the part that shows it.
 */
public final class HeaderCallback implements CustomStringBuilder.FetchCallback {
    private final StartPageComponentWithHeader target;

    public HeaderCallback(StartPageComponentWithHeader target, int kind) {
        this.target = target;
    }

    @Override
    public void onFetched(String value) {
        target.setHeader(value);
    }
}
