/*
 * Extension functions on Point that turn a point's speed signal, rail signals, level crossing and
 * electric-rail signal records into StationImage entries (a bitmap, a text, or both), plus the
 * predicates that decide which of those parts a point has. getTTPImagesWithText is the main entry:
 * it works through the speed signal, the R value, crossing, rail-signal and electric-rail sections
 * in that order, appending to one list. It uses getSpeedometerValue, specialTraffic and
 * getNoteIfDelic on the way. One forbidden-qualifier list filters every section. The predicates
 * (isSpeedometer, isRailSignal, isSPO and others) gate the sections and the final empty-result
 * checks.
 */
package cz.melterel.etd.xmlttp.model

import app.railway.SpeedometerChangeListener
import app.spo.model.SpoRecord
import app.ui.station.ReportTitle
import app.ui.station.SpeedometerType
import app.ui.station.StationImage
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.util.Log
import androidx.core.graphics.createBitmap
import cz.melterel.etd.EtdApp
import cz.melterel.etd.evmerio.test.R
import drawables.DrawableLoader
import errors.NoPointImagesException
import signalimages.SignalImageType
import signalimages.SignalImages
import signalimages.toTemporaryText
import signalimages.toTemporaryText2
import signaltext.bitmapNumber
import signaltext.isForbiddenValue
import signaltext.toBitmap
import signaltext.toText

var tunnelCount = 0

/**
 * Null when the point has no speed signal or lacks either coordinate. Otherwise it builds a
 * ReportTitle from the point's km position and a Location made from its latitude and longitude.
 * Each missing speed-signal field becomes "", and a missing kmPos does too.
 */
val Point.speedometer: ReportTitle?
    get() {
        if (!isSpeedometer()) {
            return null
        }
        val kmPos = kmPos ?: ""
        val latitude = latitude
        if (latitude != null) {
            val latitude = latitude
            val longitude = longitude
            if (longitude != null) {
                val longitude = longitude
                val location = Location("")
                location.latitude = latitude
                location.longitude = longitude
                val signalR = speedSignal?.signalR ?: ""
                val signal3 = speedSignal?.signal3 ?: ""
                val signalD = speedSignal?.signalD ?: ""
                val signalH = speedSignal?.signalH ?: ""
                val signalH18 = speedSignal?.signalH18 ?: ""
                val signalNS = speedSignal?.signalNS ?: ""
                return ReportTitle(
                    kmPos,
                    location,
                    signalR,
                    signal3,
                    signalD,
                    signalH,
                    signalH18,
                    signalNS
                )
            }
        }
        return null
    }

/**
 * Unlike the speedometer property, this does not require the point's own speed signal. Position
 * comes from this point and every signal value from the given ReportTitle. signalR is passed
 * through as it is, while the other signal values fall back to "". The result is null when either
 * coordinate is missing.
 */
fun Point.getSpeedometer(speedometer: ReportTitle): ReportTitle? {
    val kmPos = kmPos ?: ""
    val latitude = latitude
    if (latitude != null) {
        val latitude = latitude
        val longitude = longitude
        if (longitude != null) {
            val longitude = longitude
            val location = Location("")
            location.latitude = latitude
            location.longitude = longitude
            val signal3 = speedometer.signal3 ?: ""
            val signalD = speedometer.signalD ?: ""
            val signalH = speedometer.signalH ?: ""
            val signalH18 = speedometer.signalH18 ?: ""
            val signalNS = speedometer.signalNS ?: ""
            return ReportTitle(
                kmPos,
                location,
                speedometer.signalR,
                signal3,
                signalD,
                signalH,
                signalH18,
                signalNS
            )
        }
    }
    return null
}

/**
 * True only for the six listed qualifier codes, and false for null or any other code.
 */
fun getIsTextInImage(qualifier: String?): Boolean {
    return if (qualifier == null) {
        false
    } else {
        val signalsQs = listOf("0101", "0112", "0113", "0114", "0115", "0116")
        signalsQs.contains(qualifier)
    }
}

/**
 * Concatenates, with no separator, the signalSign of every record whose qualifier is not forbidden
 * and whose signalCode is outside listofNew. It then appends the signalNote of the first record
 * with code "10", unless that record's qualifier is forbidden. Example: records (code "3", sign
 * "x") and (code "10", sign "y", note "n"), both allowed, give "xn". Code "10" is in listofNew, so
 * its sign is skipped. Without a code "10" record nothing is appended.
 */
fun Point.getNoteIfDelic(listOfForbiddenQualifiers: List<String>): String {
    val listofNew = listOf("10", "16", "17", "12", "13", "18", "21", "20", "15", "19", "1", "2")
    elRailSignal?.records?.let { records ->
        val sb = StringBuilder()
        records.forEach { _record ->
            val qualifier = _record.qualifier
            val signalCode = _record.signalCode
            if (listOfForbiddenQualifiers.contains(qualifier)) {
            } else {
                if (!listofNew.contains(signalCode)) {
                    _record.signalSign?.let { sb.append(it) }
                }
            }
        }
        // Searches all records again, including ones skipped above, so the note can come from a
        // record whose sign was not appended.
        val note = elRailSignal?.records?.find { it.signalCode == "10" }
        if (listOfForbiddenQualifiers.contains(note?.qualifier)) {
        } else {
            sb.append(note?.signalNote ?: "")
        }
        return sb.toString()
    }
    // Reached when the point has no electric-rail signal or that signal has no record list.
    return ""
}

