package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.g;
import androidx.fragment.app.x;

/**
 * Bundles no-argument lambdas in one class. The meaning and type of first to fourth depend on
 * kind, and a wrong type throws ClassCastException.
 */
public final class DispatchTask extends AbstractLambda implements Function0 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public DispatchTask(Object a, Object b, Object c, Object d, int kindIndex) {
      this.kind = kindIndex;
      this.first = a;
      this.second = b;
      this.third = c;
      this.fourth = d;
      super(0);
   }

   @Override
   public final Object invoke() {
      // kind selects which of the bundled lambdas runs
      switch (this.kind) {
         case 0 -> {
            StateKey stateUsed = ((StateStore) this.second).resolve((ItemKey) this.third);
            ItemKey itemUsed = (ItemKey) this.fourth;
            StateSource sourceUsed = (StateSource) this.first;
            return StateMerger.merge(sourceUsed, stateUsed, itemUsed);
         }
         case 1 -> {
            if (x.M(2)) {
               Log.v("FragmentManager", "Attempting to create TransitionSeekController");
            }

            g fragmentRef = (g) this.first;
            TransitionProvider transitionImpl = fragmentRef.f;
            ViewGroup containerUsub = (ViewGroup) this.second;
            Object transitionParamRes = this.third;
            // The result is assigned to q before the null check, so a failed creation also
            // overwrites it.
            Object controller = (fragmentRef.q = transitionImpl.createSeekController(containerUsub, transitionParamRes));
            boolean controllerNotNull = controller != null;
            if (controllerNotNull) {
               TransitionSeekHandler transitionSeekHandler = new TransitionSeekHandler(fragmentRef, transitionParamRes, containerUsub);
               ((Holder) this.fourth).value = transitionSeekHandler;
               if (x.M(2)) {
                  Log.v("FragmentManager", "Started executing operations from " + fragmentRef.d + " to " + fragmentRef.e);
               }
            } else {
               boolean debugEnabled = x.M(2);
               if (debugEnabled) {
                  Log.v("FragmentManager", "TransitionSeekController was not created.");
               }

               // r is set only on the path where no controller was created.
               fragmentRef.r = true;
            }

            return Unit.INSTANCE;
         }
         // Restarts the flow only when the source or key differs from the last pair, so repeated
         // calls with the same pair do nothing. equals compares boxed values, so Integer 3 matches
         // Integer 3 but not Long 3.
         default -> {
            ValueHolder holder = (ValueHolder) this.second;
            Number source = (Number) this.first;
            boolean isSameSource = source.equals(holder.initial);
            Number key = (Number) this.third;
            boolean isSameKey;
            if (isSameSource) {
               isSameKey = key.equals(holder.target);
            } else {
               isSameKey = false;
            }

            if (!isSameKey) {
               holder.initial = source;
               holder.target = key;
               ValueSpec newSpec = (ValueSpec) this.fourth;
               holder.flowJob = new StateFlowJob(newSpec,
                       holder.converter,
                       source,
                       key,
                       null);
               // These run only after the new job is stored: refresh is flagged, finished is
               // cleared and a start is marked pending.
               holder.owner.refreshNeeded.setValue(Boolean.TRUE);
               holder.finished = false;
               holder.startPending = true;
            }

            return Unit.INSTANCE;
         }
      }
   }
}
