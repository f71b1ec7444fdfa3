package se.synenia.media.reader.instructions.custom

import androidx.fragment.app.Fragment
import se.synenia.media.reader.R

/**
 * The instructions of a build that brings its own instructions layout.
 */
class CustomInstructionFragment : Fragment(R.layout.layout_custom_instructions)
