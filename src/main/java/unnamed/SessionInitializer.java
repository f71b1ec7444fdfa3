/*
 * Suspend lambda that lazily creates a session job on a shared session state. invoke builds a
 * fresh copy bound to the given continuation and runs its body once. The body creates a job only
 * when none exists, launches the callback with that job on the session scope if a callback is set,
 * and then stores the job.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SessionInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SessionState state;

   public SessionInitializer(final SessionState state, final Continuation continuation) {
      super(2, continuation);
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // create copies only the state reference, so every copy works on the same SessionState.
      SessionInitializer task = (SessionInitializer) this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // The body is run directly here and its return value is discarded; invoke always returns
      // Unit.
      task.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SessionInitializer(this.state, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the result it was resumed with carries a failure.
      ResultKt.throwOnFailure(result);
      SessionState session = this.state;
      // Creates the session job only once; a set callback is handed the job on the session scope.
      if (session.job == null) {
         final SessionJob job = new SessionJob();
         SessionCallback callback = session.callback;
         if (callback != null) {
            BuildersKt.launch(session.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CallbackLauncher(callback, job, null));
         }

         session.job = job;
      }

      return Unit.INSTANCE;
   }
}
