/*
 * Holds three untyped fields, current, items and extra, that each method casts to the type it
 * needs, so an instance only works with the methods whose casts match what was stored in it. The
 * glyph methods use them as a GSUB table, a glyph mapping and an optional feature order. They run
 * a code point through the cmap and the script's single-substitution lookups, and cache the result
 * both ways so it can be undone later. The other methods use the same fields to build a
 * configuration, check AES key parameters, open a chosen train, post a deferred observer, or send
 * crash reports. The companion check works on timetable points and throws DeadEndException in a
 * narrow set of cases.
 */
package app.db.statements

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.location.Location
import android.os.Handler
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.L_2
import androidx.lifecycle.w_2
import androidx.room.A_2
import app.controllers.MultiController
import app.dispatch.CompletionSource
import app.dispatch.CrashReportSender
import app.dispatch.DispatchTask
import app.etcs.collector.CrashEventCollector
import app.etcs.collector.CrashSettings
import app.filedownload.ConnectivityMode
import app.filedownload.Train2 as SearchResultTrain
import app.lifecycle.DeferredRunnable
import app.main.callbacks.VolumeChangeHandler
import app.renveza.ui.DistanceComparator
import app.railway.DeadEndException
import app.tasks2.CoverageTable
import cipher.AesParameters
import cipher.KeysetHandle
import cipher.Variant
import cz.melterel.etd.main.viewmodel.MainActivityViewModel
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.xmlttp.model.RegistrationData2
import glyphs.FeatureOrder
import glyphs.FeatureRecord
import glyphs.GlyphMapping
import glyphs.GlyphSubstituter
import glyphs.GsubTable
import glyphs.LookupRecord
import glyphs.UnicodeScripts
import helpers.UiHelpers
import keys.KeyMaterial
import navigation.TrainChoice
import pdf.error.TextFormatter
import timetable.TimetablePoint
import util.KeyBytes
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Executor

/**
 * A field holding the wrong type for the method being called fails with ClassCastException at the
 * cast, not when the field is set.
 */
class TrackPointFinder : CrashReportSender, GlyphSubstituter {

    @JvmField
    var current: Any? = null

