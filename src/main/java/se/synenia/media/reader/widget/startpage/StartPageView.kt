package se.synenia.media.reader.widget.startpage

/**
 * The start page that holds the blocks. Only named here for the podcast block; the start page
 * (issue 8) makes it.
 */
class StartPageView
