package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Train>; its fields are not read yet (no $$TypeAdapter). */
public final class Train {
}
