package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Notes>; its fields are not read yet (no $$TypeAdapter). */
public final class Notes {
}