/**
 * Same checks and fields as the speedometer property: null without a speed signal or coordinates,
 * otherwise every signal value with "" in place of null.
 */
val Point.onlyRSpeedometer: ReportTitle?
    get() {
        if (!isSpeedometer()) {
            return null
        }
        val kmPos = kmPos ?: ""
        val latitude = latitude
        if (latitude != null) {
            val latitude = latitude
            val longitude = longitude
            if (longitude != null) {
                val longitude = longitude
                val location = Location("")
                location.latitude = latitude
                location.longitude = longitude
                val signalR = speedSignal?.signalR ?: ""
                val signal3 = speedSignal?.signal3 ?: ""
                val signalD = speedSignal?.signalD ?: ""
                val signalH = speedSignal?.signalH ?: ""
                val signalH18 = speedSignal?.signalH18 ?: ""
                val signalNS = speedSignal?.signalNS ?: ""
                return ReportTitle(
                    kmPos,
                    location,
                    signalR,
                    signal3,
                    signalD,
                    signalH,
                    signalH18,
                    signalNS
                )
            }
        }
        return null
    }

/**
 * Maps the speedometer type to its signal field: N_UP to H, N_UP_18 to H18, N_DOWN to D and NS to
 * NS. Any other type, a missing speed signal or a null field yields "", never null.
 */
fun Point.getSpeedometerValue(speedometerType: SpeedometerType): String {
    var value: String? = ""
    if (isSpeedometer()) {
        value = when (speedometerType) {
            SpeedometerType.SPEEDOMETER_N_UP -> speedSignal?.signalH
            SpeedometerType.SPEEDOMETER_N_UP_18 -> speedSignal?.signalH18
            SpeedometerType.SPEEDOMETER_N_DOWN -> speedSignal?.signalD
            SpeedometerType.SPEEDOMETER_NS -> speedSignal?.signalNS
            else -> null
        }
    }
    value = value ?: ""
    return value
}

/**
 * Builds the display list for one point. Each non-empty section appends to the same list in a
 * fixed order: the speed value image, the R image, the NS_end image, crossing entries, rail-signal
 * entries, then electric-rail entries. listener supplies the Context for drawables; when it is
 * null, the speed and R sections fall back to plain number bitmaps. When the list ends up empty
 * and isBookedTrains is true, it throws NoPointImagesException unless the SPO conditions at the
 * end hold.
 */
