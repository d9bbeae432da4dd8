package text.fonts

import cache.PdfBinding

/** The typeface state of a paragraph: its resolver and the chain of typefaces still loading. */
class AppRepository(val resolver: TypefaceResolver) {
    var typefaceCache: PdfBinding? = null
}
