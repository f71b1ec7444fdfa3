/*
 * Wraps an asynchronous SQLDelight query result around a function. await passes the caller's
 * continuation to that function and returns whatever it returns. getValue always throws, so
 * synchronous reads are rejected. Equality and hashing depend on the wrapped function alone.
 */
package unnamed;

import app.cash.sqldelight.db.QueryResult;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AsyncValue implements QueryResult {
   public final Function1 getter;

   public AsyncValue(Function1 getter) {
      this.getter = getter;
   }

   @Override
   public final Object await(Continuation context) {
      return this.getter.invoke(context);
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof unnamed.AsyncValue) {
         Function1 otherGetter = ((unnamed.AsyncValue)other).getter;
         if (this.getter.equals(otherGetter)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final Object getValue() {
      // The message includes a build configuration snippet showing the generateAsync flag to turn
      // on.
      throw new IllegalStateException("The driver used with SQLDelight is asynchronous, so SQLDelight should be configured for\nasynchronous usage:\n\nsqldelight {\n  databases {\n    MyDatabase {\n      generateAsync = true\n    }\n  }\n}");
   }

   @Override
   public final int hashCode() {
      return this.getter.hashCode();
   }

   @Override
   public final String toString() {
      return "AsyncValue(getter=" + this.getter + ")";
   }
}
