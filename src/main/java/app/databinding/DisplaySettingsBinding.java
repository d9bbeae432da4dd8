/*
 * Binds an inflated layout whose root is a CardView to typed view references. bind looks up each
 * required child of that root by resource id, and the constructor stores the views it found in
 * public final fields. The layout has 32 RadioButton fields, in No/Yes pairs, and 16 RadioGroup
 * fields. Guidelines, text views and plain views are required too, but they are only checked for
 * presence and are not kept. Callers must inflate the layout first and pass its root to bind. The
 * first absent id stops all further lookups and raises a NullPointerException that names that id.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import cz.melterel.etd.evmerio.test.R;

/**
 * Instances only hold view references. Every field is final and is set once in the constructor,
 * and nothing here changes them later. A binding therefore keeps its views reachable for as long
 * as the binding itself is referenced.
 */
public final class DisplaySettingsBinding {
  /**
   * Each RadioButton field is filled by bind from the id rb_display_ followed by the field's stem
   * in snake case and _no or _yes. For example, cisticiPritlakNo comes from
   * R.id.rb_display_cistici_pritlak_no and cisticiPritlakYes comes from
   * R.id.rb_display_cistici_pritlak_yes.
   */
  @NonNull
  public final RadioButton cisticiPritlakNo;

  @NonNull
  public final RadioButton cisticiPritlakYes;

  @NonNull
  public final RadioButton diagnostikaNo;

  @NonNull
  public final RadioButton diagnostikaYes;

  @NonNull
  public final RadioButton etdHradlaAHlaskyNo;

  @NonNull
  public final RadioButton etdHradlaAHlaskyYes;

  @NonNull
  public final RadioButton etdZastavkyNo;

  @NonNull
  public final RadioButton etdZastavkyYes;

  @NonNull
  public final RadioButton hraniceProNavratNo;

  @NonNull
  public final RadioButton hraniceProNavratYes;

  @NonNull
  public final RadioButton konecNastupistAMistaZastaveniNo;

  @NonNull
  public final RadioButton konecNastupistAMistaZastaveniYes;

  @NonNull
  public final RadioButton navestidlaAutoblokuNo;

  @NonNull
  public final RadioButton navestidlaAutoblokuYes;

  @NonNull
  public final RadioButton navestidlaProElektrickyProvozNo;

  @NonNull
  public final RadioButton navestidlaProElektrickyProvozYes;

  @NonNull
  public final RadioButton navestidlaRadiospojeniNo;

  @NonNull
  public final RadioButton navestidlaRadiospojeniYes;

  @NonNull
  public final RadioButton navestidlaRizeniDopravyNo;

  @NonNull
  public final RadioButton navestidlaRizeniDopravyYes;

  @NonNull
  public final RadioButton navestidlaVzNo;

  @NonNull
  public final RadioButton navestidlaVzYes;

  @NonNull
  public final RadioButton prejezdyNo;

  @NonNull
  public final RadioButton prejezdyYes;

  @NonNull
  public final RadioButton preklenutiZachranneBrzdyNo;

  @NonNull
  public final RadioButton preklenutiZachranneBrzdyYes;

  @NonNull
  public final RadioButton protismerneNavestidloNo;

  @NonNull
  public final RadioButton protismerneNavestidloYes;

  @NonNull
  public final RadioButton rychlostnikyNo;

  @NonNull
  public final RadioButton rychlostnikyYes;

  @NonNull
  public final RadioButton usekovyDelicNo;

  @NonNull
  public final RadioButton usekovyDelicYes;

  /**
   * Each RadioGroup field is filled by bind from the id rg_display_ followed by the snake-case
   * stem. For example, cisticiPritlakGroup comes from R.id.rg_display_cistici_pritlak. The field
   * holds the view as found and does not record which button is checked.
   */
  @NonNull
  public final RadioGroup cisticiPritlakGroup;

  @NonNull
  public final RadioGroup diagnostikaGroup;

  @NonNull
  public final RadioGroup etdHradlaAHlaskyGroup;

  @NonNull
  public final RadioGroup etdZastavkyGroup;

  @NonNull
  public final RadioGroup hraniceProNavratGroup;

