/*
 * Rebuilds parcelable objects from a Parcel and allocates typed arrays for them, with the concrete
 * class chosen by the integer fixed at construction. Most branches read a self-describing object:
 * a header gives the end position, then a loop reads tagged fields in whatever order they arrive,
 * hands unknown ids to skipField, and runs an end check before constructing the result. The other
 * branches read values positionally, in a fixed order that must match the writer, or pass the
 * whole parcel to the target class's own constructor. createFromParcel and newArray switch on the
 * same numbering, so adding or renumbering a type means changing both together.
 */
package app.parcel

import android.app.PendingIntent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.databinding.ObservableByte
import androidx.versionedparcelable.ParcelImpl
import com.google.android.gms.auth.TokenData
import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.common.server.converter.StringToIntConverter
import com.google.android.gms.common.server.converter.zaa
import com.google.android.gms.common.zzo
import com.google.android.gms.fido.fido2.api.common.Attachment
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialType
import com.google.android.gms.fido.fido2.api.common.zzh
import com.google.android.gms.fido.u2f.api.common.RegisterRequest
import com.google.android.gms.internal.auth.zzaz
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import credentials.InvalidAttachmentException
import credentials.InvalidValueException
import cz.melterel.etd.xmlttp.entity.RowXmlItemStation
import cz.melterel.etd.zob.BrakeItemDiff
import org.osmdroid.views.overlay.simplefastpoint.LabelledGeoPoint
import parcels.ParcelReader

/**
 * One creator shared by several parcelable types; [type] selects which one is read or allocated.
 */
class SwitchParcelCreator (@JvmField val type: Int) : Parcelable.Creator<Any> {

