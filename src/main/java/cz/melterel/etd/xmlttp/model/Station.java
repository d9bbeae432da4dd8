package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Station>; its fields are not read yet (no $$TypeAdapter). */
public final class Station {
}
