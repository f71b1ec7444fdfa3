package se.synenia.media.reader.screens.usertitlepicker.state

/**
 * Handles the actions of the title picker.
 */
class DefaultUserTitlePickerScreenActionProcessor(
    private val dependency1: Any,
    private val dependency2: Any,
    private val dependency3: Any,
) : UserTitlePickerScreenActionProcessor