fun Point.getTTPImagesWithText(
    speedometerType: SpeedometerType,
    listener: SpeedometerChangeListener?,
    listOfForbiddenQualifiers: List<String>,
    isBookedTrains: Boolean = true,
    spoRecords: List<SpoRecord> = emptyList(),
    clearSignalNotes: Boolean
): List<StationImage> {
    val images = ArrayList<StationImage>()
    // isFictive must be exactly false, so a null flag also skips the whole speed section. A
    // forbidden speed-signal qualifier skips the R and NS_end images too.
    if ((speedSignal != null) && (speedSignal!!.isFictive == false) &&
        !listOfForbiddenQualifiers.contains(speedSignal!!.qualifier)
    ) {
        val speedValue = getSpeedometerValue(speedometerType)
        // An empty value for the chosen type only skips the speed image; the R and NS_end checks
        // below still run.
        if (speedValue.isNotEmpty()) {
            // background drawable of the selected speedometer type
            val drawable: Drawable? =
                listener?.let {
                    if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP_18) {
                        DrawableLoader.load(
                            it.context,
                            R.drawable.speedsignal_h18,
                        )
                    } else if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP) {
                        DrawableLoader.load(
                            it.context,
                            R.drawable.speedsignal_d_h,
                        )
                    } else if (speedometerType == SpeedometerType.SPEEDOMETER_N_DOWN) {
                        DrawableLoader.load(
                            it.context,
                            R.drawable.ttp_id_15,
                        )
                    } else if (speedometerType == SpeedometerType.SPEEDOMETER_NS) {
                        DrawableLoader.load(
                            it.context,
                            R.drawable.speedometer_ns_2,
                        )
                    } else {
                        null
                    }
                }
            var img: Bitmap? = null
            // values starting with "L" are drawn on the caution speedometer drawables
            if (speedValue.startsWith("L") && (listener != null)) {
                val caution = speedValue.toText().replace(" L", "")
                // The H18 caution drawable is used only for NS when the NS value is forbidden but
                // H18 is non-empty and not forbidden. In that case the H18 value stands in for the
                // NS sign.
                val h18Drawable: Drawable? =
                    if (
                        speedometerType == SpeedometerType.SPEEDOMETER_NS &&
                        speedValue.isForbiddenValue()
                    ) {
                        val h18 = speedSignal?.signalH18 ?: ""
                        if (h18.isNotEmpty() && !h18.isForbiddenValue()) {
                            DrawableLoader.load(
                                listener.context,
                                R.drawable.ttp_id_speedometer_h18,
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                // Caution branches in priority order: the H18 substitute, then the HD drawable for
                // N_DOWN, N_UP or any forbidden value, then the H18 drawable for N_UP_18, then a
                // hand-drawn NS sign. Any other case leaves img null, so the non-caution branches
                // below still produce an image.
                img = if (h18Drawable != null) {
                    SignalImages.getSpeedometerImage2(
                        h18Drawable,
                        caution,
                        multiplyY = 1.7
                    )
                } else if (speedometerType == SpeedometerType.SPEEDOMETER_N_DOWN || speedometerType == SpeedometerType.SPEEDOMETER_N_UP || speedValue.isForbiddenValue()) {
                    SignalImages.getSpeedometerImage2(
                        DrawableLoader.load(
                            listener.context,
                            R.drawable.ttp_id_speedometer_hd,
                        ),
                        caution,
                        multiplyY = 1.7
                    )
                } else {
                    val dr: Drawable? =
                        if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP_18) {
                            DrawableLoader.load(
                                listener.context,
                                R.drawable.ttp_id_speedometer_h18,
                            )
                        } else {
                            null
                        }
                    if (dr != null) {
                        SignalImages.getSpeedometerImage2(
                            dr,
                            caution,
                            multiplyY = 1.7
                        )
                    } else {
                        val nsdr: Drawable? =
                            if (speedometerType == SpeedometerType.SPEEDOMETER_NS) {
                                DrawableLoader.load(
                                    listener.context,
                                    R.drawable.ttp_id_speedometer_ns,
                                )
                            } else {
                                null
                            }
                        if ((speedometerType == SpeedometerType.SPEEDOMETER_NS) && (nsdr != null)) {
                            // The NS caution sign is a 104x100 bitmap with the caution letters
                            // stacked vertically over the NS drawable.
                            createBitmap(104, 100).also { cache ->
                                Canvas(cache).apply {
                                    nsdr.setBounds(0, 0, 104, 100)
                                    nsdr.draw(this)
                                    val paint = Paint().apply {
                                        color = Color.BLACK
                                        typeface = Typeface.create(
                                            Typeface.DEFAULT,
                                            Typeface.BOLD
                                        )
                                    }
                                    val caution2 = caution
                                    // The 92 pixel height is split evenly between the letters.
                                    // Example: "40" gives 46 per letter, so baselines fall at 50
                                    // and 96.
                                    val letterHeightHack = 92 / caution2.length
                                    var startYHack = 4 + letterHeightHack

                                    // letters are drawn one below another, each grown to fill its slot
                                    caution2.forEach { _c ->
                                        val char = _c.toString()
                                        var fontSize = 1.0f
                                        paint.textSize = fontSize
                                        val rect = Rect()
                                        paint.getTextBounds(char, 0, char.length, rect)
                                        // Grows the font one step at a time until the glyph
                                        // reaches 92 pixels wide or the slot height. The size
                                        // measured and drawn is two below the counter. Whitespace
                                        // keeps the initial size of 1, which leaves a blank slot.
                                        while (!_c.isWhitespace() && (rect.width() < 92) && (rect.height() < letterHeightHack)) {
                                            fontSize++
                                            paint.textSize = fontSize - 2
                                            paint.getTextBounds(char, 0, char.length, rect)
                                        }

                                        drawText(
                                            char,
                                            0f,
                                            startYHack.toFloat(),
                                            paint
                                        )
                                        startYHack += letterHeightHack
                                    }
                                }
                            }
                        } else {
                            null
                        }
                    }
                }
            }
            // Runs for values without the "L" prefix, and for caution values for which no image
            // was built above.
            if (img != null) {
            } else {
                // Same H18 substitution as the caution path. Here the NS background is used with
                // the full text drawn by toBitmap.
                img = if (
                    speedometerType == SpeedometerType.SPEEDOMETER_NS &&
                    speedValue.isForbiddenValue() &&
                    (speedSignal?.signalH18 ?: "").let { h18 -> h18.isNotEmpty() && !h18.isForbiddenValue() } &&
                    drawable != null
                ) {
                    drawable.toBitmap(speedValue.toText())
                } else if (
                    speedometerType == SpeedometerType.SPEEDOMETER_N_DOWN ||
                    speedometerType == SpeedometerType.SPEEDOMETER_N_UP ||
                    speedValue.isForbiddenValue()
                ) {
                    val text = speedValue.toText()
                    createBitmap(205, 140).also {
                        Canvas(it).apply {
                            val fillPaint = Paint().apply {
                                color = Color.WHITE
                                style = Paint.Style.FILL
                            }
                            val textPaint = Paint().apply {
                                color = Color.BLACK
                                if (text.length > 2) {
                                    textSize = 80.0f
                                } else {
                                    textSize = 80.0f
                                }
                                typeface = Typeface.DEFAULT_BOLD
                            }
                            val textBounds = android.graphics.Rect()
                            textPaint.getTextBounds(
                                text,
                                0,
                                text.length,
                                textBounds
                            )
                            // Centres the text. Example: bounds of 120x58 give x = 42.5 and
                            // baseline y = 99, so the glyphs span roughly 41 to 99 inside the 140
                            // pixel height.
                            val x = (205 - textBounds.width()) / 2.0f
                            val y = (textBounds.height() + 140) / 2.0f
                            val borderPaint = Paint().apply {
                                color = Color.BLACK
                                style = Paint.Style.STROKE
                                strokeWidth = 3.0f
                                isAntiAlias = true
                            }
                            val frame = RectF(0.0f, 0.0f, 205f, 140f)
                            drawRect(frame, fillPaint)
                            drawRect(frame, borderPaint)
                            drawText(text, x, y, textPaint)
                        }
                    }
                } else if (
                    speedometerType == SpeedometerType.SPEEDOMETER_NS
                ) {
                    val dummy = speedValue.toText()
                    createBitmap(100, 200).also {
                        Canvas(it).apply {
                            drawable?.setBounds(0, 0, 100, 200)
                            drawable?.draw(this)
                            val paint = Paint().apply {
                                color = Color.BLACK
                                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
                            }
                            val caution = dummy
                            val letterHeightHack = 180 / caution.length
                            var startYHack = 4 + letterHeightHack

                            // letters are drawn one below another, each grown to fill its slot
                            caution.forEach { _c ->
                                val char = _c.toString()
                                var fontSize = 1.0f
                                paint.textSize = fontSize
                                val rect = Rect()
                                paint.getTextBounds(char, 0, char.length, rect)
                                while (!_c.isWhitespace() && (rect.width() < 100) && (rect.height() < letterHeightHack)) {
                                    fontSize++
                                    paint.textSize = fontSize
                                    paint.getTextBounds(char, 0, char.length, rect)
                                }
                                // Centres each letter horizontally using its final measured width,
                                // then shifts it 4 pixels left.
                                val centerX = (100 - rect.width()) / 2
                                if (caution.length == 2) {
                                    paint.textSize *= 1.0f
                                }
                                drawText(char, centerX - 4.0f, startYHack.toFloat(), paint)
                                startYHack += letterHeightHack
                            }
                        }
                    }
                } else if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP_18 && drawable != null) {
                    drawable.toBitmap(speedValue.toText())
                } else if (drawable != null) {
                    val dummy = speedValue.toText()
                    createBitmap(150, 75).also {
                        Canvas(it).apply {
                            drawable.setBounds(0, 0, 150, 75)
                            drawable.draw(this)

                            val textPaint = Paint().apply {
                                color = Color.BLACK
                                textSize = 40.0f
                                typeface = Typeface.DEFAULT_BOLD
                            }
                            val text = dummy
                            val textBounds = android.graphics.Rect()
                            textPaint.getTextBounds(
                                text,
                                0,
                                text.length,
                                textBounds
                            )
                            val x = (150 - textBounds.width()) / 2f
                            val y = (75 + textBounds.height()) / 2f
                            drawText(dummy, x, y, textPaint)
                        }
                    }
                } else {
                    // Without a listener no drawable exists, so the value is rendered as a plain
                    // number bitmap.
                    speedValue.bitmapNumber()
                }
            }

            // With displayOnlyR set, the computed speed image is dropped, while the R image below
            // can still be added.
            if (!speedSignal!!.displayOnlyR) {
                images.add(StationImage(img, ""))
            }
        }
        // The R image is added whenever signalR is non-empty, even when the speed value for the
        // chosen type was empty.
        speedSignal?.let {
            if ((it.signalR ?: "").isNotEmpty()) {
                val dr: Drawable? =
                    listener?.let {
                        DrawableLoader.load(
                            it.context,
                            R.drawable.ttp_id_17,
                        )
                    }
                val rToDisplay: String = speedSignal?.signalR.toString()
                val img =
                    if (dr == null) {
                        rToDisplay.bitmapNumber()
                    } else {
                        createBitmap(140, 171).also {
                            Canvas(it).apply {
                                dr.setBounds(0, 0, 140, 171)
                                dr.draw(this)
                                val paint = Paint().apply {
                                    color = Color.BLACK
                                    textSize = 64.0f
                                    typeface = Typeface.DEFAULT_BOLD
                                }
                                val textBounds = android.graphics.Rect()
                                paint.getTextBounds(
                                    rToDisplay,
                                    0,
                                    rToDisplay.length,
                                    textBounds
                                )
                                val x = (140 - textBounds.width()) / 2f
                                // Dividing by 1.5 instead of 2 moves the baseline below centre.
                                // Example: a text height of 46 gives y of about 144.7.
                                val y = ((171 + textBounds.height()) / 1.5).toFloat()
                                drawText(rToDisplay, x, y, paint)
                            }
                        }
                    }
                images.add(StationImage(img, ""))
            }
        }
        // Adds the stock "0608" image only when the display string ends in "NS_end" and the NS
        // speedometer is selected.
        if (
            speedSignal?.display?.endsWith("NS_end") == true &&
            (speedometerType == SpeedometerType.SPEEDOMETER_NS)
        ) {
            val tmp = SignalImages.get("0608", "", listener)
                .let { StationImage(it, "") }
            images.add(tmp)
        }
    }

    // Uses the point's own qualifier, not one from the crossing. "0702" adds an image with the
    // crossing name passed to SignalImages, "0703" adds only the name as text, and forbidden
    // qualifiers add nothing.
    if (railCross != null) {
        val qualifier = this.qualifier
        if (listOfForbiddenQualifiers.contains(qualifier)) {

        } else {
            if (qualifier == "0702") {
                val image = SignalImages.get(qualifier, railCross?.name ?: "", listener)
                images.add(StationImage(image, ""))
            }
        }

        if (listOfForbiddenQualifiers.contains(qualifier)) {

        } else {
            if (qualifier == "0703") {
                images.add(StationImage(null, railCross?.name ?: ""))
            }
        }
    }

    // Each rail-signal record that is not forbidden contributes at most one entry. Records with a
    // forbidden qualifier are skipped entirely.
    if (isRailSignal()) {
        railSignalList?.forEach { rails ->
            if (listOfForbiddenQualifiers.contains(rails.qualifier)) {
            } else {
                val nav = rails.signalDevice ?: ""
                val id = rails.signalType ?: ""
                var navText = rails.signalClass ?: ""
                val qualifier = rails.qualifier ?: ""
                var isAlreadySomeDraw = false
                // These two cases use stock SignalImages entries. They set isAlreadySomeDraw so
                // the special-drawable path below is skipped for that record.
                if (rails.signalType != null) {
                    if (rails.signalType == "8" && qualifier == "0110") {
                        images.add(
                            StationImage(
                                SignalImages.get("0110", "", listener),
                                ""
                            )
                        )
                        isAlreadySomeDraw = true
                    }
                    if (qualifier == "0128") {
                        images.add(
                            StationImage(
                                SignalImages.get("0128", "", listener),
                                ""
                            )
                        )
                        isAlreadySomeDraw = true
                    }
                }
                if (!isAlreadySomeDraw) {
                    // specialTraffic returns a drawable and a flag telling whether that drawable
                    // is specific to this signal. The whole pair is null without a listener.
                    val special: Pair<Drawable?, Boolean>? =
                        listener?.let {
                            specialTraffic(
                                id,
                                (rails.signalDevice ?: ""),
                                navText,
                                qualifier,
                                it.context
                            )
                        }
                    getIsTextInImage(rails.qualifier)

                    // Picks how to render using the special drawable. AB draws the device text in
                    // black on it, while Ce/Kr/Vj/Odd and Př/OPř ignore it and use the
                    // temporary-text renderers. Qualifiers 0121, 0108 and the listed type-8 names
                    // draw it alone at fixed sizes, and 0123 draws the channel text extracted from
                    // the device. Other cases give null so SignalImages supplies the image below.
                    val sp = special?.first
                    val img =
                        if (sp != null) {
                            val brush = Paint().apply {
                                color = Color.WHITE
                                textSize = 40.0f
                                typeface = Typeface.DEFAULT_BOLD
                            }

                            if (navText == "AB") {
                                brush.color = Color.BLACK
                                brush.textSize = 34.0f

                                createBitmap(200, 75).also {
                                    Canvas(it).apply {
                                        sp.setBounds(0, 0, 200, 75)
                                        sp.draw(this)

                                        val textBounds = android.graphics.Rect()
                                        brush.getTextBounds(
                                            nav,
                                            0,
                                            nav.length,
                                            textBounds
                                        )
                                        val x = (200 - textBounds.width()) / 2f
                                        val y = (75 + textBounds.height()) / 2f
                                        drawText(nav, x, y, brush)
                                    }
                                }
                            } else if (
                                navText in listOf("Ce", "Kr", "Vj", "Odd")
                            ) {
                                nav.toTemporaryText()
                            } else if (navText in listOf("Př", "OPř")) {
                                nav.toTemporaryText2()
                            } else if (qualifier == "0121") {
                                createBitmap(100, 121).also {
                                    Canvas(it).apply {
                                        sp.setBounds(0, 0, 100, 121)
                                        sp.draw(this)
                                    }
                                }
                            } else if (qualifier == "0123") {
                                // Example: "Přep. kanál. sk. 12" becomes "12", which is drawn on
                                // the drawable at 55 pixels.
                                val noc = nav.removePrefix("Přep. kanál. sk.").trim()
                                SignalImages.getSpeedometerImage2(
                                    sp,
                                    noc,
                                    textSizeCust = 55.0f
                                )
                            } else if (id == "8" && nav == "Konec GSM-R") {
                                createBitmap(150, 100).also {
                                    Canvas(it).apply {
                                        sp.setBounds(0, 0, 150, 100)
                                        sp.draw(this)
                                    }
                                }
                            } else if (id == "8") {
                                when (nav) {
                                    "VZ 5" -> createBitmap(100, 133).also {
                                        Canvas(it).apply {
                                            sp.setBounds(0, 0, 100, 133)
                                            sp.draw(this)
                                        }
                                    }

                                    "VZ 7" -> createBitmap(100, 133).also {
                                        Canvas(it).apply {
                                            sp.setBounds(0, 0, 100, 133)
                                            sp.draw(this)
                                        }
                                    }

                                    "VZ Př" -> createBitmap(100, 133).also {
                                        Canvas(it).apply {
                                            sp.setBounds(0, 0, 100, 133)
                                            sp.draw(this)
                                        }
                                    }

                                    "VZ Hl" -> createBitmap(100, 133).also {
                                        Canvas(it).apply {
                                            sp.setBounds(0, 0, 100, 133)
                                            sp.draw(this)
                                        }
                                    }

                                    "Bez VZ" -> createBitmap(100, 133).also {
                                        Canvas(it).apply {
                                            sp.setBounds(0, 0, 100, 133)
                                            sp.draw(this)
                                        }
                                    }

                                    else -> {
                                        // For other type-8 names, the drawable is drawn only when
                                        // specialTraffic found a specific one. The fallback point
                                        // drawable yields null here.
                                        if (special?.second == true) {
                                            createBitmap(150, 100).also {
                                                Canvas(it).apply {
                                                    sp.setBounds(0, 0, 150, 100)
                                                    sp.draw(this)
                                                }
                                            }
                                        } else {
                                            null
                                        }
                                    }
                                }
                            } else if (qualifier == "0108") {
                                createBitmap(100, 120).also {
                                    Canvas(it).apply {
                                        sp.setBounds(0, 0, 100, 120)
                                        sp.draw(this)
                                    }
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }

                    // A record with no qualifier never uses a drawn image.
                    val dr =
                        if (((rails.qualifier ?: "").isEmpty())) {
                            null
                        } else {
                            img
                        }

                    // Qualifiers mapped to ID_TEXT_ONLY show the device text only. Unknown
                    // qualifiers count as ID_UNSPECIFIED and take the image path.
                    when (SignalImages.qualifierTypes[(rails.qualifier ?: "")] ?: SignalImageType.ID_UNSPECIFIED) {
                        SignalImageType.ID_TEXT_ONLY -> {
                            images.add(StationImage(null, nav))
                        }
                        else -> {
                            // A drawn image takes priority. Otherwise SignalImages builds one from
                            // the qualifier and device text.
                            val img2 = dr ?: SignalImages.get(
                                rails.qualifier ?: "",
                                nav,
                                listener
                            )
                            // signals with their own drawable show no text beside it
                            val ttpName = if (special?.second == true) "" else nav
                            // An empty qualifier still adds an entry, but as text only.
                            if ((rails.qualifier ?: "").isEmpty()) {
                                images.add(StationImage(null, ttpName))
                            } else {
                                images.add(StationImage(img2, ttpName))
                            }
                        }
                    }
                }
            }
        }
    }

    // Each allowed record with a qualifier adds its SignalImages bitmap when one is returned.
    // Qualifier "0813" also adds a text entry. The combined note from getNoteIfDelic follows as
    // one text entry when it is not empty.
    if (isElRailSignal()) {
        elRailSignal?.records?.forEach { elRail ->
            if (listOfForbiddenQualifiers.contains(elRail.qualifier)) {
            } else {
                elRail.qualifier?.let {
                    SignalImages.get(it, "", listener)?.let { bit ->
                        images.add(StationImage(bit, ""))
                    }
                    if (it == "0813") {
                        images.add(StationImage(null, "INDIKÁTOR"))
                    }
                }
            }
        }
        val dataDelic = getNoteIfDelic(listOfForbiddenQualifiers)
        if (dataDelic.isNotEmpty()) {
            images.add(StationImage(null, dataDelic))
        }
    }

    // These three checks apply only when nothing was added and isBookedTrains is true. An empty
    // list is returned only if the point is SPO, clearSignalNotes is set and spoRecords is
    // non-empty. Failing any one check logs the point and throws. With isBookedTrains false, an
    // empty list is returned as is.
    if ((images.isEmpty()) && (isBookedTrains)) {
        if (isSPO()) {
        } else {
            Log.d("Build_row", " point: $kmPos typ: $typPoint " + " is spo FALSE")
            throw NoPointImagesException("")
        }
    }
    if ((images.isEmpty()) && (isBookedTrains)) {
        if (clearSignalNotes) {
        } else {
            Log.d("Build_row", " point: $kmPos typ: $typPoint" + " is spo FORBIDDEN")
            throw NoPointImagesException("")
        }
    }
    if ((images.isEmpty()) && (isBookedTrains)) {
        if (spoRecords.isEmpty()) {
            Log.d("Build_row", " point: $kmPos typ: $typPoint " + " is spoRecords isEmpty")
            throw NoPointImagesException("")
        }
    }

    return images
}

// Returns the drawable of a special signal and whether a dedicated drawable was found.
private fun specialTraffic(
    id: String,
    nav: String,
    navText: String,
    qualifier: String,
    context: Context
): Pair<Drawable?, Boolean> {
    // Matches navText first, then the qualifier, then type "8" combined with the device text. A
    // match returns its drawable with true. No match returns the generic point drawable with
    // false, which callers use to decide whether to draw it or show the device text.
    return when (navText) {
        "Ce", "Kr", "Vj", "Odd" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_1), true)
        "Př", "OPř" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_4), true)
        "AB" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_3), true)
        else -> when {
            qualifier == "0108" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_42), true)
            qualifier == "0109" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_43), true)
            qualifier == "0121" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_13), true)
            qualifier == "0123" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_10), true)
            qualifier == "0702" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_41), true)
            id == "8" && nav == "VZ 5" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_5), true)
            id == "8" && nav == "VZ 7" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_6), true)
            id == "8" && nav == "VZ Př" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_7), true)
            id == "8" && nav == "VZ Hl" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_8), true)
            id == "8" && nav == "Bez VZ" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_9), true)
            id == "8" && nav == "Konec GSM-R" -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_11), true)
            id == "8" && nav.startsWith("Prep. kanál.") -> Pair(DrawableLoader.load(context, R.drawable.ttp_id_10), true)
            else -> Pair(DrawableLoader.load(context, R.drawable.point), false)
        }
    }
}