    @JvmField
    var items: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * Maps a code point to a glyph through the cmap, then applies the single-substitution lookups
     * of every feature for the code point's script. Each result is cached, so later calls for the
     * same glyph are a plain lookup.
     */
    override fun substituteGlyph(i: Int): Int {
        // The cmap gives -1 when there is no glyph; the method then returns -1 and caches nothing.
        val a = (items as GlyphMapping).cmap(i)
        // Valid code points run from 0 to 1114111, the Unicode maximum; others throw
        // IllegalArgumentException.
        require(!(i < 0 || i > 1114111)) { TextFormatter.append(i, "Invalid codepoint: ") }
        require(!(i < 0 || i > 1114111)) { TextFormatter.append(i, "Invalid codepoint: ") }
        val codePointCategory = Character.getType(i)
        // Unassigned characters (type 0) get the "Unknown" script. A binary search miss returns
        // -(insertionPoint)-1, so -it-2 is the range that starts below i. For example, with range
        // starts [0, 880, 1024] and i = 900, the search returns -3, giving index 1, the range
        // starting at 880.
        val str =
            if (codePointCategory == 0) "Unknown" else UnicodeScripts.scriptNames[(UnicodeScripts.rangeStarts.binarySearch(
                i
            ).let { if (it >= 0) it else (-it) - 2 })]
        // Throws NullPointerException if the script name has no tag entry.
        val strArr = UnicodeScripts.scriptTags[str]!!
        val gsubTable = current as GsubTable
        var result = -1
        if (a != -1) {
            val arr = gsubTable.forwardCache
            val valueOf = arr[a]
            // A cache hit skips all of the feature resolution below.
            if (valueOf != null) {
                result = valueOf
            } else {
                // Script tag used for the lookup: the default one for inherited scripts, else the first supported one
                val scriptTag = run {
                    if (strArr.size == 1) {
                        val str2 = strArr[0]
                        // Reads as "Inherited", or "DFLT" with no entry in the feature map; in
                        // either case the remembered defaultLangKey is used.
                        if ("Inherited" == str2 || "DFLT" == str2 && !gsubTable.featureMap.containsKey(str2)) {
                            if (gsubTable.defaultLangKey == null) {
                                // Falls back to the feature map's first key; an empty map throws
                                // NoSuchElementException here.
                                gsubTable.defaultLangKey = gsubTable.featureMap.keys.iterator().next()
                            }
                            return@run gsubTable.defaultLangKey!!
                        }
                    }
                    var i2 = 0
                    while (i2 < strArr.size) {
                        val str2 = strArr[i2]
                        if (gsubTable.featureMap.containsKey(str2)) {
                            // Also stores the match as defaultLangKey, so a later inherited-script
                            // lookup reuses whichever script tag matched last.
                            gsubTable.defaultLangKey = str2
                            return@run str2
                        }
                        i2++
                    }
                    // If no tag is supported, the first tag is used anyway; its missing map entry
                    // then yields no features.
                    strArr[0]
                }
                val list = (gsubTable.featureMap[scriptTag]?.let { langSysTable ->
                    if (langSysTable.defaultRecord == null) {
                        langSysTable.recordsByKey.values
                    } else {
                        // Copies the values into a new list so that appending the default record
                        // doesn't touch the map's own view.
                        val mutableList = ArrayList(langSysTable.recordsByKey.values)
                        mutableList.add(langSysTable.defaultRecord!!)
                        mutableList
                    }
                } ?: emptyList()) as Collection<LookupRecord>
                // A null order means the extra feature indices are not filtered and no sorting is
                // done.
                val featureOrder = extra as List<String>?
                val featureList = if (!list.isEmpty()) {
                    val arrayList = ArrayList<FeatureRecord>()
                    for (lookupRecord in list) {
                        val i3 = lookupRecord.featureIndex
                        // The record's own feature index is added without the order filter;
                        // indices of 65535 or past the feature list are skipped.
                        if (i3 != 65535 && i3 < gsubTable.features.size) {
                            arrayList.add(gsubTable.features[i3])
                        }
                        val extraIndices = lookupRecord.extraIndices
                        val length = extraIndices.size
                        var i4 = 0
                        while (i4 < length) {
                            val i5 = extraIndices[i4]
                            // Extra indices are kept only when they fit in the feature list and
                            // their tag is in the order list, when one is given.
                            if (i5 < gsubTable.features.size && (featureOrder == null || featureOrder.contains(gsubTable.features[i5].tag))) {
                                arrayList.add(gsubTable.features[i5])
                            }
                            i4++
                        }
                    }
                    val vrt2Feature = arrayList.firstOrNull { it.tag == "vrt2" }
                    if (vrt2Feature != null) {
                        // When vrt2 is present, every vert feature is dropped, so only one of the
                        // two vertical-form features is applied.
                        arrayList.removeIf { it.tag == "vert" }
                    }
                    if (featureOrder != null && arrayList.size > 1) {
                        // Sorting is only needed when there are two or more features to order.
                        arrayList.sortWith(FeatureOrder(featureOrder))
                    }
                    arrayList
                } else {
                    Collections.emptyList()
                } as List<FeatureRecord>
                // Substitutions chain: each lookup takes the glyph left by the previous one,
                // starting from the cmap glyph.
                result = a
                for (featureRecord in featureList) {
                    val lookupTables = gsubTable.lookups
                    val i5 = featureRecord.tag

                    val iArr = featureRecord.feature.lookupIndices as IntArray
                    val size = iArr.size
                    var i6 = 0
                    while (i6 < size) {
                        val i7 = iArr[i6]
                        val lookupTable = lookupTables[i7]
                        // Only lookup type 1 is applied; any other type is logged and its
                        // feature's lookup is skipped.
                        if (lookupTable.type != 1) {
                            Log.d(
                                "PdfBox-Android",
                                "Skipping GSUB feature '$i5' because it requires unsupported lookup table type ${lookupTable.type}"
                            )
                        } else {
                            for (lookupSubTable in lookupTable.subtables) {
                                val coverageIndex =
                                    (lookupSubTable.coverageTable as CoverageTable).coverageIndex(result)
                                if (coverageIndex >= 0) {
                                    result = lookupSubTable.substitute(result, coverageIndex)
                                    // Only the first subtable whose coverage includes the glyph
                                    // substitutes, so each lookup changes the glyph at most once.
                                    break
                                }
                            }
                        }
                        i6++
                    }
                }
                arr[a] = result

                // If two input glyphs end up with the same output, the later call overwrites the
                // reverse entry.
                gsubTable.reverseCache[result] = a

            }
        }
        return result
    }

    /**
     * Undoes substituteGlyph through the reverse cache, then asks the glyph mapping for the code
     * points of the original glyph.
     */
    override fun unsubstituteGlyph(i: Int): ArrayList<Int> {
        val valueOf = (current as GsubTable).reverseCache[i]
        if (valueOf == null) {
            Log.w("PdfBox-Android", "Trying to un-substitute a never-before-seen gid: $i")
        }
        // A glyph never seen before is assumed to be unsubstituted and is passed on as it is.
        val oid: Int = valueOf ?: i
        return (items as GlyphMapping).reverse(oid)
    }

