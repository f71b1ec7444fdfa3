package unnamed;

public final class ConsumerWrapper extends ConsumerBase {

    public final int kind;

    public final JY callback;

    public ConsumerWrapper(Sz0 sz0, JY callback, int i) {
        super(sz0);
        this.kind = i;
        this.callback = callback;
    }

    @Override
    public final void process(nB0 nb0) {
        switch (this.kind) {
            case 0:
                this.source.a(new rA0(nb0, this.callback, 1));
                break;
            default:
                this.source.a(new Sq0(2, nb0, this.callback));
                break;
        }
    }
}