/**
 * Same mapping as getSpeedometerValue: one signal field per speedometer type, with "" for a
 * missing signal, a null field or another type.
 */
fun Point.getValueByType(speedometerType: SpeedometerType): String {
    if (!isSpeedometer()) return ""

    return when (speedometerType) {
        SpeedometerType.SPEEDOMETER_N_UP -> speedSignal?.signalH
            ?: ""
        SpeedometerType.SPEEDOMETER_N_UP_18 -> speedSignal?.signalH18
            ?: ""
        SpeedometerType.SPEEDOMETER_N_DOWN -> speedSignal?.signalD
            ?: ""
        SpeedometerType.SPEEDOMETER_NS -> speedSignal?.signalNS
            ?: ""
        else -> ""
    }
}

/**
 * True when either coordinate is missing, which is exactly when the speedometer properties return
 * null for a point that has a speed signal.
 */
fun Point.gpsNotSet(): Boolean {
    return latitude == null || longitude == null
}

/**
 * Returns false at the first of the point's qualifiers found in the forbidden list, after logging
 * the whole qualifier collection. An empty qualifier collection is always allowed.
 */
fun Point.isAllowedToDisplay(forbiddenQualifiers: List<String>): Boolean {
    val qualifiers = this.qualifiers
    qualifiers.forEach { _qualifier ->
        if (forbiddenQualifiers.contains(_qualifier)) {
            Log.d("Qualifier", "$qualifiers forbid")
            return false
        }
    }
    return true
}

