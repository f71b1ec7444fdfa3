package se.synenia.media.reader.net.archive;

import se.synenia.prenlyapi.api.model.MediaTO;

/**
 * The legacy name of the media of a search hit: the same JSON as MediaTO.
 */
public class SearchMediaTO extends MediaTO {
}
