@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit

// Java can't name material3's `-`-mangled Text and Icon; lowered Java callers go through these.
@Composable fun text(text: String) = Text(text)

/** color and fontSize are the packed Color and TextUnit values. */
@Composable fun text(text: String, color: Long, fontSize: Long) = Text(text, color = Color(color.toULong()), fontSize = TextUnit(fontSize))

@Composable fun icon(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)
