package app.spo.ui2;

public final class SearchButtonContent implements Xa.e_2 {

   public static final SearchButtonContent instance = new SearchButtonContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      V.t_2 composer = (V.t_2) obj;
      // Mask 11 keeps bits 0, 1 and 3, so flags 2 or 6 give 2 and, with G() true, call V() instead
      // of drawing the label.
      if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
         composer.V();
      } else {
         T.b5_2.b("Vyhledat", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      }
      return Ja.F_2.a;
   }
}
