/*
 * A one-argument Kotlin function whose kind field picks one of two behaviors. With kind 0 it
 * receives a Composition. If the target ObserverScope's token still equals slot and the argument
 * is that scope's current observedValues table, it removes every entry recorded with a different
 * int. For each removed entry it also unregisters the scope from the observer's scope map and
 * queues derived states that no scope observes any more. With any other kind it receives a
 * PlacementScope and places the argument child, shifted along the scrolling axis by the target's
 * scroll position, capped at slot.
 */
package unnamed;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.DerivedState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackFunction extends Lambda implements Function1 {
    /**
     * 0 selects the observation-pruning branch; every other value selects the placement branch.
     */
    public final int kind;

    public final Object target;

    /**
     * In branch 0, the token the scope must still hold; in the placement branch, the largest
     * scroll offset applied.
     */
    public final int slot;

    public final Object argument;

    /**
     * super(1) declares arity one. The constructor takes slot before kind, unlike the field order.
     */
    public CallbackFunction(int slot, int kind, Object target, Object argument) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.slot = slot;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: {
                Composition struct = (Composition) param;
                ObserverScope source = (ObserverScope) target;
                int slot = this.slot;
                // If the scope's token has changed since this function was made, nothing is
                // pruned.
                if (source.token == slot) {
                    ObjectIntTable field = source.observedValues;
                    ObjectIntTable arg = (ObjectIntTable) argument;
                    // Pruning runs only on the table the scope currently holds, and only for a
                    // CompositionObserver, whose maps are updated below.
                    if (Intrinsics.areEqual(arg, field) && struct instanceof CompositionObserver) {
                        long[] metadata = arg.metadata;
                        // The last metadata word is never scanned as a group; an array of fewer
                        // than two words gives a negative lastGroup and nothing to do.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long meta = metadata[group];
                                // The bit test skips a group whose eight metadata bytes all mark
                                // empty or deleted slots; otherwise each byte is checked below.
                                if (((~meta << 7) & meta & -9187201950435737472L) != -9187201950435737472L) {
                                    // Every group scans eight slots except the last, which scans
                                    // seven. With lastGroup 2, groups 0 and 1 give 8 - 0 and group
                                    // 2 gives 8 - 1.
                                    int slotsInGroup = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slotIndex = 0; slotIndex < slotsInGroup; slotIndex++) {
                                        // A metadata byte below 128 marks a slot that holds an
                                        // entry.
                                        if ((meta & 255) < 128) {
                                            // Byte position maps to the keys and values index:
                                            // group 2, byte 3 gives (2 << 3) + 3 = 19.
                                            int index = (group << 3) + slotIndex;
                                            Object observedValue = arg.keys[index];
                                            boolean shouldRemove;
                                            // Entries recorded with a value other than slot are
                                            // removed; entries equal to it stay.
                                            if (arg.values[index] != slot) {
                                                shouldRemove = true;
                                            } else {
                                                shouldRemove = false;
                                            }
                                            if (shouldRemove) {
                                                CompositionObserver cw = (CompositionObserver) struct;
                                                // The scope stops being mapped to this value in the
                                                // observer's scope map before the entry itself is
                                                // dropped.
                                                ScopeMaps.removeScope(cw.scopeMap, observedValue, source);
                                                if (observedValue instanceof DerivedState) {
                                                    DerivedState derived = (DerivedState) observedValue;
                                                    // A derived state that no scope maps to any more is
                                                    // queued in derivedStates. It is also dropped from
                                                    // the scope's own derivedObservers map when that map
                                                    // exists.
                                                    if (!cw.scopeMap.contains(derived)) {
                                                        ScopeMaps.add(cw.derivedStates, derived);
                                                    }
                                                    MutableScatterMap derivedSet = source.derivedObservers;
                                                    if (derivedSet != null) {
                                                        derivedSet.remove(observedValue);
                                                    }
                                                }
                                            }
                                            // The metadata word was copied into meta, so removing
                                            // the entry here does not change which slots this loop
                                            // still visits.
                                            if (shouldRemove) {
                                                arg.removeValueAt(index);
                                            }
                                        }
                                        meta >>= 8;
                                    }
                                    // Only the last group has fewer than eight slots, so this ends
                                    // the scan after it.
                                    if (slotsInGroup != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PlacementScope display = (PlacementScope) param;
                ScrollingLayoutNode source = (ScrollingLayoutNode) target;
                // A negative scroll position is treated as zero, then capped at slot and negated.
                // Position 150 with slot 100 gives offset -100; position 40 gives -40.
                int position = source.scrollerState.position.getIntValue();
                if (position < 0) {
                    position = 0;
                }
                int slot = this.slot;
                int offset = -(position > slot ? slot : position);
                boolean verticalScrolling = source.isVertical;
                // The offset moves only the scrolling axis; the other coordinate stays 0.
                int x = verticalScrolling ? 0 : offset;
                int y = !verticalScrolling ? 0 : offset;
                PlaceLambda wrapper = new PlaceLambda((OffsetLayoutBase) argument, x, y, 3);
                // placing is true only while the wrapper places the child on this scope.
                display.placing = true;
                wrapper.invoke(display);
                display.placing = false;
                return Unit.INSTANCE;
            }
        }
    }
}
