/*
 * A checked exception type with no members beyond those of Exception.
 */
package pdf.error;

public final class PdfEngineException
extends Exception {
}
