package cz.melterel.etd.launch

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cz.melterel.etd.AppModule
import cz.melterel.etd.evmerio.test.R
import cz.melterel.etd.model.openid.JWTLoginHelper
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The sign-in screen: the sign-in page in a WebView ([JWTLoginHelper]) and a line for its messages.
 * A signed-in driver goes on to the main screen (DelegatingRunnable kind 6).
 */
class JWTLoginActivity : AppCompatActivity() {
    lateinit var loginHelper: JWTLoginHelper
    private lateinit var message: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jwt_login)
        message = findViewById(R.id.loginMessage)
        val component = (application as GeneratedComponentManager<*>).generatedComponent() as AppModule
        loginHelper = JWTLoginHelper(
            this, component.ietdRepositoryProvider.get(), component.userRepoProvider.get(),
            component.szRepositoryProvider.get(), component.companyRepositoryProvider.get()
        )
        loginHelper.start(findViewById<WebView>(R.id.loginWebView))
    }

    fun showMessage(text: String) {
        message.text = text
        message.visibility = View.VISIBLE
    }
}
