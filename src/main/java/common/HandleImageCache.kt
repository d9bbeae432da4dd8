package common

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope

// The shared bitmap, canvas and draw scope that BluetoothUi.createHandleImage draws selection
// handles into (Compose foundation's handle image cache); empty until the first handle is drawn.
var handleImageBitmap: ImageBitmap? = null
var handleCanvas: Canvas? = null
var handleCanvasDrawScope: CanvasDrawScope? = null
