/*
 * Selects one of several small tasks by variant. Variant 0 loads EmojiCompat inside a trace
 * section, and 1 does nothing and names itself EmptyRunnable. Every other value increments a
 * shared counter.
 */
package unnamed;

import android.os.Trace;

import androidx.emoji2.text.EmojiCompat;

import java.lang.reflect.Method;

public final class SwitchRunnable implements Runnable {
    public final int variant;

    public SwitchRunnable(int variant) {
        this.variant = variant;
    }

    private final void doNothing() {
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                // endSection sits in finally so the trace section is closed even if load throws.
                // When EmojiCompat is not configured, the section opens and closes with nothing
                // loaded.
                try {
                    Method method = TraceReflection.traceMethod;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                    return;
                } finally {
                    Method method2 = TraceReflection.traceMethod;
                    Trace.endSection();
                }
            case 1:
                return;
            case 2:
                Counters.counter.incrementAndGet();
                return;
            default:
                Counters.counter.incrementAndGet();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 1:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
