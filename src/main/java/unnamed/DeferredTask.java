/*
 * Wraps one of three deferred computations as a zero-argument function chosen by kind, casting
 * receiver and argument to what that branch needs. Kind 0 builds a Kotlin reflection simple type
 * for a type parameter descriptor, and its member scope is produced lazily from a DeferredBlock
 * that points back at this task. Kind 1 maps every member of an owner with the same argument into
 * a new list. Any other kind runs an HTTP/2 connection reader loop to the end and closes both the
 * connection and the reader in a finally block.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.LazyScopeAdapter;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import okhttp3.internal.Util;
import okhttp3.internal.http2.ErrorCode;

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
				// Passed to LazyScopeAdapter below, which uses it to produce the member scope on
				// demand rather than now.
				DeferredBlock block = new DeferredBlock(this, 0);
				TypeAttributes context = TypeAttributes.Companion.getEmpty();
				TypeConstructor executor = ((AbstractTypeParameterDescriptor) receiver).getTypeConstructor();
				// No type arguments, and the false flag passed below makes the resulting type
				// non-nullable.
				List jobs = Collections.emptyList();
				// NO_LOCKS means the lazy scope is computed without any synchronization.
				StorageManager locks = LockBasedStorageManager.NO_LOCKS;
				Intrinsics.checkNotNullExpressionValue(locks, "NO_LOCKS");
				LazyScopeAdapter task = new LazyScopeAdapter(locks, block);
				return KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(context, executor, jobs, false, task);
			}
			case 1: {
				ArrayList results = new ArrayList();
				for (MappedMember call : (Collection<MappedMember>) ((MemberOwner) receiver).members()) {
					// Each member is mapped with the same argument, and results keep the members'
					// iteration order.
					results.add(call.map((MemberArgument) argument));
				}
				return results;
			}
			default: {
				// Reads frames until the peer stops, then closes the connection with the resulting codes.
				Http2Connection closeable = (Http2Connection) receiver;
				Http2Reader reader = (Http2Reader) argument;
				IOException outerException = null;
				// Both codes start as INTERNAL_ERROR, so a throwable other than IOException still
				// closes the connection with that code in finally.
				ErrorCode connectionCode = ErrorCode.INTERNAL_ERROR;
				ErrorCode streamCode = ErrorCode.INTERNAL_ERROR;
				try {
					// The first frame must be the peer's SETTINGS preface; a false result becomes
					// an IOException and therefore a protocol error.
					if (!reader.nextFrame(true, this)) {
						throw new IOException("Required SETTINGS preface not received");
					}
					while (reader.nextFrame(false, this)) {
					}
					// Reached only on a clean end of input: the connection closes with NO_ERROR
					// and its streams with CANCEL.
					connectionCode = ErrorCode.NO_ERROR;
					streamCode = ErrorCode.CANCEL;
				} catch (IOException e) {
					connectionCode = ErrorCode.PROTOCOL_ERROR;
					streamCode = ErrorCode.PROTOCOL_ERROR;
					outerException = e;
				} finally {
					// Runs after success, an IOException or any other throwable; the reader is
					// closed after the connection, and its close failures are ignored.
					closeable.close(connectionCode, streamCode, outerException);
					Util.closeQuietly(reader);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
