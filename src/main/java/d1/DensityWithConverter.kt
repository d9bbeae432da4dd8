package d1

import e1.a_2

data class DensityWithConverter(
    val density: Float,
    val fontScale: Float,
    val converter: a_2,
) : b_2 {
    override fun a(): Float {
        return density
    }

    override fun t(): Float {
        return fontScale
    }

    /**
     * Packs converter.a(f) together with the constant 4294967296L.
     */
    override fun y(f: Float): Long = Za.a_2.X(converter.a(f), 4294967296L)

    override fun H(l: Long): Float {
        // Throws IllegalStateException unless the unit part of l equals that same constant.
        check(n_2.a(m_2.b(l), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.b(m_2.c(l))
    }
}
