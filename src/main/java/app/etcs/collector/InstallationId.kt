/*
 * Pairs a nullable fid and authToken; data class equality compares both.
 */
package app.etcs.collector

data class InstallationId(val fid: String?, val authToken: String?) {
    override fun toString(): String {
        return "FirebaseInstallationId(fid=" + this.fid + ", authToken=" + this.authToken + ')'
    }
}
