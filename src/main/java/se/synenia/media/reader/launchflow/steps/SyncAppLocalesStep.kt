/*
 * Runs as a launch step once the lifecycle has reached CREATED. It reads one Boolean from the
 * repository's content flow on the IO dispatcher and, if it is true, suspends until the tracker
 * reports a created Activity other than the one seen at the start. It then replaces the
 * repository's collect job with a new collection launched in the repository scope, cancelling any
 * job held before.
 */
package se.synenia.media.reader.launchflow.steps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Factory
import se.synenia.media.reader.activity.articlereader.GlobalContextTracker
import unnamed.ContentTransform
import unnamed.CustomContentRepository
import androidx.lifecycle.Lifecycle
import unnamed.TransformedContentFlow

@Factory(binds = [SyncAppLocalesStep::class])
internal class SyncAppLocalesStep(
  private val customContentRepository: CustomContentRepository,
  private val globalContextTracker: GlobalContextTracker,
) : Step() {
  override val minRequiredState: Lifecycle.State = Lifecycle.State.CREATED

  override suspend fun execute() {
    // Captured before the suspending read, so an Activity that is recreated during that read still
    // counts as different.
    val initialActivity = globalContextTracker.createdActivityFlow.value

    val expectActivityRecreate = withContext(Dispatchers.IO) {
      TransformedContentFlow(customContentRepository.contentFlow, ContentTransform(3, null, 0)).first()
    }
    // wait until another Activity has replaced the initial one
    if (expectActivityRecreate) {
      globalContextTracker.createdActivityFlow
        .filter { it != null && it != initialActivity }
        .first()
    }

    // cancel any running collection and start a new one
    val job = customContentRepository.collectJob
    // Clearing and cancelling first stops the old collection before the new one starts; the second
    // getAndSet also cancels any job stored in between.
    job.getAndSet(null)?.cancel(null)
    job.getAndSet(
      TransformedContentFlow(customContentRepository.contentFlow, ContentTransform(3, null, 1))
        .launchIn(customContentRepository.scope)
    )?.cancel(null)
  }
}