fun Point.isElRailSignal(): Boolean {
    return this.elRailSignal != null
}

fun Point.isNotAllowedToDisplay(forbiddenQualifiers: List<String>): Boolean {
    return !isAllowedToDisplay(forbiddenQualifiers)
}

/**
 * The crossing's kind is one the display filters leave out.
 */
fun RailCross.isNotOp(forbiddenQualifiers: List<String>): Boolean {
    return forbiddenQualifiers.contains(qualifier)
}

/**
 * The point carries nothing to show: no speed or rail signal, no electric-rail signal, crossing,
 * tunnel or SPO record.
 */
fun Point.isEmpty(): Boolean {
    // isRailCross counts only crossings with qualifier "0701" or "0704", so a point whose crossing
    // has another qualifier can still count as empty here.
    return !isSpeedometer() && !isRailSignal() && !isElRailSignal() && !isRailCross() && !isTunnel() && !isSPO()
}

fun Point.isNotEmpty(): Boolean {
    return !isEmpty()
}

/**
 * Exact, case-sensitive string comparison; a null typPoint never matches a non-null type.
 */
fun Point.isPointType(type: String): Boolean {
    return typPoint == type
}

/**
 * True only when signalR is non-empty and not exactly "()". Example: "60" gives true, while "",
 * null and "()" give false. A point without a speed signal gives false.
 */
