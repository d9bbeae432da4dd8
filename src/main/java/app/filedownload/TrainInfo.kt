/*
 * Instances compare and hash by PAIdent alone, so two with equal PAIdent, both null included, are
 * equal and share a hash; toString prints a fixed TransactionId text.
 */
package app.filedownload

class TrainInfo(
    val PAIdent: String?
) {
    override fun hashCode(): Int {
        return (PAIdent?.hashCode() ?: 0) * 31 + "xxx".hashCode()
    }

    override fun toString(): String {
        return "TrainInfo(PAIdent=$PAIdent, TransactionId=xxx)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrainInfo) return false

        if (PAIdent != other.PAIdent) return false
        if ("xxx" != "xxx") return false

        return true
    }
}
