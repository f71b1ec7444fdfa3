// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.launchflow.steps

import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import unnamed.CustomContentRepository

internal class SyncAppLocalesStep(
  private val customContentRepository: CustomContentRepository,
  private val globalContextTracker: GlobalContextTracker,
) : Step() {

  override suspend fun execute() = Unit
}
