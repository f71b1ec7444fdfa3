package se.synenia.media.reader.replica.screens.state

import org.koin.core.annotation.Scope
import org.koin.core.annotation.Scoped
import org.orbitmvi.orbit.syntax.Syntax
import se.synenia.media.reader.replica.screens.ReplicaViewModel
import unnamed.AppLog
import unnamed.BackgroundContext
import unnamed.FailureScope
import unnamed.NullableFailureScope
import unnamed.ScopeCancellation
import unnamed.recoverRaised
import unnamed.rethrowIfFatal
import unnamed.runInContext

/**
 * Koin keeps one instance per ReplicaViewModel scope.
 */
@Scope(ReplicaViewModel::class)
@Scoped
internal class DefaultReplicaScreenActionProcessor : ReplicaScreenActionProcessor {

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.UpdateArticleId
    ) {
        // The scope is completed on every path; a raised value ends the block early.
        val scope = FailureScope()
        try {
            val nullableScope = NullableFailureScope(scope)
            val loadedState = loadedStateOrNull
            // A missing loaded state ends the block here, so nothing is reduced and no side effect
            // is posted.
            nullableScope.ensurePresent(loadedState)
            AppLog.v("Process UpdateArticleId: $action")
            // The new position is computed on the shared background context; only the reduce below
            // touches state.
            val newPageItemPosition = runInContext(BackgroundContext.shared) {
                newPageItemPosition(loadedState, action)
            }

            reduceLoadedState {
                // The action builds the reducer from the new position, and the trailing call
                // applies it to the current loaded state.
                action.onLoadedStateReduce(newPageItemPosition)()
            }
            // Posted only after the reduce, so observers of OnArticleUpdated see the updated
            // positions.
            postSideEffect(ReplicaScreenSideEffect.OnArticleUpdated)
            scope.complete()
        } catch (cancellation: ScopeCancellation) {
            scope.complete()
            // The scope is completed before the raised value is handed back to it.
            recoverRaised(cancellation, scope)
        } catch (e: Throwable) {
            scope.complete()
            rethrowIfFatal(e)
            throw e
        }
    }

    private suspend fun Syntax<ReplicaScreenState, ReplicaScreenSideEffect>.process(
        action: ReplicaScreenAction.ShowReplicaSpread
    ) {
        // The scope is completed on every path; a raised value ends the block early.
        val scope = FailureScope()
        try {
            val nullableScope = NullableFailureScope(scope)
            val loadedState = loadedStateOrNull
            nullableScope.ensurePresent(loadedState)

            AppLog.v("Process ShowReplicaSpread: ${action.spreadId} $action")
            val navigateToPageItemPosition = runInContext(BackgroundContext.shared) {
                navigateToPageItemPosition(loadedState, action)
            }

            reduceLoadedState {
                copy(pageItemPositions = navigateToPageItemPosition)
            }
            scope.complete()
        } catch (cancellation: ScopeCancellation) {
            scope.complete()
            recoverRaised(cancellation, scope)
        } catch (e: Throwable) {
            scope.complete()
            rethrowIfFatal(e)
            throw e
        }
    }

}
