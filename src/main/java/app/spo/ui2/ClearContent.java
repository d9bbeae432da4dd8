package app.spo.ui2;

public final class ClearContent implements Xa.e_2 {
   public static final ClearContent instance = new ClearContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      V.t_2 composer = (V.t_2)obj;
      // Inverted check that draws unless the masked flags equal 2 and G() holds.
      if (!((((Number)obj2).intValue() & 11) == 2 && composer.G())) {
         T.A1.b(z0.d_2.W(), "Clear", null, 0L, composer, 48, 12);
      } else {
         composer.V();
      }

      return Ja.F_2.a;
   }
}
