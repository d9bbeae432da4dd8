package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <TrackSection>; its fields are not read yet (no $$TypeAdapter). */
public final class TrackSection {
}
