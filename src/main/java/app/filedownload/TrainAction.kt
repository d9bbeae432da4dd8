package app.filedownload

/** What a found train's button opens: its PDF (SPO) or its XML by PA ident. */
enum class TrainAction {
    SPO, PA_IDENT;

    companion object {
        /** FileKind's names of the same two actions. */
        @JvmField val PDF = SPO
        @JvmField val XML = PA_IDENT
    }
}

/** TrainAction under the name the found train's PDF and XML buttons use (FileKind.PDF, FileKind.XML). */
typealias FileKind = TrainAction
