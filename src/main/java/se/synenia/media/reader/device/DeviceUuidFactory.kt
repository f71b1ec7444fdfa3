package se.synenia.media.reader.device

/**
 * Gives this installation's device id.
 */
interface DeviceUuidFactory
