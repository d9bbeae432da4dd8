package app.spo.ui2;

/**
 * Stateless singleton: when the flags masked by 11 equal 2 and G() is true, V() replaces drawing.
 */
public final class SearchContent implements Xa.e_2 {

   public static final SearchContent instance = new SearchContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      V.t_2 composer = (V.t_2) obj;
      if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
         composer.V();
      } else {
         T.A1.b(Bb.c_2.a0(), "Search", null, 0L, composer, 48, 12);
      }
      return Ja.F_2.a;
   }
}
