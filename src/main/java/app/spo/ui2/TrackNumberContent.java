package app.spo.ui2;

/**
 * Uses the same flag check as SearchButtonContent; only the label text differs.
 */
public final class TrackNumberContent implements Xa.e_2 {

   public static final TrackNumberContent instance = new TrackNumberContent();

   @Override
   public final Object invoke(Object obj, Object obj2) {
      V.t_2 composer = (V.t_2) obj;
      if ((((Number) obj2).intValue() & 11) == 2 && composer.G()) {
         composer.V();
      } else {
         T.b5_2.b("Číslo tratě", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
      }
      return Ja.F_2.a;
   }
}
