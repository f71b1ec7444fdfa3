package se.synenia.media.reader.thread;

/**
 * A message of a MessageQueue; the queue tells messages apart by their class.
 */
public class Message {
}
