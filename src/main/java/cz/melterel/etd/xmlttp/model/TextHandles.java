package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <TextHandles>; its fields are not read yet (no $$TypeAdapter). */
public final class TextHandles {
}
