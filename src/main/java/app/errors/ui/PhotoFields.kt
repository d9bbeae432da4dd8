package app.errors.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import cz.melterel.etd.evmerio.test.R

/** The line above a screenshot's card: when it was taken. */
@Composable
internal fun PhotoCaption(text: String) {
    Text(text = text, modifier = Modifier.padding(horizontal = 8.dp), color = colorResource(R.color.textcolor))
}

/** The screenshot's comment; each edit goes to onTitleChanged. */
@Composable
internal fun PhotoTitleField(title: String, onTitleChanged: (String) -> Unit) {
    OutlinedTextField(value = title, onValueChange = onTitleChanged, modifier = Modifier.fillMaxWidth())
}
