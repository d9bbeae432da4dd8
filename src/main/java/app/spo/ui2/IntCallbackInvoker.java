package app.spo.ui2;

/**
 * Binds one int, and each invoke passes that same value to callback.
 */
public final class IntCallbackInvoker implements Xa.a_2 {
   public final Xa.c_2 callback;
   public final int value;

   public IntCallbackInvoker(int value, Xa.c_2 callback) {
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      this.callback.invoke(Integer.valueOf(this.value));
      return Ja.F_2.a;
   }
}
