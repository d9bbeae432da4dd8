/*
 * Each adapter fills its type by putting lambdas into the binder maps of ElementAdapter in init,
 * and fromXml then calls them by attribute or tag name. A nested element is read through the
 * adapter that the config holds for its class, so reading a TrackSection goes down through Track
 * and TimetableEntry. Repeated children are added with plusChild in document order. A single child
 * is assigned, so a later one replaces an earlier one.
 */
package cz.melterel.etd.xmlttp.model

/*
 * The TikXml adapters of the route's elements (TrackSection > Track > TimetableEntry > Station /
 * Point / TTP), of the TTP list and of the shared notes, way brakes and trains, under the names TikXml looks them
 * up by (<type>$$TypeAdapter).
 */

class `TrackSection$$TypeAdapter` : ElementAdapter<TrackSection>(::TrackSection) {
    init {
        attributeBinders["TrackSectionName"] = { v, s -> v.lineName = s }
        attributeBinders["LineMoveDirection"] = { v, s -> v.lineMoveDirection = s }
        attributeBinders["NumberOfTracks"] = { v, s -> v.numberOfTracks = s }
        attributeBinders["D3"] = { v, s -> v.d3 = s }
        // Each Track child is added to the end of the list. plusChild creates the list if it is
        // still null.
        childElementBinders["Track"] = { v, r, c -> v.trackList = v.trackList.plusChild(r.read(c, Track::class.java)) }
    }
}

class `Track$$TypeAdapter` : ElementAdapter<Track>(::Track) {
    init {
        attributeBinders["TrackName"] = { v, s -> v.trackName = s }
        // Parses leniently: "3" gives 3, while "" or "3a" gives null instead of failing the read.
        attributeBinders["TrackOrder"] = { v, s -> v.trackOrder = s.toIntOrNull() }
        attributeBinders["TrackType"] = { v, s -> v.trackType = s }
        attributeBinders["NextTrackName"] = { v, s -> v.nextTrackName = s }
        childElementBinders["TimetableEntry"] = { v, r, c ->
            v.timetableEntry = v.timetableEntry.plusChild(r.read(c, TimetableEntry::class.java))
        }
    }
}

class `Station$$TypeAdapter` : ElementAdapter<Station>(::Station) {
    init {
        attributeBinders["SR70"] = { v, s -> v.SR70 = s }
        attributeBinders["Name"] = { v, s -> v.name = s }
        attributeBinders["Qualifier"] = { v, s -> v.qualifier = s }
        attributeBinders["Arrival"] = { v, s -> v.arrival = s }
        attributeBinders["Departure"] = { v, s -> v.departure = s }
        attributeBinders["TimeStay"] = { v, s -> v.timeStay = s }
        attributeBinders["Track"] = { v, s -> v.track = s }
        attributeBinders["BrakePercentsId"] = { v, s -> v.brakePercentsId = s }
        // Assigned, not added, so a second Trains element replaces the first.
        childElementBinders["Trains"] = { v, r, c -> v.trains = r.read(c, Trains::class.java) }
    }
}

class `Train$$TypeAdapter` : ElementAdapter<Train>(::Train) {
    init {
        attributeBinders["TrainNumber"] = { v, s -> v.trainNumber = s }
    }
}

