package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <TTPList>; its fields are not read yet (no $$TypeAdapter). */
public final class TTPList {
}
