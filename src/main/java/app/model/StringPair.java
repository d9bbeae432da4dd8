/*
 * Mutable pair of public strings; both start null until assigned.
 */
package app.model;

public final class StringPair {
   public String first;
   public String second;
}