class `Point$$TypeAdapter` : ElementAdapter<Point>(::Point) {
    init {
        attributeBinders["kmPos"] = { v, s -> v.kmPos = s }
        // Accepts a decimal comma: "50,08" becomes 50.08. An unparsable value leaves null.
        attributeBinders["GPSLatitude"] = { v, s -> v.latitude = s.toDoubleOrNullComma() }
        attributeBinders["GPSLongitude"] = { v, s -> v.longitude = s.toDoubleOrNullComma() }
        attributeBinders["Name"] = { v, s -> v.name = s }
        attributeBinders["TypPoint"] = { v, s -> v.typPoint = s }
        // Sets the single qualifier and also adds it to qualifiers, which Point starts as an empty
        // list.
        attributeBinders["Qualifier"] = { v, s ->
            v.qualifier = s
            v.qualifiers = v.qualifiers.plusChild(s)
        }
        // toBoolean is true only for "true" in any letter case, so "1" or "yes" gives false.
        attributeBinders["IsStationPoint"] = { v, s -> v.setStationPoint(s.toBoolean()) }
        attributeBinders["DisplaySpeed"] = { v, s -> v.displaySpeed = s.toBoolean() }
        // RailCross, SpeedSignal, ELRailSignal and Tunnel each keep only the last element of their
        // tag.
        childElementBinders["RailCross"] = { v, r, c -> v.railCross = r.read(c, RailCross::class.java) }
        childElementBinders["SpeedSignal"] = { v, r, c -> v.speedSignal = r.read(c, SpeedSignal::class.java) }
        childElementBinders["ELRailSignal"] = { v, r, c -> v.elRailSignal = r.read(c, ELRailSignal::class.java) }
        // Point gives railSignalList no initial list, so it stays null until the first RailSignal.
        childElementBinders["RailSignal"] = { v, r, c ->
            v.railSignalList = v.railSignalList.plusChild(r.read(c, RailSignal::class.java))
        }
        childElementBinders["Tunnel"] = { v, r, c -> v.tunnelXML = r.read(c, TunnelXML::class.java) }
        // An SPO record at the point (the point is then an SPO point); its ids go to the side panel unless isSidePanel is false.
        childElementBinders["SPOList"] = { v, r, c ->
            val spo = r.read(c, SPOList::class.java)
            v.spoList = v.spoList.plusChild(spo)
            v.isSpoToDisplay = true
            if (spo.isSidePanel != false) {
                // Null record values are dropped: a missing single with start "A" and end "B" adds
                // "A" and "B". A null isSidePanel counts as true, and + builds a new list instead
                // of changing the old one.
                v.spoListSidePanel = v.spoListSidePanel + listOfNotNull(spo.spoRecordSingle, spo.spoRecordStart, spo.spoRecordEnd)
            }
        }
    }
}

class `RailCross$$TypeAdapter` : ElementAdapter<RailCross>(::RailCross) {
    init {
        attributeBinders["Name"] = { v, s -> v.name = s }
        attributeBinders["Qualifier"] = { v, s -> v.qualifier = s }
    }
}

class `TTPList$$TypeAdapter` : ElementAdapter<TTPList>(::TTPList) {
    init {
        // The TTP entries are kept in document order.
        childElementBinders["TTP"] = { v, r, c -> v.ttps = v.ttps.plusChild(r.read(c, TTP::class.java)) }
    }
}

class `TTP$$TypeAdapter` : ElementAdapter<TTP>(::TTP) {
    init {
        attributeBinders["Value"] = { v, s -> v.value = s }
        attributeBinders["TrackSectionName"] = { v, s -> v.trackSectionName = s }
        // TTPTAB3a and TTPTAB3b children go into two separate lists, in the order they appear.
        childElementBinders["TTPTAB3a"] = { v, r, c -> v.ttptaB3a = v.ttptaB3a.plusChild(r.read(c, TTPTAB3a::class.java)) }
        childElementBinders["TTPTAB3b"] = { v, r, c -> v.ttptaB3b = v.ttptaB3b.plusChild(r.read(c, TTPTAB3b::class.java)) }
    }
}

class `Notes$$TypeAdapter` : ElementAdapter<Notes>(::Notes) {
    init {
        childElementBinders["Note"] = { v, r, c -> v.noteList = v.noteList.plusChild(r.read(c, Note::class.java)) }
    }
}

class `Note$$TypeAdapter` : ElementAdapter<Note>(::Note) {
    init {
        attributeBinders["Id"] = { v, s -> v.id = s }
        attributeBinders["Text"] = { v, s -> v.text = s }
    }
}

class `WayBrakes$$TypeAdapter` : ElementAdapter<WayBrakes>(::WayBrakes) {
    init {
        childElementBinders["WayBrake"] = { v, r, c -> v.wayBrakeList = v.wayBrakeList.plusChild(r.read(c, WayBrake::class.java)) }
    }
}

/*
 * Elements whose content the app does not read yet: their adapters only step over the content,
 * as the processor's adapter of a type without mapped fields does.
 */
class `EVs$$TypeAdapter` : ElementAdapter<EVs>(::EVs)

/**
 * With no binders, the first attribute, child or text fails the read when exceptionOnUnreadXml is
 * on.
 */
class `EVIds$$TypeAdapter` : ElementAdapter<EVIds>(::EVIds)

class `EVFunctions$$TypeAdapter` : ElementAdapter<EVFunctions>(::EVFunctions)

class `Language$$TypeAdapter` : ElementAdapter<Language>(::Language)

class `TextHandles$$TypeAdapter` : ElementAdapter<TextHandles>(::TextHandles)

class `TrainParameter$$TypeAdapter` : ElementAdapter<TrainParameter>(::TrainParameter)
