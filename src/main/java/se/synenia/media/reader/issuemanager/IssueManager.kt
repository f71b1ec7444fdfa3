package se.synenia.media.reader.issuemanager

/**
 * Downloads issues and tells their state.
 */
interface IssueManager
