package app.spo.ui2;

public abstract class SearchComposables {


   /**
    * Built once at class load, each holder wraps the shared singleton of its content class.
    */
   public static final d0.e_2 searchButtonComposable = new d0.e_2(733023075, false, SearchButtonContent.instance);

   public static final d0.e_2 trackNumberComposable = new d0.e_2(440637250, false, TrackNumberContent.instance);

   public static final d0.e_2 searchComposable = new d0.e_2(148251425, false, SearchContent.instance);

   public static final d0.e_2 clearComposable = new d0.e_2(772001288, false, ClearContent.instance);
}
