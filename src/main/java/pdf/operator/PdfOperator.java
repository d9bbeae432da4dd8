/*
 * Represents a content-stream operator by its name and interns most instances in a process-wide
 * ConcurrentHashMap, so equal names share one object. ID and BI get a new instance on every call,
 * so their mutable handler and data fields are never shared through the cache.
 */
package pdf.operator;

import com.tom_roush.pdfbox.cos.COSDictionary;

import java.util.concurrent.ConcurrentHashMap;

public final class PdfOperator {
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
    public final String name;
    public COSDictionary handler;
    public byte[] data;

    public PdfOperator(String string) {
        this.name = string;
        // Names beginning with / are rejected with IllegalArgumentException, including names
        // passed to of, before anything is cached.
        if (string.startsWith("/")) {
            throw new IllegalArgumentException("Operators are not allowed to start with / '" + string + "'");
        }
    }

    // "ID" and "BI" always get a fresh instance; every other operator is shared through the cache
    public static PdfOperator of(String string) {
        if (!string.equals("ID") && !"BI".equals(string)) {
            ConcurrentHashMap concurrentHashMap = CACHE;
            PdfOperator pdfOperator = (PdfOperator)concurrentHashMap.get(string);
            if (pdfOperator == null) {
                pdfOperator = new PdfOperator(string);
                // putIfAbsent returns the earlier value when another thread stored one first, and
                // that shared instance is then used. A null result means this instance was stored,
                // and it is read back from the map.
                pdfOperator = (PdfOperator)concurrentHashMap.putIfAbsent((Object)string, (Object)pdfOperator);
                if (pdfOperator == null) {
                    pdfOperator = (PdfOperator)concurrentHashMap.get((Object)string);
                }
            }
            return pdfOperator;
        }
        return new PdfOperator(string);
    }

    @Override
    public final String toString() {
        return new StringBuilder("PDFOperator{").append(this.name).append("}").toString();
    }
}
