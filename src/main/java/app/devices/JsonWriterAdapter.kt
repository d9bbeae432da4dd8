/*
 * The constructor picks one target: a JsonBuffer for the print methods, or the settings view model
 * when the radio group is bound. Print methods append at buffer.pos, reserving space through
 * ensureCapacity before they write. beginGroup raises skipNext and nextItem and nextEntry clear
 * it, while endGroup and printSpace do nothing.
 */
package app.devices

import app.databinding.SettingsFragment
import app.escape.JsonEscapeTable
import app.json.JsonBuffer
import app.listeners.SettingsCheckedListener
import cz.melterel.etd.main.fragments.settings.viewmodel.SettingsFragmentViewModel

/**
 * Either writes JSON tokens into a [JsonBuffer], or binds the "hranice pro navrat"
 * radio group of the settings screen to a [SettingsFragmentViewModel].
 *
 * Not thread-safe.
 */
open class JsonWriterAdapter {
    /**
     * Every print method casts this to JsonBuffer, so on an instance built from a settings
     * fragment they throw ClassCastException.
     */
    val target: Any
    var skipNext = false

    constructor(buffer: JsonBuffer) {
        this.target = buffer
        skipNext = true
    }

    constructor(fragment: SettingsFragment, viewModel: SettingsFragmentViewModel) {
        this.target = viewModel
        val radioGroup = fragment.displaySettings.hraniceProNavratGroup
        val yes = fragment.displaySettings.hraniceProNavratYes
        val no = fragment.displaySettings.hraniceProNavratNo

        radioGroup.setOnCheckedChangeListener(SettingsCheckedListener(1, this))

        // load init state
        val isOn = viewModel.settingsSources.preferences().prefs.getBoolean("stg_hranice_pro_navrat", false)
        // A missing key reads as off. skipNext is raised before each programmatic check, as in the
        // other settings binders.
        if (isOn) {
            skipNext = true
            yes.isChecked = true
        } else {
            skipNext = true
            no.isChecked = true
        }
    }

    open fun beginGroup() {
        skipNext = true
    }

    open fun nextItem() {
        skipNext = false
    }

    open fun nextEntry() {
        skipNext = false
    }

    /**
     * Byte, Int and Short values are widened to Long and written as their decimal text, so -5
     * becomes "-5".
     */
    open fun print(value: Byte) {
        val buffer = target as JsonBuffer
        buffer.write(value.toLong().toString())
    }

    open fun print(value: Char) {
        val buffer = target as JsonBuffer
        buffer.ensureCapacity(buffer.pos, 1)
        (buffer.buf as CharArray)[buffer.pos++] = value
    }

    open fun print(value: Int) {
        val buffer = target as JsonBuffer
        buffer.write(value.toLong().toString())
    }

    open fun print(value: Long) {
        val buffer = target as JsonBuffer
        buffer.write(value.toString())
    }

    open fun print(value: String) {
        (target as JsonBuffer).write(value)
    }

    open fun print(value: Short) {
        val buffer = target as JsonBuffer
        buffer.write(value.toLong().toString())
    }

    /** Writes [value] in double quotes, escaping the characters marked in [JsonEscapeTable]. */
    open fun printQuoted(value: String) {
        val buffer = target as JsonBuffer
        // Fast path: reserve the raw length plus two quotes and copy the value right after the
        // opening quote. For a 3-char value at pos 10, the quote goes to 10, the text to 11–13,
        // the closing quote to 14, and pos ends at 15.
        buffer.ensureCapacity(buffer.pos, value.length + 2)
        val chars = buffer.buf as CharArray
        val start = buffer.pos
        val first = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, first, 0, length)
        val end = length + first
        var index = first
        while (index < end) {
            val ch = chars[index]
            val markers = JsonEscapeTable.markers
            // Characters whose code lies beyond the marker table, or that are marked 0, stay as
            // copied.
            if (ch.code >= markers.size || markers[ch.code].toInt() == 0) {
                index++
                continue
            }
            // A character needs escaping: rewrite the rest of the value one character at a time.
            var pos = index
            // i maps the buffer index back into value. With first 11 and index 12, rewriting
            // starts at value[1] and writes from pos 12 over the raw copy.
            for (i in index - first until value.length) {
                buffer.ensureCapacity(pos, 2)
                val c = value[i]
                val escapeMarkers = JsonEscapeTable.markers
                val marker = if (c.code < escapeMarkers.size) escapeMarkers[c.code].toInt() else 0
                // Marker 1 takes the full replacement text from JsonEscapeTable.escapes. Any other
                // non-zero marker is written as a backslash followed by the marker itself as a
                // character.
                if (marker == 1) {
                    val escaped = JsonEscapeTable.escapes[c.code]!!
                    buffer.ensureCapacity(pos, escaped.length)
                    escaped.toCharArray(buffer.buf as CharArray, pos, 0, escaped.length)
                    pos += escaped.length
                    buffer.pos = pos
                } else if (marker != 0) {
                    val out = buffer.buf as CharArray
                    out[pos] = '\\'
                    out[pos + 1] = marker.toChar()
                    pos += 2
                    buffer.pos = pos
                } else {
                    (buffer.buf as CharArray)[pos] = c
                    pos++
                }
            }
            buffer.ensureCapacity(pos, 1)
            (buffer.buf as CharArray)[pos] = '"'
            buffer.pos = pos + 1
            return
        }
        // Nothing needed escaping, so the closing quote goes right after the copied text.
        chars[end] = '"'
        buffer.pos = end + 1
    }

    open fun endGroup() {}

    open fun printSpace() {}
}