    /**
     * Needs extra to hold the callback, or it throws IllegalArgumentException; items must be a
     * Context, and current is an optional string.
     */
    fun buildConfiguration(): AppRepository {
        val dVar = extra as A_2?
            ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        return AppRepository(items as Context, current as String?, dVar, false)
    }

    @Throws(GeneralSecurityException::class)
    fun createKey(): KeysetHandle {
        val aesParameters = items as AesParameters?
        val keyMaterial = current as KeyMaterial?
        if (aesParameters == null || keyMaterial == null) {
            throw GeneralSecurityException("Cannot build without parameters and/or key material")
        }
        val cVar = keyMaterial.keyData as KeyBytes
        // The key bytes must match the parameter size exactly; for example, a keySize of 16 needs
        // 16 bytes.
        if (aesParameters.keySize != cVar.bytes.size) {
            throw GeneralSecurityException("Key size mismatch")
        }
        // An ID requirement, taken from extra as an Int, must be present for every variant except
        // NO_PREFIX and absent for NO_PREFIX.
        if (aesParameters.variant != Variant.NO_PREFIX && extra == null) {
            throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
        }
        if (aesParameters.variant == Variant.NO_PREFIX && extra != null) {
            throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
        }
        val variant = aesParameters.variant
        if (variant == Variant.NO_PREFIX) {
            KeyBytes.wrap(ByteArray(0))
        } else if (variant == Variant.TINK) {
            // The TINK prefix is five bytes: 0 followed by the big-endian ID, so ID 7 gives 00 00
            // 00 00 07. CRUNCHY uses 1 as the first byte instead.
            KeyBytes.wrap(ByteBuffer.allocate(5).put(0.toByte()).putInt((extra as Int?)!!).array())
        } else if (variant == Variant.CRUNCHY) {
            KeyBytes.wrap(ByteBuffer.allocate(5).put(1.toByte()).putInt((extra as Int?)!!).array())
        } else {
            throw IllegalStateException("Unknown AesGcmSivParameters.Variant: " + (items as AesParameters).variant)
        }
        return KeysetHandle()
    }

    /**
     * Stores the chosen train in online mode as the navigation state. It then either registers the
     * driver at once or first shows the sound dialog.
     */
    fun openXml(trainChosen: SearchResultTrain, cinemaMode: Boolean, regData: RegistrationData2) {
        Logger.i(
            "OpenXmlController",
            "open Xml invoked with param: trainChoosen: $trainChosen cinemaMode: $cinemaMode"
        )
        val navigationState = TrainChoice().apply {
            train = trainChosen
            mode = ConnectivityMode.ONLINE
        }
        val mainActivityViewModel = current as MainActivityViewModel
        mainActivityViewModel.navigationState = navigationState
        // Cinema mode short-circuits the check, so the volume is only read when cinema mode is
        // off.
        if (cinemaMode || (extra as MultiController).isVolumeAbove10()) {
            mainActivityViewModel.registerDriver(regData, cinemaMode)
            return
        }
        val activity = items as Activity
        val currentOrientation = activity.resources.configuration.orientation
        // Pins the activity to its current orientation before the dialog appears; only landscape
        // stays landscape, and every other value, including undefined, becomes portrait.
        activity.requestedOrientation =
            if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        VolumeChangeHandler().show(
            (items as AppCompatActivity).supportFragmentManager,
            "DIALOG_SOUND"
        )
    }

    /**
     * Any pending deferred runnable runs at once, before it is replaced. The new one is then
     * placed at the front of the handler's queue, ahead of messages already waiting.
     */
    fun postAtFrontOfQueue2(observer: w_2) {
        (extra as DeferredRunnable?)?.run()
        extra = DeferredRunnable(items as L_2, observer)
        (current as Handler).postAtFrontOfQueue(extra as Runnable)
    }

    /**
     * With settings present, the exception-event logging and the sending of unsent reports are
     * combined with whenAll. The process string from current is passed only when allowProcess is
     * set.
     */
    override fun sendCrashReports(appSettings: Any?): CompletionSource {
        return if (appSettings != null) {
            val crashSettings = extra as CrashSettings
            UiHelpers.whenAll(
                Arrays.asList<DispatchTask>(
                    CrashEventCollector.logExceptionEvents(crashSettings.controller),
                    crashSettings.controller.reportingCoordinator.sendUnsentReports(
                        if (crashSettings.allowProcess) current as String? else null, items as Executor
                    )
                )
            )
        } else {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
            // A null settings object still yields an already completed task, with a null result,
            // so callers are not left waiting.
            UiHelpers.completedTask<Any?>(null)
        }
    }

