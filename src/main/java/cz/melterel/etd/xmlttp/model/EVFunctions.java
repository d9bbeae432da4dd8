package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <EVFunctions>; its fields are not read yet (no $$TypeAdapter). */
public final class EVFunctions {
}
