package cz.melterel.etd.model.openid

import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.tasks2.DelegatingRunnable
import com.auth0.android.jwt.JWT
import com.google.gson.JsonParser
import app.gps2.CompanyRepository
import cz.melterel.etd.model.evmerio.SZRepository
import cz.melterel.etd.model.network.NetworkResult
import cz.melterel.etd.launch.JWTLoginActivity
import cz.melterel.etd.model.database.tables.UserEntity
import cz.melterel.etd.model.logger.Logger
import cz.melterel.etd.model.repositories.UserRepo
import cz.melterel.etd.model.repositories.interfaces.IETDRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The JWT sign-in behind the login screen: it shows the sign-in page named by the JWT config in a WebView,
 * takes the access code that the page sends to the config's redirect address, exchanges it for a JWT and
 * stores the user from the token's claims. A refused code is shown with the server's message and can be
 * tried again.
 */
class JWTLoginHelper(
    private val activity: JWTLoginActivity,
    private val repository: IETDRepository,
    private val userRepo: UserRepo,
    private val szRepository: SZRepository,
    private val companyRepository: CompanyRepository,
) {
    private var config: ConfigBody? = null
    private var webView: WebView? = null

    fun start(webView: WebView) {
        this.webView = webView
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleRedirect(request.url.toString())

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = handleRedirect(url)
        }
        activity.lifecycleScope.launch {
            try {
                config = repository.getJWTConfig()
                showLoginPage()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.e(TAG, "JWT config: ${e.message}")
                activity.showMessage("Přihlašovací stránku se nepodařilo načíst: ${errorMessage(e)}")
            }
        }
    }

    /** Loads the sign-in page afresh; a previous session's cookies would otherwise sign it in again. */
    fun showLoginPage() {
        @Suppress("UNCHECKED_CAST")
        CookieManager.getInstance().removeAllCookies(LoginResultCallback() as ValueCallback<Boolean>)
        val url = config?.loginUrl ?: return
        Logger.i(TAG, "Loading login page $url")
        webView?.loadUrl(url)
    }

    /** True for the address the sign-in page sends the access code to; the code is then exchanged. */
    fun handleRedirect(url: String): Boolean {
        val redirect = config?.redirectUri ?: return false
        if (!url.startsWith(redirect)) return false
        val access = Uri.parse(url).getQueryParameter("access")
        if (access.isNullOrBlank()) {
            activity.showMessage("Zadejte přístupový kód")
        } else {
            exchange(access.trim())
        }
        return true
    }

    /** Exchanges the access code for a JWT; on success the main screen follows (DelegatingRunnable kind 6). */
    fun exchange(access: String) {
        activity.lifecycleScope.launch {
            try {
                val body = repository.getJwtToken(access)
                saveUser(requireNotNull(body.token) { "No token in the answer" }, body.expiration)
                saveCompanies(access)
                Logger.i(TAG, "Signed in")
                DelegatingRunnable(6, activity).run()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                val message = errorMessage(e)
                Logger.e(TAG, "Sign-in refused: $message")
                activity.showMessage(message)
                val listener = JWTLoginDialogClickListener(this@JWTLoginHelper, access)
                AlertDialog.Builder(activity)
                    .setTitle("Přihlášení se nezdařilo")
                    .setMessage(message)
                    .setPositiveButton("Zkusit znovu", listener)
                    .setNegativeButton("Zpět", listener)
                    .show()
            }
        }
    }

    /**
     * The stored user comes from the token's claims; its expiry also ends the session (MainActivity's timer). The
     * user's role (UserRole) is stored with it: every role but ROLE_ETD_USER audits (isAuditor, the admin search).
     */
    private suspend fun saveUser(token: String, expiration: Long?) {
        val jwt = DispatchingLambda(0).invoke(token) as JWT
        val expiresAt = expiration ?: jwt.expiresAt?.time
        val driver = jwt.getClaim("USER_DRIVER_SUB_CLAIM").asString()
        val role = UserRole.entries.find { it.name == jwt.getClaim("role").asString() } ?: UserRole.ROLE_ETD_USER
        userRepo.deleteAll()
        // the last driver's token copy goes with them; the splash backs up the new one (PictureViewModel.backupJwtToken)
        userRepo.jwtTokenBackupController?.clearToken()
        userRepo.insertUser(
            UserEntity(null, null, jwt.getClaim("name").asString(), driver, driver, null, null, token, expiresAt)
        )
        activity.getSharedPreferences("shared_pref_2", Context.MODE_PRIVATE).edit()
            .putLong("session_exp_time", expiresAt ?: -1L)
            .putString("user_role", role.name)
            .putBoolean("isAuditor", role != UserRole.ROLE_ETD_USER)
            .apply()
    }

    /** The companies the driver may drive for come with the SZ token of the same access code (SZAPI). */
    private suspend fun saveCompanies(access: String) {
        when (val answer = szRepository.sendAccessToken(access)) {
            is NetworkResult.Success -> companyRepository.save(answer.data.companies)
            else -> Logger.e(TAG, "Companies not loaded: ${(answer as? NetworkResult.Failure)?.errorMessage}")
        }
    }

    private fun errorMessage(e: Exception): String {
        if (e is HttpException) {
            // The server explains a refusal in its body: {"code": 401, "message": ["..."]}
            val text = e.response()?.errorBody()?.string()
            val message = runCatching { JsonParser.parseString(text).asJsonObject.getAsJsonArray("message")[0].asString }.getOrNull()
            return message ?: "Chyba serveru ${e.code()}"
        }
        return e.message ?: e.toString()
    }

    companion object {
        private const val TAG = "JWTLoginHelper"

        /** The refusal dialog's buttons: try the same access code again, or go back to the sign-in page. */
        @JvmStatic
        fun onDialogButtonClick(token: String, loginHelper: JWTLoginHelper, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            if (which == DialogInterface.BUTTON_POSITIVE) {
                loginHelper.exchange(token)
            } else {
                loginHelper.showLoginPage()
            }
        }

        @JvmStatic
        fun onValueCallbackResult(removed: Boolean?) {
            Logger.i(TAG, "Cookies removed: $removed")
        }
    }
}