fun Point.isRSpeedometerFilled(): Boolean {
    return speedSignal?.let {
        var isWorkingRule900 = false
        if ((it.signalR ?: "").isNotEmpty()) {
            isWorkingRule900 = true
        }
        if ((it.signalR ?: "") == "()") {
            isWorkingRule900 = false
        }
        return@let isWorkingRule900
    } ?: false
}

/**
 * Only qualifiers "0701" and "0704" count, and only when a crossing object is present. The "0702"
 * and "0703" cases drawn in getTTPImagesWithText do not make this true.
 */
fun Point.isRailCross(): Boolean {
    if (this.railCross != null) {
        if (this.qualifier == "0701") {
            return true
        }
        if (this.qualifier == "0704") {
            return true
        }
    }
    return false
}

/**
 * A null or empty rail-signal list both count as no rail signal.
 */
fun Point.isRailSignal(): Boolean {
    return railSignalList?.isNotEmpty() ?: false
}

/**
 * Depends only on the point's isSpoToDisplay flag.
 */
fun Point.isSPO(): Boolean {
    val globalData = EtdApp.globalFlag
    return this.isSpoToDisplay
}

fun Point.isSpeedometer(): Boolean {
    return speedSignal != null
}

/**
 * A point without a speed signal counts as set, as does any type other than the four handled ones.
 * Otherwise the result is whether the chosen value is non-empty; a null field also counts as set
 * through the final fallback.
 */
