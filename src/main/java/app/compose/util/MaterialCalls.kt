@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import androidx.compose.foundation.background
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.TextUnit

// Java can't name material3's `-`-mangled Text and Icon; lowered Java callers go through these.
@Composable fun text(text: String) = Text(text)

/** color and fontSize are the packed Color and TextUnit values. */
@Composable fun text(text: String, color: Long, fontSize: Long) = Text(text, color = Color(color.toULong()), fontSize = TextUnit(fontSize))

@Composable fun icon(imageVector: ImageVector, contentDescription: String?) = Icon(imageVector, contentDescription)

// Colours below are Color's packed values, as the lowered callers hold them.

fun surfaceColor(colorScheme: ColorScheme): Long = colorScheme.surface.value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

/** CardDefaults.cardColors with the given container colour, the others at their defaults. */
@Composable fun cardColors(containerColor: Long): CardColors = CardDefaults.cardColors(containerColor = Color(containerColor.toULong()))
