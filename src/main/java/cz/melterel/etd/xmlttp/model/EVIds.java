package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <EVIds>; its fields are not read yet (no $$TypeAdapter). */
public final class EVIds {
}
