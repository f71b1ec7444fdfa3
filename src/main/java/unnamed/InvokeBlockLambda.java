package unnamed;

public final class InvokeBlockLambda extends cX0 {
    public final z block;
    public int state;

    public InvokeBlockLambda(z block) {
        super(AnimationController.defaultContext);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.state;
        if (i != 0) {
            if (i != 1) {
                throw new IllegalStateException("This coroutine had already completed");
            }
            this.state = 2;
            tC0.B(obj);
            return obj;
        }
        this.state = 1;
        tC0.B(obj);
        zY function1 = this.block;
        Kk1.h(1, function1);
        return function1.invoke(this);
    }
}
