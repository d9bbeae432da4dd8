package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <TTP>; its fields are not read yet (no $$TypeAdapter). */
public final class TTP {
}
