/*
 * Zero-argument lambda class whose kind number picks one of three bodies, each reading its inputs
 * from four untyped slots set at construction. Kind 0 resolves a state key for an item and merges
 * it with a source; kind 1 tries to create a seekable transition controller for a fragment
 * container and records either a seek handler or a failure flag; any other kind restarts a value
 * animation when its start or target value has changed. Each slot must hold the type its branch
 * casts to.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TargetBasedAnimation;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransitionImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class DispatchTask extends Lambda implements Function0 {
   public final int kind;
   /**
    * The meaning of first through fourth differs per kind, so a task is only valid for the kind it
    * was built with.
    */
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;

   public DispatchTask(Object first, Object second, Object third, Object fourth, int kind) {
      super(0);
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
   }

   @Override
   public final Object invoke() {
      // kind selects which of the bundled lambdas runs
      switch (this.kind) {
         case 0 -> {
            // The store resolves the key from the third slot, but the merge receives the item from
            // the fourth slot, so the two may differ.
            StateKey stateUsed = ((StateStore) this.second).resolve((ItemKey) this.third);
            ItemKey itemUsed = (ItemKey) this.fourth;
            StateSource sourceUsed = (StateSource) this.first;
            return StateMerger.merge(sourceUsed, stateUsed, itemUsed);
         }
         case 1 -> {
            if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
               Log.v("FragmentManager", "Attempting to create TransitionSeekController");
            }

            TransitionEffect effect = (TransitionEffect) this.first;
            FragmentTransitionImpl transitionImpl = effect.transitionImpl;
            ViewGroup container = (ViewGroup) this.second;
            Object transition = this.third;
            // The result is assigned to controller before the null check, so a failed creation also
            // overwrites it.
            Object controller = (effect.controller = transitionImpl.controlDelayedTransition(container, transition));
            boolean controllerNotNull = controller != null;
            if (controllerNotNull) {
               // On success the handler is published through the ObjectRef in the fourth slot, so
               // whoever holds that ref can read it after this runs.
               TransitionSeekHandler transitionSeekHandler = new TransitionSeekHandler(effect, transition, container);
               ((Ref.ObjectRef) this.fourth).element = transitionSeekHandler;
               if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                  Log.v("FragmentManager", "Started executing operations from " + effect.firstOut + " to " + effect.lastIn);
               }
            } else {
               boolean debugEnabled = FragmentManager.isLoggingEnabled(Log.VERBOSE);
               if (debugEnabled) {
                  Log.v("FragmentManager", "TransitionSeekController was not created.");
               }

               // noControllerReturned is set only on the path where no controller was created.
               effect.noControllerReturned = true;
            }

            return Unit.INSTANCE;
         }
         default -> {
            ValueHolder holder = (ValueHolder) this.second;
            Number source = (Number) this.first;
            // The animation is rebuilt only if the start or the target differs from what the
            // holder stores; e.g. with holder values 0 and 1, source 0 and key 1 do nothing, while
            // source 0 and key 2 restart it.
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
               AnimationSpec newSpec = (AnimationSpec) this.fourth;
               // The new animation runs from source to key with the fourth slot's spec and the
               // holder's converter; the null leaves the initial velocity at its default.
               holder.flowJob = new TargetBasedAnimation(newSpec,
                       holder.converter,
                       source,
                       key,
                       null);
               // Raises the owner's refresh flag and resets finished and startPending, so the
               // holder reads as a fresh animation that has not started yet.
               holder.owner.refreshNeeded.setValue(Boolean.TRUE);
               holder.finished = false;
               holder.startPending = true;
            }

            return Unit.INSTANCE;
         }
      }
   }
}
