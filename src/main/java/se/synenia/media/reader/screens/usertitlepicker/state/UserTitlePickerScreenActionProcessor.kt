package se.synenia.media.reader.screens.usertitlepicker.state

/**
 * Handles the actions of the title picker.
 */
interface UserTitlePickerScreenActionProcessor
