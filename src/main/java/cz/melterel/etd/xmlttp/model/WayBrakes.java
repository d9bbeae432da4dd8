package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <WayBrakes>; its fields are not read yet (no $$TypeAdapter). */
public final class WayBrakes {
}
