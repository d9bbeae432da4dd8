/*
 * Zero-argument function that calls the stored callback with the fixed int boxed, for example 3.
 * It discards the callback's result and returns Unit.
 */
package app.spo.ui2;

public final class IntCallbackInvoker implements kotlin.jvm.functions.Function0 {
   public final kotlin.jvm.functions.Function1 callback;
   public final int value;

   public IntCallbackInvoker(int value, kotlin.jvm.functions.Function1 callback) {
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      this.callback.invoke(Integer.valueOf(this.value));
      return kotlin.Unit.INSTANCE;
   }
}
