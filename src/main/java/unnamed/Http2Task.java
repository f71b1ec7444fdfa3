/*
 * Runs one of three HTTP/2 connection jobs on OkHttp's task runner, chosen by kind: passing new
 * peer settings to the listener, passing a new stream to the listener, or applying settings from
 * the peer. The settings path merges and stores the settings, queues a kind 0 task to tell the
 * listener, and writes the acknowledgement. It then changes each open stream's send window by the
 * change in initial window size. Every branch returns -1, so the runner does not repeat the task.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;
import okhttp3.internal.platform.Platform;

public final class Http2Task extends Task {
    /**
     * 0 reports settings, 1 delivers a stream, and any other value applies settings.
     */
    public final int kind;
    /**
     * An Http2Connection for kinds 0 and 1, and otherwise a DeferredTask whose receiver is the
     * connection.
     */
    public final Object owner;
    public final Object payload;

    public Http2Task(
            String name,
            Object owner,
            Object payload,
            int kind) {
        super(name, true);
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        switch (kind) {
            case 0: {
                Http2Connection connection = (Http2Connection) owner;
                connection.listener.onSettings(connection, (Settings) ((Ref.ObjectRef) payload).element);
                return -1L;
            }
            case 1:
                try {
                    // Lets the catch below handle an IOException the callee does not declare.
                    if (false) {
                        throw (IOException) null;
                    }
                    Http2Connection connection = (Http2Connection) owner;
                    connection.listener.onStream((Http2Stream) payload);
                } catch (IOException e) {
                    // A listener failure is logged and then the stream is closed with
                    // PROTOCOL_ERROR; any failure while closing is ignored.
                    Http2Connection connection = (Http2Connection) owner;
                    Platform platform = Platform.Companion.get();
                    Platform platform2 = Platform.Companion.get();
                    String log = "Http2Connection.Listener failure for " + connection.name;
                    platform2.getClass();
                    platform2.log(log, 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        Http2Stream http2Stream = (Http2Stream) payload;
                        ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                        http2Stream.close(errorCode, e);
                    } catch (IOException ignored) {
                    }
                }
                return -1L;
            default: {
                DeferredTask task = (DeferredTask) owner;
                Http2Connection ct = (Http2Connection) task.receiver;
                Http2Stream[] streamsToNotify = null;
                Settings expect = (Settings) payload;
                Ref.ObjectRef newpeerSettings = new Ref.ObjectRef();
                long delta;
                // The writer lock is taken before the connection lock and stays held through the
                // acknowledgement write below.
                synchronized (ct.writer) {
                    synchronized (ct) {
                        Settings old = ct.peerSettings;

                        Settings newold = new Settings();
                        // The old settings go in first and the incoming ones second, so incoming
                        // values override old ones.
                        newold.merge(old);
                        newold.merge(expect);
                        newpeerSettings.element = newold;
                        // This is the change in initial window size; for example, 65535 to 131070
                        // gives 65535, and a shrink gives a negative delta.
                        delta = (long) newold.getInitialWindowSize() - old.getInitialWindowSize();
                        if (delta != 0L && !ct.streams.isEmpty()) {
                            // The streams are copied while the connection lock is held, so their
                            // windows can be updated after the locks are released.
                            streamsToNotify = ct.streams.values().toArray(new Http2Stream[0]);
                        }
                        Settings set = (Settings) newpeerSettings.element;
                        Intrinsics.checkNotNullParameter(set, "<set-?>");
                        ct.peerSettings = set;
                        ct.taskRunner.schedule(
                                new Http2Task(ct.name + " onSettings", ct, newpeerSettings, 0), 0L);
                    }

                    try {
                        Settings merged = (Settings) newpeerSettings.element;
                        ct.writer.applyAndAckSettings(merged);
                    } catch (IOException e) {
                        ct.failConnection(e);
                    }
                }

                if (streamsToNotify != null) {
                    int size = streamsToNotify.length;
                    for (int i = 0; i < size; i++) {
                        Http2Stream stream = streamsToNotify[i];
                        synchronized (stream) {
                            // A negative delta shrinks the window, and only growth wakes threads
                            // that are waiting for room to write.
                            stream.writeBytesMaximum += delta;
                            if (delta > 0L) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return -1L;
            }
        }
    }
}
