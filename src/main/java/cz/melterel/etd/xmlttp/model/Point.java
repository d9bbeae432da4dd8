package cz.melterel.etd.xmlttp.model;

/** Timetable XML element <Point>; its fields are not read yet (no $$TypeAdapter). */
public final class Point {
}
