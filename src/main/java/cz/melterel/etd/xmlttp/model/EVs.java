package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <EVs>; its fields are not read yet (no $$TypeAdapter). */
public final class EVs {
}
