package se.synenia.media.reader.widget.startpage

/**
 * Posted on the default EventBus when a start page part made progress.
 */
class ComponentProgressEvent(@JvmField val component: StartPageProgressComponent)
