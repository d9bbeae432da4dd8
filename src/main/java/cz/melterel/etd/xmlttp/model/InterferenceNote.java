/*
 * Empty type: a note element is recorded by its presence alone, and none of its content is kept.
 */
package cz.melterel.etd.xmlttp.model;

public final class InterferenceNote {
}