  @NonNull
  public final RadioGroup konecNastupistAMistaZastaveniGroup;

  /**
   * This field is filled from R.id.rg_display_konec_navestidla_autobloku. Its stem differs from
   * the navestidlaAutoblokuNo and navestidlaAutoblokuYes pair, which come from
   * rb_display_navestidla_autobloku_no and rb_display_navestidla_autobloku_yes. Code that pairs
   * groups with buttons by field name has to take this one by its own name.
   */
  @NonNull
  public final RadioGroup konecNavestidlaAutoblokuGroup;

  @NonNull
  public final RadioGroup navestidlaProElektrickyProvozGroup;

  @NonNull
  public final RadioGroup navestidlaRadiospojeniGroup;

  @NonNull
  public final RadioGroup navestidlaRizeniDopravyGroup;

  @NonNull
  public final RadioGroup navestidlaVzGroup;

  @NonNull
  public final RadioGroup prejezdyGroup;

  @NonNull
  public final RadioGroup preklenutiZachranneBrzdyGroup;

  @NonNull
  public final RadioGroup protismerneNavestidloGroup;

  @NonNull
  public final RadioGroup rychlostnikyGroup;

  @NonNull
  public final RadioGroup usekovyDelicGroup;

  public DisplaySettingsBinding(@NonNull RadioButton cisticiPritlakNo,
      @NonNull RadioButton cisticiPritlakYes, @NonNull RadioButton diagnostikaNo,
      @NonNull RadioButton diagnostikaYes, @NonNull RadioButton etdHradlaAHlaskyNo,
      @NonNull RadioButton etdHradlaAHlaskyYes, @NonNull RadioButton etdZastavkyNo,
      @NonNull RadioButton etdZastavkyYes, @NonNull RadioButton hraniceProNavratNo,
      @NonNull RadioButton hraniceProNavratYes,
      @NonNull RadioButton konecNastupistAMistaZastaveniNo,
      @NonNull RadioButton konecNastupistAMistaZastaveniYes,
      @NonNull RadioButton navestidlaAutoblokuNo, @NonNull RadioButton navestidlaAutoblokuYes,
      @NonNull RadioButton navestidlaProElektrickyProvozNo,
      @NonNull RadioButton navestidlaProElektrickyProvozYes,
      @NonNull RadioButton navestidlaRadiospojeniNo,
      @NonNull RadioButton navestidlaRadiospojeniYes,
      @NonNull RadioButton navestidlaRizeniDopravyNo,
      @NonNull RadioButton navestidlaRizeniDopravyYes, @NonNull RadioButton navestidlaVzNo,
      @NonNull RadioButton navestidlaVzYes, @NonNull RadioButton prejezdyNo,
      @NonNull RadioButton prejezdyYes, @NonNull RadioButton preklenutiZachranneBrzdyNo,
      @NonNull RadioButton preklenutiZachranneBrzdyYes,
      @NonNull RadioButton protismerneNavestidloNo,
      @NonNull RadioButton protismerneNavestidloYes, @NonNull RadioButton rychlostnikyNo,
      @NonNull RadioButton rychlostnikyYes, @NonNull RadioButton usekovyDelicNo,
      @NonNull RadioButton usekovyDelicYes, @NonNull RadioGroup cisticiPritlakGroup,
      @NonNull RadioGroup diagnostikaGroup, @NonNull RadioGroup etdHradlaAHlaskyGroup,
      @NonNull RadioGroup etdZastavkyGroup, @NonNull RadioGroup hraniceProNavratGroup,
      @NonNull RadioGroup konecNastupistAMistaZastaveniGroup,
      @NonNull RadioGroup konecNavestidlaAutoblokuGroup,
      @NonNull RadioGroup navestidlaProElektrickyProvozGroup,
      @NonNull RadioGroup navestidlaRadiospojeniGroup,
      @NonNull RadioGroup navestidlaRizeniDopravyGroup, @NonNull RadioGroup navestidlaVzGroup,
      @NonNull RadioGroup prejezdyGroup, @NonNull RadioGroup preklenutiZachranneBrzdyGroup,
      @NonNull RadioGroup protismerneNavestidloGroup, @NonNull RadioGroup rychlostnikyGroup,
      @NonNull RadioGroup usekovyDelicGroup) {
    // The call at the end of bind passes the views in this same order. All buttons share one type
    // and all groups share another, so swapping two neighbouring arguments would still compile.
    // The two views would then silently end up in each other's fields.
    this.cisticiPritlakNo = cisticiPritlakNo;
    this.cisticiPritlakYes = cisticiPritlakYes;
    this.diagnostikaNo = diagnostikaNo;
    this.diagnostikaYes = diagnostikaYes;
    this.etdHradlaAHlaskyNo = etdHradlaAHlaskyNo;
    this.etdHradlaAHlaskyYes = etdHradlaAHlaskyYes;
    this.etdZastavkyNo = etdZastavkyNo;
    this.etdZastavkyYes = etdZastavkyYes;
    this.hraniceProNavratNo = hraniceProNavratNo;
    this.hraniceProNavratYes = hraniceProNavratYes;
    this.konecNastupistAMistaZastaveniNo = konecNastupistAMistaZastaveniNo;
    this.konecNastupistAMistaZastaveniYes = konecNastupistAMistaZastaveniYes;
    this.navestidlaAutoblokuNo = navestidlaAutoblokuNo;
    this.navestidlaAutoblokuYes = navestidlaAutoblokuYes;
    this.navestidlaProElektrickyProvozNo = navestidlaProElektrickyProvozNo;
    this.navestidlaProElektrickyProvozYes = navestidlaProElektrickyProvozYes;
    this.navestidlaRadiospojeniNo = navestidlaRadiospojeniNo;
    this.navestidlaRadiospojeniYes = navestidlaRadiospojeniYes;
    this.navestidlaRizeniDopravyNo = navestidlaRizeniDopravyNo;
    this.navestidlaRizeniDopravyYes = navestidlaRizeniDopravyYes;
    this.navestidlaVzNo = navestidlaVzNo;
    this.navestidlaVzYes = navestidlaVzYes;
    this.prejezdyNo = prejezdyNo;
    this.prejezdyYes = prejezdyYes;
    this.preklenutiZachranneBrzdyNo = preklenutiZachranneBrzdyNo;
    this.preklenutiZachranneBrzdyYes = preklenutiZachranneBrzdyYes;
    this.protismerneNavestidloNo = protismerneNavestidloNo;
    this.protismerneNavestidloYes = protismerneNavestidloYes;
    this.rychlostnikyNo = rychlostnikyNo;
    this.rychlostnikyYes = rychlostnikyYes;
    this.usekovyDelicNo = usekovyDelicNo;
    this.usekovyDelicYes = usekovyDelicYes;
    // Group assignments follow the buttons and mirror the last sixteen constructor parameters one
    // to one. A group added to the layout needs a field, a parameter, an assignment here and a
    // matching lookup in bind, all kept in the same relative position.
    this.cisticiPritlakGroup = cisticiPritlakGroup;
    this.diagnostikaGroup = diagnostikaGroup;
    this.etdHradlaAHlaskyGroup = etdHradlaAHlaskyGroup;
    this.etdZastavkyGroup = etdZastavkyGroup;
    this.hraniceProNavratGroup = hraniceProNavratGroup;
    this.konecNastupistAMistaZastaveniGroup = konecNastupistAMistaZastaveniGroup;
    this.konecNavestidlaAutoblokuGroup = konecNavestidlaAutoblokuGroup;
    this.navestidlaProElektrickyProvozGroup = navestidlaProElektrickyProvozGroup;
    this.navestidlaRadiospojeniGroup = navestidlaRadiospojeniGroup;
    this.navestidlaRizeniDopravyGroup = navestidlaRizeniDopravyGroup;
    this.navestidlaVzGroup = navestidlaVzGroup;
    this.prejezdyGroup = prejezdyGroup;
    this.preklenutiZachranneBrzdyGroup = preklenutiZachranneBrzdyGroup;
    this.protismerneNavestidloGroup = protismerneNavestidloGroup;
    this.rychlostnikyGroup = rychlostnikyGroup;
    this.usekovyDelicGroup = usekovyDelicGroup;
  }

