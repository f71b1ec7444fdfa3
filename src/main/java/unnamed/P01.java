package unnamed;

import kotlin.coroutines.Continuation;

public class P01 extends L implements CA {
    public final Continuation completion;

    public P01(Continuation completion, oA context) {
        // Both flags passed to the super constructor are true; completion receives the outcome.
        super(context, true, true);
        this.completion = completion;
    }

    // Resumes the intercepted continuation with the result
    @Override // unnamed.L
    public void D(Object obj) {
        WI.a(hu1.i0(this.completion), MR0.K(obj));
    }

    // Resumes the continuation directly with the result
    @Override // unnamed.L
    public void E(Object obj) {
        this.completion.resumeWith(MR0.K(obj));
    }

    @Override // unnamed.L
    public final boolean X() {
        return true;
    }

    @Override // unnamed.CA
    public final CA getCallerFrame() {
        Continuation completion = this.completion;
        if (completion instanceof CA) {
            return (CA) completion;
        }
        return null;
    }

    /**
     * Empty hook; subclasses may override it.
     */
    public void onReset() {
    }
}
