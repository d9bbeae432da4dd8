package common

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

/** A small screen is one narrower than 600 dp, where buttons use the smaller text. */
@Composable
fun isSmallScreen(): Boolean = LocalConfiguration.current.screenWidthDp < 600