  // Checks every required view of the layout in turn; the first missing one is reported.
  @NonNull
  public static DisplaySettingsBinding bind(@NonNull View rootView) {
    // The root of this layout must be a CardView
    CardView rootCard = (CardView) rootView;
    // The id is declared outside the labeled block so it is still in scope after the block ends.
    // After a break it holds the id whose lookup just failed, and the error message is built from
    // it.
    int id;
    // Every failed lookup breaks out of this block. The only normal exit is the return statement
    // inside it, so reaching the code after the block always means some required view was absent.
    // The lookups run top to bottom, which makes the reported id the first missing one in this
    // order, not necessarily the first in the layout.
    missingId: {
      // Guidelines are checked for presence only. The result is compared with null and then
      // dropped, no cast is made, and so a view of any type with this id passes the check.
      id = R.id.gl_setting_app_horizontal;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gl_setting_app_horizontal) == null) break missingId;
      // The id is updated before each presence check, so a break always reports the id of the
      // check that failed. If an assignment were dropped or moved after its check, a missing
      // guideline would be reported under the previous id instead.
      id = R.id.guideline_apps_1;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_1) == null) break missingId;
      id = R.id.guideline_apps_10;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_10) == null) break missingId;
      id = R.id.guideline_apps_11;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_11) == null) break missingId;
      id = R.id.guideline_apps_12;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_12) == null) break missingId;
      id = R.id.guideline_apps_13;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_13) == null) break missingId;
      id = R.id.guideline_apps_14;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_14) == null) break missingId;
      id = R.id.guideline_apps_15;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_15) == null) break missingId;
      id = R.id.guideline_apps_16;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_16) == null) break missingId;
      id = R.id.guideline_apps_2;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_2) == null) break missingId;
      id = R.id.guideline_apps_3;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_3) == null) break missingId;
      id = R.id.guideline_apps_4;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_4) == null) break missingId;
      id = R.id.guideline_apps_5;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_5) == null) break missingId;
      id = R.id.guideline_apps_6;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_6) == null) break missingId;
      id = R.id.guideline_apps_7;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_7) == null) break missingId;
      id = R.id.guideline_apps_8;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_8) == null) break missingId;
      id = R.id.guideline_apps_9;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.guideline_apps_9) == null) break missingId;
      // From here on, each found view is cast to its field type before the null test. A null
      // result casts without error and is caught by the next line. A view with this id but another
      // type throws ClassCastException instead of the NullPointerException below.
      id = R.id.rb_display_cistici_pritlak_no;
      RadioButton cisticiPritlakNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      // If this view is absent, the break leaves id at R.id.rb_display_cistici_pritlak_no. No
      // later lookup runs, and the binding is never built.
      if (cisticiPritlakNo == null) break missingId;

      id = R.id.rb_display_cistici_pritlak_yes;
      RadioButton cisticiPritlakYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cisticiPritlakYes == null) break missingId;

      id = R.id.rb_display_diagnostika_no;
      RadioButton diagnostikaNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (diagnostikaNo == null) break missingId;

      id = R.id.rb_display_diagnostika_yes;
      RadioButton diagnostikaYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (diagnostikaYes == null) break missingId;

      id = R.id.rb_display_etd_hradla_a_hlasky_no;
      RadioButton etdHradlaAHlaskyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdHradlaAHlaskyNo == null) break missingId;

      id = R.id.rb_display_etd_hradla_a_hlasky_yes;
      RadioButton etdHradlaAHlaskyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdHradlaAHlaskyYes == null) break missingId;

      id = R.id.rb_display_etd_zastavky_no;
      RadioButton etdZastavkyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdZastavkyNo == null) break missingId;

      id = R.id.rb_display_etd_zastavky_yes;
      RadioButton etdZastavkyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdZastavkyYes == null) break missingId;

      id = R.id.rb_display_hranice_pro_navrat_no;
      RadioButton hraniceProNavratNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hraniceProNavratNo == null) break missingId;

      id = R.id.rb_display_hranice_pro_navrat_yes;
      RadioButton hraniceProNavratYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hraniceProNavratYes == null) break missingId;

      // This is the same pattern for the konecNastupistAMistaZastaveni pair. The id string is the
      // field stem in snake case, which is how any new pair added to the layout would be named and
      // looked up here.
      id = R.id.rb_display_konec_nastupist_a_mista_zastaveni_no;
      RadioButton konecNastupistAMistaZastaveniNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (konecNastupistAMistaZastaveniNo == null) break missingId;

      id = R.id.rb_display_konec_nastupist_a_mista_zastaveni_yes;
      RadioButton konecNastupistAMistaZastaveniYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (konecNastupistAMistaZastaveniYes == null) break missingId;

      id = R.id.rb_display_navestidla_autobloku_no;
      RadioButton navestidlaAutoblokuNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaAutoblokuNo == null) break missingId;

      id = R.id.rb_display_navestidla_autobloku_yes;
      RadioButton navestidlaAutoblokuYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaAutoblokuYes == null) break missingId;

      id = R.id.rb_display_navestidla_pro_elektricky_provoz_no;
      RadioButton navestidlaProElektrickyProvozNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaProElektrickyProvozNo == null) break missingId;

      id = R.id.rb_display_navestidla_pro_elektricky_provoz_yes;
      RadioButton navestidlaProElektrickyProvozYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaProElektrickyProvozYes == null) break missingId;

      id = R.id.rb_display_navestidla_radiospojeni_no;
      RadioButton navestidlaRadiospojeniNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRadiospojeniNo == null) break missingId;

      id = R.id.rb_display_navestidla_radiospojeni_yes;
      RadioButton navestidlaRadiospojeniYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRadiospojeniYes == null) break missingId;

      id = R.id.rb_display_navestidla_rizeni_dopravy_no;
      RadioButton navestidlaRizeniDopravyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRizeniDopravyNo == null) break missingId;

      id = R.id.rb_display_navestidla_rizeni_dopravy_yes;
      RadioButton navestidlaRizeniDopravyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRizeniDopravyYes == null) break missingId;

      id = R.id.rb_display_navestidla_vz_no;
      RadioButton navestidlaVzNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaVzNo == null) break missingId;

      id = R.id.rb_display_navestidla_vz_yes;
      RadioButton navestidlaVzYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaVzYes == null) break missingId;

      id = R.id.rb_display_prejezdy_no;
      RadioButton prejezdyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prejezdyNo == null) break missingId;

      id = R.id.rb_display_prejezdy_yes;
      RadioButton prejezdyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prejezdyYes == null) break missingId;

      id = R.id.rb_display_preklenuti_zachranne_brzdy_no;
      RadioButton preklenutiZachranneBrzdyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preklenutiZachranneBrzdyNo == null) break missingId;

      id = R.id.rb_display_preklenuti_zachranne_brzdy_yes;
      RadioButton preklenutiZachranneBrzdyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preklenutiZachranneBrzdyYes == null) break missingId;

      id = R.id.rb_display_protismerne_navestidlo_no;
      RadioButton protismerneNavestidloNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (protismerneNavestidloNo == null) break missingId;

      id = R.id.rb_display_protismerne_navestidlo_yes;
      RadioButton protismerneNavestidloYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (protismerneNavestidloYes == null) break missingId;

      id = R.id.rb_display_rychlostniky_no;
      RadioButton rychlostnikyNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rychlostnikyNo == null) break missingId;

      id = R.id.rb_display_rychlostniky_yes;
      RadioButton rychlostnikyYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rychlostnikyYes == null) break missingId;

      id = R.id.rb_display_usekovy_delic_no;
      RadioButton usekovyDelicNo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usekovyDelicNo == null) break missingId;

      // This is the last of the 32 button lookups. When it succeeds, every RadioButton local is
      // non-null, so the only way the constructor call can still be skipped is a failed check
      // further down.
      id = R.id.rb_display_usekovy_delic_yes;
      RadioButton usekovyDelicYes = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usekovyDelicYes == null) break missingId;

      // Group lookups follow the buttons. A layout missing both a button and a group therefore
      // reports the button, because buttons are tested first.
      id = R.id.rg_display_cistici_pritlak;
      RadioGroup cisticiPritlakGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cisticiPritlakGroup == null) break missingId;

      id = R.id.rg_display_diagnostika;
      RadioGroup diagnostikaGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (diagnostikaGroup == null) break missingId;

      id = R.id.rg_display_etd_hradla_a_hlasky;
      RadioGroup etdHradlaAHlaskyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdHradlaAHlaskyGroup == null) break missingId;

      id = R.id.rg_display_etd_zastavky;
      RadioGroup etdZastavkyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (etdZastavkyGroup == null) break missingId;

      id = R.id.rg_display_hranice_pro_navrat;
      RadioGroup hraniceProNavratGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hraniceProNavratGroup == null) break missingId;

      id = R.id.rg_display_konec_nastupist_a_mista_zastaveni;
      RadioGroup konecNastupistAMistaZastaveniGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (konecNastupistAMistaZastaveniGroup == null) break missingId;

      // This lookup fills konecNavestidlaAutoblokuGroup, the group whose stem differs from its
      // neighbouring button pair. Its id is rg_display_konec_navestidla_autobloku, not
      // rg_display_navestidla_autobloku.
      id = R.id.rg_display_konec_navestidla_autobloku;
      RadioGroup konecNavestidlaAutoblokuGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (konecNavestidlaAutoblokuGroup == null) break missingId;

      id = R.id.rg_display_navestidla_pro_elektricky_provoz;
      RadioGroup navestidlaProElektrickyProvozGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaProElektrickyProvozGroup == null) break missingId;

      id = R.id.rg_display_navestidla_radiospojeni;
      RadioGroup navestidlaRadiospojeniGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRadiospojeniGroup == null) break missingId;

      id = R.id.rg_display_navestidla_rizeni_dopravy;
      RadioGroup navestidlaRizeniDopravyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaRizeniDopravyGroup == null) break missingId;

      id = R.id.rg_display_navestidla_vz;
      RadioGroup navestidlaVzGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (navestidlaVzGroup == null) break missingId;

      id = R.id.rg_display_prejezdy;
      RadioGroup prejezdyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prejezdyGroup == null) break missingId;

      id = R.id.rg_display_preklenuti_zachranne_brzdy;
      RadioGroup preklenutiZachranneBrzdyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preklenutiZachranneBrzdyGroup == null) break missingId;

      id = R.id.rg_display_protismerne_navestidlo;
      RadioGroup protismerneNavestidloGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (protismerneNavestidloGroup == null) break missingId;

      id = R.id.rg_display_rychlostniky;
      RadioGroup rychlostnikyGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rychlostnikyGroup == null) break missingId;

      // After this lookup succeeds, all 48 views the constructor needs are in hand. The remaining
      // checks can still abort the bind, even though none of their views are kept.
      id = R.id.rg_display_usekovy_delic;
      RadioGroup usekovyDelicGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (usekovyDelicGroup == null) break missingId;

      // Text views are checked for presence only, like the guidelines. Their content is never read
      // here, so renaming or retyping one of them only matters if it changes its id.
      id = R.id.textSorting;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textSorting) == null) break missingId;
      id = R.id.tvSearchHistory;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSearchHistory) == null) break missingId;
      id = R.id.tv_settings_display_10;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_10) == null) break missingId;
      id = R.id.tv_settings_display_11;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_11) == null) break missingId;
      id = R.id.tv_settings_display_12;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_12) == null) break missingId;
      id = R.id.tv_settings_display_13;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_13) == null) break missingId;
      id = R.id.tv_settings_display_14;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_14) == null) break missingId;
      id = R.id.tv_settings_display_4;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_4) == null) break missingId;
      id = R.id.tv_settings_display_5;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_5) == null) break missingId;
      id = R.id.tv_settings_display_5_2;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_5_2) == null) break missingId;
      id = R.id.tv_settings_display_5_3;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_5_3) == null) break missingId;
      id = R.id.tv_settings_display_6;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_6) == null) break missingId;
      id = R.id.tv_settings_display_7;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_7) == null) break missingId;
      id = R.id.tv_settings_display_8;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_8) == null) break missingId;
      id = R.id.tv_settings_display_8_2;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_8_2) == null) break missingId;
      id = R.id.tv_settings_display_9;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_settings_display_9) == null) break missingId;
      // The header text is required like the other text views. If it is missing, the bind fails
      // even though the binding exposes no field for it.
      id = R.id.tvSettingsHeader;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvSettingsHeader) == null) break missingId;
      // These views are presence-checked in the order the ids appear here, not in numeric order.
      // For example, view_apps_10 is tested before view_apps_2, which decides which id is reported
      // when several of them are absent.
      id = R.id.view_apps_;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_) == null) break missingId;
      id = R.id.view_apps_1;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_1) == null) break missingId;
      id = R.id.view_apps_10;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_10) == null) break missingId;
      id = R.id.view_apps_11;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_11) == null) break missingId;
      id = R.id.view_apps_12;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_12) == null) break missingId;
      id = R.id.view_apps_13;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_13) == null) break missingId;
      id = R.id.view_apps_14;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_14) == null) break missingId;
      id = R.id.view_apps_15;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_15) == null) break missingId;
      id = R.id.view_apps_2;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_2) == null) break missingId;
      id = R.id.view_apps_4;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_4) == null) break missingId;
      id = R.id.view_apps_5;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_5) == null) break missingId;
      id = R.id.view_apps_5_2;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_5_2) == null) break missingId;
      id = R.id.view_apps_6;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_6) == null) break missingId;
      id = R.id.view_apps_7;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_7) == null) break missingId;
      id = R.id.view_apps_8;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_8) == null) break missingId;
      // This is the last presence check. Passing it means every listed id was found under the
      // root.
      id = R.id.view_apps_9;
    if (androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.view_apps_9) == null) break missingId;
      // The binding is built only here, after every lookup and check has passed. The arguments
      // must follow the constructor's parameter order exactly: 32 buttons, then 16 groups.
      return new DisplaySettingsBinding(cisticiPritlakNo, cisticiPritlakYes, diagnostikaNo,
          diagnostikaYes, etdHradlaAHlaskyNo, etdHradlaAHlaskyYes, etdZastavkyNo, etdZastavkyYes,
          hraniceProNavratNo, hraniceProNavratYes, konecNastupistAMistaZastaveniNo,
          konecNastupistAMistaZastaveniYes, navestidlaAutoblokuNo, navestidlaAutoblokuYes,
          navestidlaProElektrickyProvozNo, navestidlaProElektrickyProvozYes,
          navestidlaRadiospojeniNo, navestidlaRadiospojeniYes, navestidlaRizeniDopravyNo,
          navestidlaRizeniDopravyYes, navestidlaVzNo, navestidlaVzYes, prejezdyNo, prejezdyYes,
          preklenutiZachranneBrzdyNo, preklenutiZachranneBrzdyYes, protismerneNavestidloNo,
          protismerneNavestidloYes, rychlostnikyNo, rychlostnikyYes, usekovyDelicNo,
          usekovyDelicYes, cisticiPritlakGroup, diagnostikaGroup, etdHradlaAHlaskyGroup,
          etdZastavkyGroup, hraniceProNavratGroup, konecNastupistAMistaZastaveniGroup,
          konecNavestidlaAutoblokuGroup, navestidlaProElektrickyProvozGroup,
          navestidlaRadiospojeniGroup, navestidlaRizeniDopravyGroup, navestidlaVzGroup,
          prejezdyGroup, preklenutiZachranneBrzdyGroup, protismerneNavestidloGroup,
          rychlostnikyGroup, usekovyDelicGroup);
    }
    // This line runs only after a break. getResourceName turns the stored int id into its full
    // resource name in the package:type/entry form. For example, a missing
    // rb_display_diagnostika_no gives a name ending in id/rb_display_diagnostika_no, because every
    // check before it passed and id was set to R.id.rb_display_diagnostika_no just before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException with the resource name appended to a fixed
    // prefix. Callers that want to recover from a layout lacking a required view must catch this
    // exception type, or ClassCastException for a view of the wrong type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
