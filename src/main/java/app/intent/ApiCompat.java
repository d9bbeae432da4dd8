/*
 * Forwards to platform calls that take an explicit class or extra parameters, and keeps no state.
 * The readers fetch fixed keys from intents, bundles or parcels and return Object or Serializable,
 * so callers must cast the result. The text helpers create builders and boring layouts with
 * fallback line spacing turned on.
 */
package app.intent;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Parcel;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.nativeauth.NativeAuthPublicClientApplicationConfiguration;

import cz.melterel.etd.model.network2.requests.TTPRequestFilePart;
import cz.melterel.etd.xmlttp.model.IntentXmlData;
import cz.melterel.etd.xmlttp.model.RegistrationData2;

import java.io.Serializable;

public abstract class ApiCompat {

   /**
    * Yields null when the intent has no "device" extra.
    */
   public static Object getDevice(Intent intent) {
      return intent.getParcelableExtra("device", UsbDevice.class);
   }

   public static Object getRegistrationData(Bundle bundle) {
      return bundle.getParcelable("registrationData", RegistrationData2.class);
   }

   /**
    * Reads from the parcel's current position, so calls must follow the order in which the values
    * were written.
    */
   public static Object readNativeAuthConfiguration(Parcel parcel, ClassLoader classLoader) {
      return parcel.readSerializable(classLoader, NativeAuthPublicClientApplicationConfiguration.class);
   }

   public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
      return new LineBreakConfig.Builder();
   }

   public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
      builder.setLineBreakConfig(lineBreakConfig);
   }

   public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic direction) {
      // Fallback line spacing is forced on, and the null metrics lets the platform allocate them.
      // The result is null when the text does not fit the boring single-line case.
      return BoringLayout.isBoring(text, paint, direction, true, null);
   }

   public static BoringLayout newBoringLayout(
      CharSequence text,
      TextPaint paint,
      int outerWidth,
      Layout.Alignment align,
      float spacingMult,
      float spacingAdd,
      BoringLayout.Metrics metrics,
      boolean includePad,
      boolean fallbackLineSpacing,
      TextUtils.TruncateAt ellipsize,
      int ellipsizedWidth) {
      // The constructor wants fallbackLineSpacing last, after ellipsize and ellipsizedWidth, so it
      // is moved from its place in this method's parameter list.
      return new BoringLayout(
         text, paint, outerWidth, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, fallbackLineSpacing);
   }

   public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
      return new EditorBoundsInfo.Builder();
   }

   public static Serializable getActionClass(Bundle extras) {
      // The stored value must be a Class object for the typed lookup to return it.
      return extras.getSerializable("ACTION_CLASS", Class.class);
   }

   public static Object getIntentXmlData(Intent intent) {
      return intent.getParcelableExtra("intent_data", IntentXmlData.class);
   }

   public static Object getTtpRequest(Bundle extras) {
      return extras.getParcelable("ttp_request", TTPRequestFilePart.class);
   }

   public static Object readAccount(Parcel parcel, ClassLoader loader) {
      return parcel.readSerializable(loader, IAccount.class);
   }
}
