package cz.melterel.etd.model.network

import androidx.annotation.Keep

/** The path info of an activation; no caller reads its fields. */
@Keep
class PathInfo
