package unnamed;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each kind selects one branch of invoke(); receiver and argument are cast to the types that
 * branch expects.
 */
public final class DeferredTask implements Function0 {
	public final int kind;
	public final Object receiver;
	public final Object argument;

	public DeferredTask(int kind, Object receiver, Object argument) {
		this.kind = kind;
		this.receiver = receiver;
		this.argument = argument;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0: {
				DeferredBlock block = new DeferredBlock(this, 0);
				mk1 context = mk1.c;
				sk1 executor = ((N0) receiver).C();
				List<Object> jobs = Collections.emptyList();
				mo0 locks = vo0.e;
				Intrinsics.checkNotNullExpressionValue(locks, "NO_LOCKS");
				Dl0 task = new Dl0(locks, block);
				return aY0.h(task, context, executor, jobs, false);
			}
			case 1: {
				X71 results = new X71();
				for (kZ call : (Collection<kZ>) ((mZ) receiver).s()) {
					results.add(call.d_3((gl1) argument));
				}
				return results;
			}
			default: {
				// Reads frames until the peer stops, then closes the connection with the resulting codes.
				G30 closeable = (G30) receiver;
				J30 reader = (J30) argument;
				IOException outerException = null;
				// INTERNAL_ERROR remains only when something other than IOException escapes the
				// try block.
				kO connectionCode = kO.INTERNAL_ERROR;
				kO streamCode = kO.INTERNAL_ERROR;
				try {
					// The first frame must be the SETTINGS preface; without it the connection
					// closes with PROTOCOL_ERROR.
					if (!reader.a(true, this)) {
						throw new IOException("Required SETTINGS preface not received");
					}
					while (reader.a(false, this)) {
					}
					// Clean end of input: the connection closes with NO_ERROR and its streams with
					// CANCEL.
					connectionCode = kO.NO_ERROR;
					streamCode = kO.CANCEL;
				} catch (IOException e) {
					connectionCode = kO.PROTOCOL_ERROR;
					streamCode = kO.PROTOCOL_ERROR;
					outerException = e;
				} finally {
					// Runs on every exit, so the connection is closed and the reader released
					// whatever happened.
					closeable.a(connectionCode, streamCode, outerException);
					Pn1.d(reader);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