fun Point.isSpeedometerSet(speedometerType: SpeedometerType): Boolean {
    if (isSpeedometer()) {
        return if ((speedSignal?.signalR ?: "").isNotEmpty()) { //PRVNE KONTROLUJE ZDA JE NASTAVENEJ RYCHLOMER R A TEPRVE ONDA PROCHAZI OSTATNIMI
            true
        } else speedometerType.let {
            when (it) {
                SpeedometerType.SPEEDOMETER_N_UP -> speedSignal?.signalH?.isNotEmpty()
                SpeedometerType.SPEEDOMETER_N_UP_18 -> speedSignal?.signalH18?.isNotEmpty()
                SpeedometerType.SPEEDOMETER_N_DOWN -> speedSignal?.signalD?.isNotEmpty()
                SpeedometerType.SPEEDOMETER_NS -> speedSignal?.signalNS?.isNotEmpty()
                else -> null
            }
        } ?: true
    }
    return true
}

/**
 * Checks run in order. A missing speed signal or an empty chosen value gives false, and a chosen
 * value that is not forbidden gives true. Otherwise the value is forbidden and a fallback chain
 * decides. For NS, a set sectionNS flag gives false at once. Without it, NS, H18, H and D must all
 * be forbidden for false. N_UP_18 checks H18, H and D; N_UP checks H and D; N_DOWN checks D. A
 * null field anywhere in a chain ends it, and the result is true.
 */
