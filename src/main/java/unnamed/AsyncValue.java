package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AsyncValue implements Value {
   public final AsyncGetter getter;

   public AsyncValue(AsyncGetter getter) {
      this.getter = getter;
   }

   @Override
   public final Object invoke(ContinuationImpl context) {
      return this.getter.invoke(context);
   }

   /**
    * Equality and hash depend only on the getter.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof AsyncValue) {
         AsyncGetter otherGetter = ((AsyncValue)other).getter;
         if (this.getter.equals(otherGetter)) {
            return true;
         }
      }

      return false;
   }

   /**
    * The synchronous accessor always throws. Values must be read through invoke with a context.
    */
   @Override
   public final Object getValue() {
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
