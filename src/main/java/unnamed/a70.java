package unnamed;

import app.cash.zipline.Zipline;

/**
 * Zipline's handler of an inbound call, as far as its call-end callback reads it: the endpoint it serves.
 */
public final class a70 {
    public final Endpoint c;

    public a70(Endpoint c) {
        this.c = c;
    }

    /**
     * The endpoint: the holder of its event listener.
     */
    public static final class Endpoint {
        public final wN c;

        public Endpoint(wN c) {
            this.c = c;
        }
    }

    /**
     * The holder of the endpoint's event listener: the Zipline instance it reports for.
     */
    public static final class wN {
        public final Zipline b;

        public wN(Zipline b) {
            this.b = b;
        }
    }
}