fun Point.isSpeedometerSet2(speedometerType: SpeedometerType): Boolean {
    val rychlomer: SpeedSignal = speedSignal ?: return false
    val isSectionNS = rychlomer.sectionNS ?: false

    if (!isValueFilled(speedometerType)) {
        return false
    }

    if (this
        .getValueByType(speedometerType)
        .isForbiddenValue().not()
    ) {
        return true
    }

    // At this point the chosen NS value is known to be forbidden, so a point in an NS section
    // returns false without looking at the other signals.
    if (speedometerType == SpeedometerType.SPEEDOMETER_NS && isSectionNS) {
        rychlomer.signalNS?.let {
            if (it.isForbiddenValue()) {
                return false
            }
        }
    }

    if (speedometerType == SpeedometerType.SPEEDOMETER_NS) {
        rychlomer.signalNS?.let {
            if (it.isForbiddenValue()) {
                rychlomer.signalH18?.let {
                    if (it.isForbiddenValue()) {
                        rychlomer.signalH?.let {
                            if (it.isForbiddenValue()) {
                                rychlomer.signalD?.let {
                                    if (it.isForbiddenValue()) {
                                        return false
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP_18) {
        rychlomer.signalH18?.let {
            if (it.isForbiddenValue()) {
                rychlomer.signalH?.let {
                    if (it.isForbiddenValue()) {
                        rychlomer.signalD?.let {
                            if (it.isForbiddenValue()) {
                                return false
                            }
                        }
                    }
                }
            }
        }
    }

    // Example: N_UP with a forbidden H and a D that is not forbidden falls through to true; if D
    // is also forbidden, the result is false.
    if (speedometerType == SpeedometerType.SPEEDOMETER_N_UP) {
        rychlomer.signalH?.let {
            if (it.isForbiddenValue()) {
                rychlomer.signalD?.let {
                    if (it.isForbiddenValue()) {
                        return false
                    }
                }
            }
        }
    }

    if ((speedometerType == SpeedometerType.SPEEDOMETER_N_DOWN)) {
        rychlomer.signalD?.let {
            if (it.isForbiddenValue()) {
                return false
            }
        }
    }

    return true
}

fun Point.isTunnel(): Boolean {
    return tunnelXML != null
}

/**
 * False without a speed signal, for a type other than the four handled ones, or when the chosen
 * field is null or empty.
 */
fun Point.isValueFilled(speedometerType: SpeedometerType): Boolean {
    if (!isSpeedometer()) return false

    val signalValue = when (speedometerType) {
        SpeedometerType.SPEEDOMETER_N_UP -> speedSignal?.signalH
        SpeedometerType.SPEEDOMETER_N_UP_18 -> speedSignal?.signalH18
        SpeedometerType.SPEEDOMETER_N_DOWN -> speedSignal?.signalD
        SpeedometerType.SPEEDOMETER_NS -> speedSignal?.signalNS
        else -> null
    }

    return !signalValue.isNullOrEmpty()
}