    companion object {

        // Throws DeadEndException when the new TUDU is neither the last one nor its neighbour,
        // the close track points have diverging bearings and more than two TUDUs lie within 200 m.
        @JvmStatic
        fun checkDeadEnd(
            finder: TrackPointFinder,
            tudu: String?,
            list: List<TimetablePoint>?,
            currentLocation: Location?
        ) {
            // A missing new or last TUDU, or an unchanged one, never counts as a dead end.
            if (tudu.isNullOrEmpty()) {
                Log.d("CurrentTrackPoint", "last TUDU not set - return")
                return
            }
            val lastTudu = finder.current as String?
            if (lastTudu.isNullOrEmpty()) {
                Log.d("CurrentTrackPoint", "last TUDU not set - return")
                return
            }
            if (tudu == lastTudu) {
                Log.d("CurrentTrackPoint", "is same TUDU - $tudu")
                return
            }
            val tudus = ArrayList<String>()
            var previous: String? = null
            for (point in finder.items as List<TimetablePoint>) {
                val pointTudu = point.trackPoint.tudu
                // Collapses consecutive repeats along the route, so A, A, B, B, A becomes A, B, A.
                if (pointTudu != null && pointTudu != previous) {
                    tudus.add(pointTudu)
                    previous = pointTudu
                }
            }
            for (i2 in 0 until tudus.size - 1) {
                // Adjacency counts in either direction; with fewer than two TUDUs the loop does
                // not run.
                if (tudus[i2] == lastTudu && tudus[i2 + 1] == tudu || tudus[i2] == tudu && tudus[i2 + 1] == lastTudu) {
                    Log.d("CurrentTrackPoint", "isNeighbor $lastTudu - $tudu")
                    return
                }
            }
            // Only reached for non-neighbours; a null list or location throws NullPointerException
            // here.
            val points = list!!
            val location = currentLocation!!
            // Distances are whole metres (truncated), and only points closer than 300 m are kept.
            val closest = points
                .map { Pair(it, it.location.distanceTo(location).toInt()) }
                .sortedWith(DistanceComparator(1))
                .filter { it.second < 300 }
            closest.forEachIndexed { index, pair ->
                Log.d(
                    "getClosestTrackPoints",
                    "Closest ${pair.first.trackPoint.tudu} point  #$index: ${pair.first}, distance: ${pair.second}"
                )
            }
            val bearings = closest.mapNotNull { it.first.bearing }
            // At least two bearings are needed before they can diverge; points without a bearing
            // are ignored.
            if (!bearings.isEmpty() && bearings.size != 1) {
                val radians = bearings.map { Math.toRadians(it.toDouble()) }
                var sinSum = 0.0
                var cosSum = 0.0
                for (radian in radians) {
                    sinSum += Math.sin(radian)
                }
                for (radian in radians) {
                    cosSum += Math.cos(radian)
                }
                // Circular mean of the bearings, in degrees 0..360
                val meanBearing = (Math.toDegrees(Math.atan2(sinSum, cosSum)) + 360) % 360
                val diverging = bearings.any {
                    // Folds the difference into the range 0 to 180. For bearing 10 against mean
                    // 350, (10 - 350 + 360) % 360 = 20; for bearing 200 against mean 0, 200 folds
                    // to 160, which is above 60 and counts as diverging.
                    var diff = (it - meanBearing.toFloat() + 360.0f) % 360.0f
                    if (diff > 180.0f) {
                        diff = 360.0f - diff
                    }
                    diff > 60.0f
                }
                if (diverging) {
                    // Divergence near points that don't include the last TUDU is not treated as a
                    // dead end.
                    if (closest.none { it.first.trackPoint.tudu == lastTudu }) {
                        Log.d("CurrentTrackPoint", "none contains last tudu ")
                        return
                    }
                    val nearby = closest
                        .filter { it.second < 200 }
                        .map { it.first }
                        .distinctBy { it.trackPoint.tudu }
                    if (nearby.size > 2) {
                        Logger.i("CurrentTrackPoint", "is dead end")
                        throw DeadEndException()
                    }
                    return
                }
            }
            // Reached when there are fewer than two bearings or all of them lie within 60° of the
            // mean.
            Log.d("CurrentTrackPoint", "areSameBearings return")
        }
    }
}
