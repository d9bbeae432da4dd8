package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp, which follows the system's font scale (app.spo.data.RecordLinesItem). */
@Composable
fun scaledSp(value: Int): TextUnit = value.sp
