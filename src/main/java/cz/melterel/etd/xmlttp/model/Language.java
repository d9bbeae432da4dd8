package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Language>; its fields are not read yet (no $$TypeAdapter). */
public final class Language {
}