    /**
     * Returns the object for [type]. Values 0 to 21 each have a branch, and every other value,
     * negative ones included, falls through to the BrakeItemDiff reader. The parcel must already
     * be at the start of the object. Reading advances its data position, so a wrong order or
     * length here shifts every later read from the same parcel.
     */
    override fun createFromParcel(parcel: Parcel): Any? {

        // Field-based types read a header per field; its low 16 bits are the field id.
        when (type){
            // Each field id maps to one local. Fields may arrive in any order, and a repeated id
            // overwrites the earlier value, so the last copy wins.
            0 -> {
                // The returned end position bounds the loop below; every field read for this
                // object lies before it.
                val end = ParcelReader.readObjectHeader(parcel)
                var number1 = 0
                var flag4 = false
                var flag5 = false
                var text2: String? = null
                var long3: Long? = null
                var list6: ArrayList<String>? = null
                var text7: String? = null
                // Absent fields keep their initial values: 0 and false for the primitives, and
                // null for the texts, the Long and the list. TokenData receives these values
                // unchanged.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Example: a header whose low 16 bits are 3 is read into long3. Any id outside
                    // 1 to 7 goes to skipField instead of a typed reader.
                    when ((header and 0xffff)) {
                        1 -> number1 = ParcelReader.readInt(header, parcel)
                        2 -> text2 = ParcelReader.createString(header, parcel)
                        3 -> long3 = ParcelReader.readLongObject(header, parcel)
                        4 -> flag4 = ParcelReader.readBoolean(header, parcel)
                        5 -> flag5 = ParcelReader.readBoolean(header, parcel)
                        6 -> list6 = ParcelReader.createStringList(header, parcel)
                        7 -> text7 = ParcelReader.createString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                // Runs once the position is no longer below end and before the object is built, so
                // the check sees every field that was consumed.
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments go in field-id order 1 to 7, so the id numbering, not the declaration
                // order of the locals, decides their positions.
                return TokenData(number1, text2, long3, flag4, flag5, list6, text7)
            }
            1 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var pendingIntent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        // The nullable cast keeps a null or missing field as null. A value of
                        // another class would fail here with ClassCastException.
                        1 -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                return SaveAccountLinkingTokenResult(pendingIntent)
            }
            2 -> {
                // This branch holds only a bare strong binder, with no header or end check, so the
                // writer must have put exactly one binder at this position.
                val binder = parcel.readStrongBinder()
                return zzd(binder)
            }
            3 -> {
                // ParcelImpl reads the rest of the object itself, and nothing in this branch
                // bounds how far it advances.
                return ParcelImpl(parcel)
            }
            4 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var text1: String? = null
                var flag2 = false
                var flag3 = false
                var flag5 = false
                var flag6 = false
                var binder4: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> text1 = ParcelReader.createString(header, parcel)
                        2 -> flag2 = ParcelReader.readBoolean(header, parcel)
                        3 -> flag3 = ParcelReader.readBoolean(header, parcel)
                        // Unlike branch 2, the binder here is a tagged field read with its header.
                        4 -> binder4 = ParcelReader.readBinder(header, parcel)
                        5 -> flag5 = ParcelReader.readBoolean(header, parcel)
                        6 -> flag6 = ParcelReader.readBoolean(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow ids 1 to 6, so binder4 goes fourth even though its local is
                // declared after the flags.
                return zzo(text1, flag2, flag3, binder4, flag5, flag6)
            }
            5 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var message: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionResult: ConnectionResult? = null
                // code defaults to 0 when field 1 is absent, while the other three fields stay
                // null.
                var code = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> code = ParcelReader.readInt(header, parcel)
                        2 -> message = ParcelReader.createString(header, parcel)
                        3 -> pendingIntent = ParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        4 -> connectionResult = ParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Status takes code, message, intent and connection result, matching ids 1 to 4.
                return Status(code, message, pendingIntent, connectionResult)
            }
            6 -> {
                // Untagged format: three doubles and then a label string, with no header or
                // length. The read order must match the writer exactly.
                val latitude: Double = parcel.readDouble()
                // Kotlin evaluates constructor arguments left to right, so the two inline
                // readDouble calls take the second and third doubles after latitude.
                val point = LabelledGeoPoint(latitude, parcel.readDouble(), parcel.readDouble())
                // The label is assigned after construction. If a null string was written, mLabel
                // stays null.
                point.mLabel = parcel.readString()
                return point
            }
            7 -> {
                // A single raw byte. ObservableByte is created empty, and the byte is written
                // directly to its mValue field rather than passed to a constructor.
                val value: Byte = parcel.readByte()
                val observableByte = ObservableByte()
                observableByte.mValue = value
                return observableByte
            }
            8 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var flag1 = false
                var number2 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> flag1 = ParcelReader.readBoolean(header, parcel)
                        2 -> number2 = ParcelReader.readInt(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // If field 1 or 2 is missing, ModuleAvailabilityResponse receives false or 0.
                return ModuleAvailabilityResponse(flag1, number2)
            }
            9 -> {
                // Three strings in a fixed order with no header. The third is read inside the
                // constructor call, after first and second.
                val first: String? = parcel.readString()
                val second = parcel.readString()
                val cameraData = RowXmlItemStation.CameraData(first, second, parcel.readString())
                return cameraData
            }
            10 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var features: ArrayList<Feature>? = null
                var text3: String? = null
                var text4: String? = null
                var flag2 = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        // Field 1 is a typed list whose elements are each rebuilt with
                        // Feature.CREATOR. If the field is absent, features stays null.
                        1 -> features = ParcelReader.createTypedList(parcel, header, Feature.CREATOR)
                        2 -> flag2 = ParcelReader.readBoolean(header, parcel)
                        3 -> text3 = ParcelReader.createString(header, parcel)
                        4 -> text4 = ParcelReader.createString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow ids 1 to 4, so flag2 goes second although it is declared after
                // the two texts.
                return ApiFeatureRequest(features, flag2, text3, text4)
            }
            11 -> {
                // One float restores the state object's value, with no header.
                val v = parcel.readFloat()
                return ParcelableSnapshotMutableFloatState(v)
            }
            12 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var number1 = 0
                var converter: StringToIntConverter? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> number1 = ParcelReader.readInt(header, parcel)
                        2 -> converter = ParcelReader.createParcelable(parcel, header, StringToIntConverter.CREATOR) as StringToIntConverter?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // zaa receives the int from field 1 and the converter from field 2, which is null
                // if that field was absent.
                return zaa(number1, converter)
            }
            13 -> {
                // QueueItem's parcel constructor reads its own fields, and this branch adds no
                // bounds check around it.
                return MediaSessionCompat.QueueItem(parcel)
            }
            14 -> {
                try {
                    // The string is read before parsing, so the parcel has already advanced when
                    // fromString throws.
                    return Attachment.fromString(parcel.readString())
                } catch (e: InvalidAttachmentException) {
                    // The checked parse failure is rethrown unchecked with the original as its
                    // cause, which ends this createFromParcel call.
                    throw RuntimeException(e)
                }
            }
            15 -> {
                try {
                    // Same pattern as branch 14: the string is consumed first, and an
                    // InvalidValueException is rethrown wrapped in a RuntimeException.
                    return PublicKeyCredentialType.fromString(parcel.readString())
                } catch (e: InvalidValueException) {
                    throw RuntimeException(e)
                }
            }
            16 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var flag1 = false
                var bytes2: ByteArray? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> flag1 = ParcelReader.readBoolean(header, parcel)
                        2 -> bytes2 = ParcelReader.createByteArray(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // zzh takes the bytes first and the flag second, the reverse of their field ids 1
                // and 2. bytes2 is null when field 2 is missing.
                return zzh(bytes2, flag1)
            }
            17 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var flag6 = false
                var flag5 = false
                // long7 is a primitive that defaults to 0L, so an absent field 7 cannot be told
                // apart from an explicit 0.
                var long7 = 0L
                var text2: String? = null
                var bytes4: ByteArray? = null
                var bytes3: ByteArray? = null
                var text1: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> text1 = ParcelReader.createString(header, parcel)
                        2 -> text2 = ParcelReader.createString(header, parcel)
                        3 -> bytes3 = ParcelReader.createByteArray(header, parcel)
                        4 -> bytes4 = ParcelReader.createByteArray(header, parcel)
                        5 -> flag5 = ParcelReader.readBoolean(header, parcel)
                        6 -> flag6 = ParcelReader.readBoolean(header, parcel)
                        // readLong fills a primitive here, while branch 0 uses readLongObject into
                        // a nullable Long.
                        7 -> long7 = ParcelReader.readLong(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Arguments follow ids 1 to 7 even though the locals are declared roughly in
                // reverse.
                return FidoCredentialDetails(text1, text2, bytes3, bytes4, flag5, flag6, long7)
            }
            18 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var pemEncodedPublicKey: ByteArray? = null
                var applicationParameter: String? = null
                var text2: String? = null
                var number1 = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        1 -> number1 = ParcelReader.readInt(header, parcel)
                        2 -> text2 = ParcelReader.createString(header, parcel)
                        3 -> pemEncodedPublicKey = ParcelReader.createByteArray(header, parcel)
                        4 -> applicationParameter = ParcelReader.createString(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // RegisterRequest takes ids 1 to 4 in order: int, text, bytes, then the second
                // text.
                return RegisterRequest(number1, text2, pemEncodedPublicKey, applicationParameter)
            }
            19 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var text2: String? = null
                var bytes3: ByteArray? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        // Field 1 is read and discarded.
                        1 -> ParcelReader.readInt(header, parcel)
                        2 -> text2 = ParcelReader.createString(header, parcel)
                        3 -> bytes3 = ParcelReader.createByteArray(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                // Only fields 2 and 3 reach zzaz. Neither field 1 nor any unknown id affects the
                // result.
                return zzaz(text2, bytes3)
            }
            20 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var status: Status? = null
                var locationSettingsStates: LocationSettingsStates? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        // Each nested object is read through its own CREATOR and cast as nullable,
                        // so either argument to LocationSettingsResult may be null.
                        1 -> status = ParcelReader.createParcelable(parcel, header, Status.CREATOR) as Status?
                        2 -> locationSettingsStates = ParcelReader.createParcelable(parcel, header, LocationSettingsStates.CREATOR) as LocationSettingsStates?
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                return LocationSettingsResult(status, locationSettingsStates)
            }
            21 -> {
                val end = ParcelReader.readObjectHeader(parcel)
                var bundle: Bundle? = null
                var eList: MutableList<ActivityTransitionEvent>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when ((header and 0xffff)) {
                        // Events come back as a typed list built with
                        // ActivityTransitionEvent.CREATOR. eList stays null if field 1 is absent.
                        1 -> eList = ParcelReader.createTypedList(parcel, header, ActivityTransitionEvent.CREATOR)
                        // The bundle is field 2. If it is absent, ActivityTransitionResult
                        // receives null for it.
                        2 -> bundle = ParcelReader.createBundle(header, parcel)
                        else -> ParcelReader.skipField(header, parcel)
                    }
                }
                ParcelReader.ensureAtEnd(end, parcel)
                return ActivityTransitionResult(eList, bundle)
            }
            else -> {
                // Fallback for any type without its own branch: three untagged strings read in
                // order, id first, pic second, and the third inside the call.
                val id: String? = parcel.readString()
                val pic: String? = parcel.readString()
                return BrakeItemDiff(id, pic, parcel.readString())
            }
        }
    }

    /**
     * Allocates a null-filled array whose element class matches what createFromParcel builds for
     * the same type, so the runtime array type is that class rather than Any. size goes straight
     * to arrayOfNulls, which throws NegativeArraySizeException for a negative value.
     */
    override fun newArray(size: Int): Array<out Any?>? {
        // This numbering must match createFromParcel. A type added there but not here would get
        // the BrakeItemDiff array below.
        when (type){
            0 -> {
                return arrayOfNulls<TokenData>(size)
            }
            1 -> {
                return arrayOfNulls<SaveAccountLinkingTokenResult>(size)
            }
            2 -> {
                return arrayOfNulls<zzd>(size)
            }
            3 -> {
                return arrayOfNulls<ParcelImpl>(size)
            }
            4 -> {
                return arrayOfNulls<zzo>(size)
            }
            5 -> {
                return arrayOfNulls<Status>(size)
            }
            6 -> {
                return arrayOfNulls<LabelledGeoPoint>(size)
            }
            7 -> {
                return arrayOfNulls<ObservableByte>(size)
            }
            8 -> {
                return arrayOfNulls<ModuleAvailabilityResponse>(size)
            }
            9 -> {
                return arrayOfNulls<RowXmlItemStation.CameraData>(size)
            }
            10 -> {
                return arrayOfNulls<ApiFeatureRequest>(size)
            }
            11 -> {
                return arrayOfNulls<ParcelableSnapshotMutableFloatState>(size)
            }
            12 -> {
                return arrayOfNulls<zaa>(size)
            }
            13 -> {
                return arrayOfNulls<MediaSessionCompat.QueueItem>(size)
            }
            14 -> {
                return arrayOfNulls<Attachment>(size)
            }
            15 -> {
                return arrayOfNulls<PublicKeyCredentialType>(size)
            }
            16 -> {
                return arrayOfNulls<zzh>(size)
            }
            17 -> {
                return arrayOfNulls<FidoCredentialDetails>(size)
            }
            18 -> {
                return arrayOfNulls<RegisterRequest>(size)
            }
            19 -> {
                return arrayOfNulls<zzaz>(size)
            }
            20 -> {
                return arrayOfNulls<LocationSettingsResult>(size)
            }
            21 -> {
                return arrayOfNulls<ActivityTransitionResult>(size)
            }
            else -> {
                // Every unlisted type, including negative values, gets a BrakeItemDiff array,
                // matching the fallback reader.
                return arrayOfNulls<BrakeItemDiff>(size)
            }
        }
    }
}
