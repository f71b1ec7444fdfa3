// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.instructions

import androidx.lifecycle.ViewModel

class InstructionsViewModel : ViewModel()
