/*
 * Declares an abstract class of layout and swipe hooks whose companion holds the program's static
 * helpers. The helpers are precondition checks, a credential-error mapper, component builders with
 * a dependency-cycle check, date and duration formatters, screen and permission checks, Base64
 * encoders, a broker IPC strategy list, and Compose widgets. The two icon fields and the handle
 * bitmap, canvas and draw-scope globals are caches that later calls reuse. PairedDevicesScreen
 * holds the selected-device state, hands the list to bluetoothDeviceList, and passes the confirmed
 * device to its caller. The lowered wrappers take a Composer, run a composable lambda at once, and
 * some register a restart scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.activity.BackEventCompat
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import bluetoothviews.bluetoothDeviceList
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.garmin.ui.ActionContent
import app.garmin.ui.ListItemContent
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import app.bluetooth.ui.PairedDevicesContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.protobuf.MessageLite
import backhandler.PredictiveBackCallback
import buttons.ButtonLabel
import com.google.android.gms.maps.model.LatLng
import com.microsoft.identity.common.components.AndroidPlatformComponentsFactory
import com.microsoft.identity.common.internal.broker.MicrosoftAuthClient
import com.microsoft.identity.common.internal.broker.ipc.AccountManagerAddAccountStrategy
import com.microsoft.identity.common.internal.broker.ipc.BoundServiceStrategy
import com.microsoft.identity.common.internal.broker.ipc.ContentProviderStrategy
import com.microsoft.identity.common.internal.broker.ipc.IIpcStrategy
import com.microsoft.identity.common.java.base64.Base64Flags
import com.microsoft.identity.common.java.base64.Base64Util
import com.microsoft.identity.common.java.exception.ClientException
import com.microsoft.identity.common.java.interfaces.PlatformComponents
import common.createDomException
import common.formatTemplate
import common.handleCanvas
import common.handleCanvasDrawScope
import common.handleImageBitmap
import common.isSmallScreen
import common.lenientFormat
import components.Component
import components.ComponentFactory
import components.ComponentNode
import components.Dep
import components.Dependency
import components.DependencyCycleException
import androidx.credentials.exceptions.CreateCredentialCustomException
import androidx.credentials.exceptions.CreateCredentialException
import cz.melterel.etd.evmerio.test.R
import app.search.ScreenSize
import domerrors.AbortGroupDomError
import domerrors.ConstraintGroupDomError
import domerrors.DataCloneGroupDomError
import domerrors.DataGroupDomError
import domerrors.EncodingGroupDomError
import domerrors.HierarchyRequestGroupDomError
import domerrors.InUseAttributeGroupDomError
import domerrors.InvalidCharacterGroupDomError
import domerrors.InvalidModificationGroupDomError
import domerrors.InvalidNodeTypeGroupDomError
import domerrors.InvalidStateGroupDomError
import domerrors.NamespaceGroupDomError
import domerrors.NetworkGroupDomError
import androidx.compose.ui.text.font.AndroidFontLoader
import androidx.compose.ui.text.font.AndroidFontResolveInterceptor
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontWeightAdjustmentHelperApi31 as FontWeightAdjustmentHelper
import kotlinx.coroutines.flow.Flow
import pairing.BluetoothHelpContent
import pairing.PairingHelpContent
import pairing.PairingHelpDialogContent
import androidx.credentials.internal.FrameworkClassParsingException
import platforminfo.LibraryVersion
import platforminfo.VersionExtractor
import androidx.credentials.exceptions.publickeycredential.CreatePublicKeyCredentialDomException
import ride.RideData
import androidx.compose.foundation.text.selection.HandleHeight
import androidx.compose.foundation.text.selection.HandlePositionProvider
import androidx.compose.foundation.text.selection.HandleWidth
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.drawSelectionHandle
import selection.selectionHandleInfo
import theme.AppTheme
import ui.ContentCard
import ui.isPortraitLayout
import dialog.RefreshButton
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 * Subclasses supply the abstract hooks for margins, offsets, drag state, fling and swipe checks
 * and error or settings callbacks. Every helper in the companion is static, so none of them needs
 * an instance or reads these hooks.
 */
abstract class BluetoothUi {
    abstract fun applyMarginStart(params: ViewGroup.MarginLayoutParams, value: Int)

    abstract fun applyMarginBoth(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getChildStartMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getMinFlingVelocity(): Int

    abstract fun getCollapsedOffset(): Int

    abstract fun getLastOffset(): Int

    abstract fun getFirstOffset(): Int

    abstract fun getViewOffset(view: View): Int

    abstract fun getParentWidth(parent: CoordinatorLayout): Int

    abstract fun getDragState(): Int

    abstract fun isFlingEnough(velocity: Float): Boolean

    abstract fun isViewDismissable(view: View): Boolean

    abstract fun isPointInBounds(x: Float, y: Float): Boolean

    abstract fun onSwipeError(error: Throwable)

    abstract fun onSettingsRead(settings: MessageLite)

    abstract fun canSwipeView(view: View, dx: Float): Boolean

    abstract fun getChildEndMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getRelativeOffset(value: Int): Float

    companion object {
        @JvmField
        var bluetoothIcon: ImageVector? = null

        /**
         * The same lazy cache for getSearchIcon: null until the first call, then the built vector
         * is returned on every later call.
         */
        @JvmField
        var searchIcon: ImageVector? = null

        @JvmField
        var cachedIcon: ImageVector? = null

        /**
         * Returns normally when the expression is true; otherwise throws IllegalArgumentException
         * with errorMessage exactly as passed, which may be null.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * The template and argument reach lenientFormat only when the check fails, so the passing
         * path builds no string and the argument's toString is never called.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessageTemplate: String?, arg: Any?) {
            if (!expression) {
                throw IllegalArgumentException(lenientFormat(errorMessageTemplate, arg))
            }
        }

        /**
         * Two-argument form of the same check; formatting still happens only on failure.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessageTemplate: String?, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(lenientFormat(errorMessageTemplate, arg1, arg2))
            }
        }

        /**
         * Zero passes; any negative value throws IllegalArgumentException with no message.
         */
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Valid element indexes are 0 until size, so for size 3 the indexes 0, 1 and 2 pass and 3
         * fails. The message is chosen by which bound broke.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            // A non-negative index failed, so it is at or past size. A negative size is treated as
            // a caller error and reported as IllegalArgumentException, not as an index problem.
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                // For index 3 and size 3 this produces a "must be less than size" message naming
                // both numbers.
                lenientFormat("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                // A negative index gets the "must not be negative" message whatever the size is,
                // even when the size is negative too.
                lenientFormat("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        // Maps a zero-based ordinal to its value in 1..3, falling back to 1.
        @JvmStatic
        fun valueForOrdinal(ordinal: Int): Int {
            val values = intArrayOf(1, 2, 3)
            // Each candidate's ordinal is the value minus one. Ordinal 2 matches value 3 on the
            // third pass, while ordinal 7 or -1 matches none and the fallback below is returned.
            for (i in 0 until 3) {
                val value = values[i]
                val valueOrdinal = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (valueOrdinal == ordinal) {
                    return value
                }
            }
            return 1
        }

        /**
         * Position indexes may equal size (a slot after the last element), so the range is 0..size
         * inclusive. For size 3, index 3 passes and 4 fails.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
            }
        }

        /**
         * Same rule and message choice as checkElementIndex, but the message is built with
         * formatTemplate instead of lenientFormat.
         */
        @JvmStatic
        fun requireElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message = if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                formatTemplate("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                formatTemplate("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        /**
         * Passes only when 0 <= start <= end <= size. On failure it reports start if start is
         * outside 0..size, then end if end is outside 0..size, and otherwise the order problem.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            lenientFormat("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * formatTemplate twin of checkPositionIndex: index may range from 0 to size inclusive.
         */
        @JvmStatic
        fun requirePositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(positionIndexMessage(index, size, "index"))
            }
        }

        /**
         * Wraps one fixed LibraryVersion built from the two strings. Type 1 makes detectCycles
         * treat the component as a set contribution, so several version components may provide
         * LibraryVersion without the "Multiple components provide" error.
         */
        @JvmStatic
        fun createLibraryVersionComponent(sdkName: String, version: String): Component<*> {
            val libraryVersion = LibraryVersion(sdkName, version)
            val builder = Component.builder(LibraryVersion::class.java)
            builder.type = 1
            // The factory ignores its container and returns the same prebuilt instance every time
            // it is asked.
            builder.factory = ComponentFactory { libraryVersion }
            return builder.build()
        }

        /**
         * formatTemplate twin of checkPositionIndexes, with the same order of checks and messages.
         */
        @JvmStatic
        fun requirePositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            formatTemplate("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            positionIndexMessage(end, size, "end index")
                        }
                    } else {
                        positionIndexMessage(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Builds a Compose font resolver that loads fonts through the given context and applies
         * the platform font-weight adjustment.
         */
        @JvmStatic
        fun createFontFamilyResolver(context: Context): FontFamilyResolverImpl {
            val fontLoader = AndroidFontLoader(context)
            // The weight adjustment is read only on API 31 and above, where the platform provides
            // it; older devices get 0, meaning no weight change.
            val fontWeightAdjustment =
                if (Build.VERSION.SDK_INT >= 31) FontWeightAdjustmentHelper.fontWeightAdjustment(context) else 0
            val interceptor = AndroidFontResolveInterceptor(fontWeightAdjustment)
            return FontFamilyResolverImpl(fontLoader, interceptor)
        }

        /**
         * Builds a message for a position index that has already failed its check. A negative
         * index is reported first; otherwise a negative size throws, and any other case gets the
         * "greater than size" text, as for index 7 with size 5.
         */
        @JvmStatic
        fun positionIndexMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return formatTemplate("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return formatTemplate("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * Turns a credential error type string into a typed exception. Each known type is the same
         * prefix, a slash and an error name, and it maps to one DOM-error group class built with a
         * small integer argument. Any string not listed, including an empty one, falls through to
         * a custom exception that keeps the original type and message.
         */
        @JvmStatic
        fun createPublicKeyCredentialException(type: String, msg: String?): CreateCredentialException {
            return try {
                // Built on every call, before the type is matched, and handed to each
                // createDomException call.
                val defaultException = CreatePublicKeyCredentialDomException(AbortGroupDomError(2), null)
                val exception: Exception = when (type) {
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ABORT_ERROR" ->
                        createDomException(AbortGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_CONSTRAINT_ERROR" ->
                        createDomException(ConstraintGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_CLONE_ERROR" ->
                        createDomException(DataCloneGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_DATA_ERROR" ->
                        createDomException(DataGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_ENCODING_ERROR" ->
                        createDomException(EncodingGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_HIERARCHY_REQUEST_ERROR" ->
                        createDomException(HierarchyRequestGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_IN_USE_ATTRIBUTE_ERROR" ->
                        createDomException(InUseAttributeGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_CHARACTER_ERROR" ->
                        createDomException(InvalidCharacterGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_MODIFICATION_ERROR" ->
                        createDomException(InvalidModificationGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_NODE_TYPE_ERROR" ->
                        createDomException(InvalidNodeTypeGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_INVALID_STATE_ERROR" ->
                        createDomException(InvalidStateGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NAMESPACE_ERROR" ->
                        createDomException(NamespaceGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NETWORK_ERROR" ->
                        createDomException(NetworkGroupDomError(0), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NO_MODIFICATION_ALLOWED_ERROR" ->
                        createDomException(AbortGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_ALLOWED_ERROR" ->
                        createDomException(ConstraintGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_FOUND_ERROR" ->
                        createDomException(DataCloneGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_READABLE_ERROR" ->
                        createDomException(DataGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_NOT_SUPPORTED_ERROR" ->
                        createDomException(EncodingGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPERATION_ERROR" ->
                        createDomException(HierarchyRequestGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_OPT_OUT_ERROR" ->
                        createDomException(InUseAttributeGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_QUOTA_EXCEEDED_ERROR" ->
                        createDomException(InvalidCharacterGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_READ_ONLY_ERROR" ->
                        createDomException(InvalidModificationGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SECURITY_ERROR" ->
                        createDomException(InvalidNodeTypeGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_SYNTAX_ERROR" ->
                        createDomException(InvalidStateGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TIMEOUT_ERROR" ->
                        createDomException(NamespaceGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_TRANSACTION_INACTIVE_ERROR" ->
                        createDomException(NetworkGroupDomError(1), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_UNKNOWN_ERROR" ->
                        createDomException(AbortGroupDomError(2), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_VERSION_ERROR" ->
                        createDomException(ConstraintGroupDomError(2), msg, defaultException)
                    "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/androidx.credentials.TYPE_WRONG_DOCUMENT_ERROR" ->
                        createDomException(DataCloneGroupDomError(2), msg, defaultException)
                    else -> throw FrameworkClassParsingException()
                }
                // The cast is outside the catch's scope: if createDomException returns something
                // other than a CreateCredentialException, the ClassCastException reaches the
                // caller.
                exception as CreateCredentialException
            } catch (e: FrameworkClassParsingException) {
                // Reached for every unrecognised type: the else branch throws
                // FrameworkClassParsingException on purpose so that this catch builds the
                // fallback.
                CreateCredentialCustomException(type, msg)
            }
        }

        // Draws a square with one rounded quadrant into a shared alpha-only bitmap.
        @JvmStatic
        fun createHandleImage(scope: CacheDrawScope, radius: Float): ImageBitmap {
            // Side length in pixels is twice the rounded-up radius; radius 10.3 rounds up to 11
            // and gives a 22 by 22 bitmap.
            val edge = ceil(radius).toInt() * 2
            // The bitmap, its canvas and the draw scope live in shared globals and are reused
            // across calls. The returned bitmap is redrawn by every later call, and it can be
            // larger than edge because it never shrinks.
            var imageBitmap = handleImageBitmap
            var canvas = handleCanvas
            var drawScope = handleCanvasDrawScope
            // A new bitmap is allocated only when there is none yet or the cached one is too small
            // in either dimension. The canvas is recreated with it because a Canvas draws into the
            // one bitmap it was built on.
            if (imageBitmap == null || canvas == null || edge > imageBitmap.width || edge > imageBitmap.height) {
                imageBitmap = ImageBitmap(edge, edge, ImageBitmapConfig.Alpha8)
                handleImageBitmap = imageBitmap
                canvas = Canvas(imageBitmap)
                handleCanvas = canvas
            }
            // The draw scope does not depend on bitmap size, so it is created once and kept even
            // when the bitmap is replaced.
            if (drawScope == null) {
                drawScope = CanvasDrawScope()
                handleCanvasDrawScope = drawScope
            }
            val layoutDirection = scope.layoutDirection
            // Drawing covers the whole cached bitmap, not just edge by edge, so stale pixels from
            // a larger earlier handle are also cleared.
            val size = Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
            drawScope.draw(scope, layoutDirection, canvas, size) {
                // Clearing first with BlendMode.Clear wipes the previous handle. Alpha8 keeps only
                // coverage, so the colours here only mark which pixels are opaque.
                drawRect(color = Color.Black, size = this.size, blendMode = BlendMode.Clear)
                drawRect(color = Color(0xFF000000), topLeft = Offset.Zero, size = Size(radius, radius))
                drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
            }
            return imageBitmap
        }

        @JvmStatic
        fun detectCycles(components: ArrayList<Component<*>>) {
            val dependencyGraph = HashMap<Dep, MutableSet<ComponentNode>>(components.size)
            for (component in components) {
                // One node per component, created before the interface loop, so a component that
                // provides several interfaces appears under each key as the same node object.
                val node = ComponentNode(component)
                for (anInterface in component.providedInterfaces) {
                    // A component whose type is not 0 contributes to a set, and set and non-set
                    // providers of one interface sit under different keys.
                    val isSet = component.type != 0
                    val dep = Dep(anInterface, isSet)
                    if (!dependencyGraph.containsKey(dep)) {
                        dependencyGraph[dep] = HashSet()
                    }
                    val nodes = dependencyGraph[dep]!!
                    // A second provider under the same non-set key is rejected; set keys accept
                    // any number of providers.
                    if (nodes.isNotEmpty() && !isSet) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    nodes.add(node)
                }
            }
            for (nodes in dependencyGraph.values) {
                for (node in nodes) {
                    for (dependency in node.component.dependencies) {
                        // Only dependencies with injection 0 create edges; all other injection
                        // kinds are left out of the cycle check.
                        if (dependency.injection == 0) {
                            // A dependency of type 2 asks for the set of providers, so it is
                            // looked up under the set key; an interface with no provider simply
                            // adds no edge.
                            val isSet = dependency.type == 2
                            val dependencyNodes = dependencyGraph[Dep(dependency.anInterface, isSet)] ?: continue
                            // Edges are stored both ways so that removal can update each
                            // dependency's dependents set directly.
                            for (dependencyNode in dependencyNodes) {
                                node.dependencies.add(dependencyNode)
                                dependencyNode.dependents.add(node)
                            }
                        }
                    }
                }
            }
            // Collected into a set because one node can sit under several keys; this removes
            // duplicates before roots are counted.
            val allNodes = HashSet<ComponentNode>()
            for (nodes in dependencyGraph.values) {
                allNodes.addAll(nodes)
            }
            val roots = HashSet<ComponentNode>()
            for (node in allNodes) {
                // Roots are nodes that no other node depends on; removal starts from them.
                if (node.dependents.isEmpty()) {
                    roots.add(node)
                }
            }
            var processedCount = 0
            // Each pass takes any root, counts it and detaches it from what it depends on. A
            // dependency whose last dependent is gone becomes a new root, so nodes inside a cycle
            // never get there.
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                processedCount++
                for (dependency in node.dependencies) {
                    dependency.dependents.remove(node)
                    if (dependency.dependents.isEmpty()) {
                        roots.add(dependency)
                    }
                }
            }
            // Every component was counted as removed, so the graph has no cycle.
            if (processedCount == components.size) {
                return
            }
            val componentsInCycle = ArrayList<Component<*>>()
            for (node in allNodes) {
                // Nodes left with both dependents and dependencies are the ones caught in a cycle
                // or chained between cycles; they are listed in the exception text.
                if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                    componentsInCycle.add(node.component)
                }
            }
            throw DependencyCycleException("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()))
        }

        // Compares every element so the running time does not depend on where arrays differ.
        @JvmStatic
        fun constantTimeEquals(first: IntArray, second: IntArray): Boolean {
            // Arrays of different length return at once, so only the contents, not the length, are
            // compared without early exit.
            if (first.size != second.size) {
                return false
            }
            var result = true
            for (i in first.size - 1 downTo 0) {
                // The non-short-circuit and keeps comparing after the first mismatch. For [1,2,3]
                // against [1,9,3], every index is checked and the result is false.
                result = result and (first[i] == second[i])
            }
            return result
        }

        @JvmStatic
        fun createLibraryVersionComponentFromContext(sdkName: String, extractor: VersionExtractor): Component<*> {
            val builder = Component.builder(LibraryVersion::class.java)
            builder.type = 1
            // Declaring Context as required means the container must supply one; the factory's get
            // call below relies on it.
            builder.add(Dependency.required(Context::class.java))
            builder.factory = ComponentFactory { container ->
                LibraryVersion(sdkName, extractor.extract(container.get(Context::class.java)))
            }
            return builder.build()
        }

        @JvmStatic
        fun getBluetoothIcon(): ImageVector {
            bluetoothIcon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.Bluetooth",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                // The path is one black filled shape made of three closed subpaths. All
                // coordinates are in the 24-unit viewport given above.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(17.71f, 7.71f)
                    lineTo(12f, 2f)
                    horizontalLineToRelative(-1f)
                    verticalLineToRelative(7.59f)
                    lineTo(6.41f, 5f)
                    lineTo(5f, 6.41f)
                    lineTo(10.59f, 12f)
                    lineTo(5f, 17.59f)
                    lineTo(6.41f, 19f)
                    lineTo(11f, 14.41f)
                    lineTo(11f, 22f)
                    horizontalLineToRelative(1f)
                    lineToRelative(5.71f, -5.71f)
                    lineToRelative(-4.3f, -4.29f)
                    lineToRelative(4.3f, -4.29f)
                    close()
                    moveTo(13f, 5.83f)
                    lineToRelative(1.88f, 1.88f)
                    lineTo(13f, 9.59f)
                    lineTo(13f, 5.83f)
                    close()
                    moveTo(14.88f, 16.29f)
                    lineTo(13f, 18.17f)
                    verticalLineToRelative(-3.76f)
                    lineToRelative(1.88f, 1.88f)
                    close()
                }
            }.build().also { bluetoothIcon = it }
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0f
        }

        @JvmStatic
        fun formatDateTime(timestamp: Long): String {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return sdf.format(Date(timestamp))
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun formatDateTime(date: String): String {
            val fromFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val toFormat = SimpleDateFormat("d.M.yyyy", Locale.getDefault())
            val parsed = fromFormat.parse(date)!!
            return toFormat.format(parsed)
        }

        @JvmStatic
        fun formatLocation(location: Location): String {
            return "${location.latitude},${location.longitude}"
        }

        @Composable
        @JvmStatic
        fun PrimaryButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
            val fontSize = if (isSmallScreen()) 18.sp else 24.sp
            // Returning after the gray button keeps the enabled Button below from also being
            // composed.
            if (!enabled) {
                Button(
                    onClick = {},
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.gray_select)),
                ) {
                    Text(text = text)
                }
                return
            }
            Button(
                onClick = onClick,
                modifier = Modifier.padding(8.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_cd_dark_blue)),
                border = BorderStroke(3.dp, colorResource(R.color.color_cd_dark_blue)),
            ) {
                Text(text = text, fontSize = fontSize)
            }
        }

        @JvmStatic
        fun getSearchIcon(): ImageVector {
            searchIcon?.let { return it }
            return ImageVector.Builder(
                name = "Filled.Search",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
            ).apply {
                // One black filled path with two closed subpaths, drawn with curves in the 24-unit
                // viewport.
                path(fill = SolidColor(Color.Black)) {
                    moveTo(15.5f, 14f)
                    horizontalLineToRelative(-0.79f)
                    lineToRelative(-0.28f, -0.27f)
                    curveTo(15.41f, 12.59f, 16f, 11.11f, 16f, 9.5f)
                    curveTo(16f, 5.91f, 13.09f, 3f, 9.5f, 3f)
                    reflectiveCurveTo(3f, 5.91f, 3f, 9.5f)
                    reflectiveCurveTo(5.91f, 16f, 9.5f, 16f)
                    curveToRelative(1.61f, 0f, 3.09f, -0.59f, 4.23f, -1.57f)
                    lineToRelative(0.27f, 0.28f)
                    verticalLineToRelative(0.79f)
                    lineToRelative(5f, 4.99f)
                    lineTo(20.49f, 19f)
                    lineToRelative(-4.99f, -5f)
                    close()
                    moveTo(9.5f, 14f)
                    curveTo(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
                    reflectiveCurveTo(7.01f, 5f, 9.5f, 5f)
                    reflectiveCurveTo(14f, 7.01f, 14f, 9.5f)
                    reflectiveCurveTo(11.99f, 14f, 9.5f, 14f)
                    close()
                }
            }.build().also { searchIcon = it }
        }

        @Composable
        @JvmStatic
        fun DeviceList(
            devices: List<BluetoothDevice>,
            device: BluetoothDevice?,
            onSelectDevice: (BluetoothDevice) -> Unit,
        ) {
            if (devices.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize().padding(32.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Settings,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    Text(
                        text = "Nejsou nalezena \u017e\u00e1dn\u00e1 sp\u00e1rovan\u00e1 za\u0159\u00edzen\u00ed. Zkontrolujte Bluetooth a obnovte seznam.",
                        modifier = Modifier.padding(top = 8.dp),
                        color = colorResource(R.color.textcolor),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else {
                LazyColumn(contentPadding = PaddingValues(16.dp)) {
                    items(devices) { item ->
                        DeviceItem(item, item == device, onSelectDevice)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun DeviceItem(
            device: BluetoothDevice,
            isConnected: Boolean,
            onSelect: (BluetoothDevice) -> Unit,
        ) {
            val textColor = if (isConnected) {
                MaterialTheme.colorScheme.onPrimaryContainer
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelect(device) }
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = isConnected,
                    onClick = { onSelect(device) },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colorScheme.primary,
                        unselectedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ),
                )
                Spacer(modifier = Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    // getName can return null when the platform has no name for the device; the
                    // row then shows an empty title.
                    val name: String = device.name ?: ""
                    Text(
                        text = name,
                        color = textColor,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // The address line uses the same colour as the name at 70% alpha.
                    Text(
                        text = "Adresa: " + device.address,
                        color = textColor.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }

        @JvmStatic
        fun getScreenSizeClass(context: Context): ScreenSize {
            return if (isLargeScreen(context)) ScreenSize.LARGE else ScreenSize.NORMAL
        }

        @Composable
        @JvmStatic
        fun ThemedContent(content: @Composable () -> Unit) {
            AppTheme(false, false) {
                content()
            }
        }

        @JvmStatic
        fun getDeviceSizeClass(context: Context): ScreenSize {
            if (!isLargeScreen(context)) {
                val model = Build.MODEL
                if (model != "Lenovo TB-X304L" && model != "Lenovo Tab 2 A8-50LC") {
                    return ScreenSize.NORMAL
                }
            }
            return ScreenSize.LARGE
        }

        @Composable
        @JvmStatic
        fun ErrorMessage(
            error: String,
            buttonText: String = "Vyhledat jin\u00fd vlak",
            onButtonClick: () -> Unit,
        ) {
            val widthFraction = if (isPortraitLayout()) 0.8f else 0.75f
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(100.dp))
                // The border gradient runs between two fixed colours; clip uses the same 12 dp
                // corner so the content follows the rounded border.
                val borderBrush = Brush.linearGradient(listOf(Color(0xFFEB1C24), Color(0xFF022F65)))
                Box(
                    modifier = Modifier
                        .fillMaxWidth(widthFraction)
                        .border(2.dp, borderBrush, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp)),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent, RectangleShape)
                            .padding(2.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = error,
                            modifier = Modifier.padding(8.dp),
                            color = colorResource(R.color.textcolor),
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
                // The lambda calls onButtonClick afresh on each tap rather than passing it
                // straight through.
                GradientButton(buttonText, onClick = { onButtonClick() })
            }
        }

        @JvmStatic
        fun hasBluetoothPermissions(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= 31) {
                ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0 &&
                    ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0
            } else {
                ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH") == 0 &&
                    ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_ADMIN") == 0
            }
        }

        @JvmStatic
        fun encodeToString(input: ByteArray, vararg flags: Base64Flags): String {
            val bytes = Base64Util.encode(input, *flags)
            return String(bytes, StandardCharsets.US_ASCII)
        }

        @JvmStatic
        fun encodeUrlSafeString(input: ByteArray): String {
            return encodeToString(input, Base64Flags.NO_WRAP, Base64Flags.NO_PADDING, Base64Flags.URL_SAFE)
        }

        @Composable
        @JvmStatic
        fun PairedDevicesScreen(
            modifier: Modifier = Modifier,
            pairedDevices: List<BluetoothDevice>,
            onRefresh: () -> Unit = {},
            onDeviceSelected: (BluetoothDevice) -> Unit = {},
        ) {
            val selectedDevice = remember { mutableStateOf<BluetoothDevice?>(null) }
            val isRefreshing = remember { mutableStateOf(false) }
            // Clearing the selection before onRefresh keeps a device from the old list from being
            // confirmed after reload. isRefreshing is raised and lowered within this one
            // synchronous call around onRefresh.
            val refresh = {
                isRefreshing.value = true
                selectedDevice.value = null
                onRefresh()
                isRefreshing.value = false
            }
            val showHelp = remember { mutableStateOf(false) }
            // The help dialog is composed only while showHelp is true, and dismissing it sets the
            // flag back to false.
            if (showHelp.value) {
                Dialog(onDismissRequest = { showHelp.value = false }) {
                    PairingHelpDialogContent()
                }
            }
            Column(
                modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                GradientButton("Jak sp\u00e1rovat za\u0159\u00edzen\u00ed?", onClick = { showHelp.value = true })
                Spacer(modifier = Modifier.height(24.dp))
                RefreshButton(onRefresh = { refresh() })
                Spacer(modifier = Modifier.height(8.dp))
                // weight(1f) lets the list take the height left between the refresh button and the
                // confirm button.
                Box(modifier = Modifier.weight(1f)) {
                    // bluetoothDeviceList is called in lowered form with the current composer and
                    // changed flags 0. Its callback value is cast to BluetoothDevice, so a value
                    // of any other type throws ClassCastException.
                    bluetoothDeviceList(pairedDevices, selectedDevice.value, { selectedDevice.value = it as BluetoothDevice }, currentComposer, 0)
                }
                Spacer(modifier = Modifier.height(24.dp))
                val buttonText = if (selectedDevice.value != null) {
                    "Vybrat  (" + selectedDevice.value!!.name + ")"
                } else {
                    "Vybrat za\u0159\u00edzen\u00ed pro P\u0159ipojen\u00ed"
                }
                // The confirm button looks enabled only with a selection and no refresh in
                // progress. GradientButton still forwards the click either way, so the ?.let below
                // is what ignores a tap when nothing is selected.
                val canSelect = selectedDevice.value != null && !isRefreshing.value
                GradientButton(buttonText, canSelect, onClick = { selectedDevice.value?.let { onDeviceSelected(it) } })
            }
        }

        @JvmStatic
        fun isCloserToEnd(location: Location, rideData: RideData): Boolean {
            return location.distanceTo(rideData.lastLocation) > location.distanceTo(rideData.location)
        }

        @Composable
        @JvmStatic
        fun GradientButton(text: String, enabled: Boolean = true, onClick: () -> Unit) {
            val colors = if (enabled) {
                listOf(colorResource(R.color.color_cdt_blue_button2), colorResource(R.color.color_cdt_blue_button2))
            } else {
                listOf(colorResource(R.color.gray_select), colorResource(R.color.gray_select))
            }
            // The Box paints the rounded background, so the Button inside is transparent and only
            // provides the click and its label.
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .background(Brush.horizontalGradient(colors), RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Button(
                    onClick = { onClick() },
                    modifier = Modifier.wrapContentSize().background(Color.Transparent, RectangleShape),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                ) {
                    Text(text = text)
                }
            }
        }

        @JvmStatic
        @Throws(ClientException::class)
        fun getIpcStrategies(context: Context, activeBrokerPackageName: String): ArrayList<IIpcStrategy> {
            val components = AndroidPlatformComponentsFactory.createFromContext(context)
            val methodTag = BluetoothUi::class.java.toString() + ":getIpcStrategies"
            val strategies = ArrayList<IIpcStrategy>()
            val builder = StringBuilder(100)
            builder.append("Broker Strategies added : ")
            val contentProviderStrategy = ContentProviderStrategy(context, components)
            if (contentProviderStrategy.isSupportedByTargetedBroker(activeBrokerPackageName)) {
                builder.append("ContentProviderStrategy, ")
                strategies.add(contentProviderStrategy)
            }
            val boundServiceStrategy = BoundServiceStrategy(MicrosoftAuthClient(context))
            if (boundServiceStrategy.isSupportedByTargetedBroker(activeBrokerPackageName)) {
                builder.append("BoundServiceStrategy, ")
                strategies.add(boundServiceStrategy)
            }
            val accountManagerStrategy = AccountManagerAddAccountStrategy(context)
            if (accountManagerStrategy.isSupportedByTargetedBroker(activeBrokerPackageName)) {
                builder.append("AccountManagerStrategy.")
                strategies.add(accountManagerStrategy)
            }
            com.microsoft.identity.common.java.logging.Logger.info(methodTag, builder.toString())
            return strategies
        }

        @Composable
        @JvmStatic
        fun OutlinedGradientButton(
            text: String,
            fontSize: TextUnit = 24.sp,
            enabled: Boolean = true,
            borderWidth: Dp = 3.dp,
            onClick: () -> Unit,
        ) {
            val borderBrush: Brush = if (enabled) {
                Brush.linearGradient(
                    listOf(
                        colorResource(R.color.color_cdt_blue_night_white),
                        colorResource(R.color.color_cdt_blue_night_white),
                    )
                )
            } else {
                SolidColor(Color.Gray)
            }
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .border(borderWidth, borderBrush, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Button(
                    onClick = onClick,
                    modifier = Modifier,
                    enabled = enabled,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                ) {
                    Text(text = text, fontSize = fontSize)
                }
            }
        }

        @JvmStatic
        fun isLandscape(context: Context): Boolean {
            return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        @Composable
        @JvmStatic
        fun HandlePopup(
            positionProvider: OffsetProvider,
            handleReferencePoint: Alignment,
            content: @Composable () -> Unit,
        ) {
            val popupPositionProvider = remember(handleReferencePoint, positionProvider) {
                HandlePositionProvider(handleReferencePoint, positionProvider)
            }
            Popup(
                popupPositionProvider = popupPositionProvider,
                properties = PopupProperties(excludeFromSystemGesture = true, clippingEnabled = false),
                content = content,
            )
        }

        @JvmStatic
        fun isNotTablet(context: Context): Boolean {
            return !isTablet(context)
        }

        @Composable
        @JvmStatic
        fun IconActionButton(onClick: () -> Unit, imageVector: Painter) {
            // The button is clipped to a 12 dp rounded shape before the dark blue background is
            // drawn, so the background takes the rounded shape.
            IconButton(
                onClick = { onClick() },
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(colorResource(R.color.color_cd_dark_blue_static), RectangleShape),
            ) {
                Icon(painter = imageVector, contentDescription = null)
            }
        }

        // UTF-8 continuation bytes are in the range 0x80..0xBF (-128..-65 as signed bytes).
        @JvmStatic
        fun isNotUtf8ContinuationByte(value: Byte): Boolean {
            return value > -65
        }

        @Composable
        @JvmStatic
        fun NumberedStep(number: Int, text: String) {
            Row(
                modifier = Modifier.padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "$number.",
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = text, style = MaterialTheme.typography.bodyMedium)
            }
        }

        @Composable
        @JvmStatic
        fun BluetoothHelpCard() {
            ContentCard(Modifier) {
                BluetoothHelpContent()
            }
        }

        @Composable
        @JvmStatic
        fun PairingHelpCard() {
            ContentCard(Modifier) {
                PairingHelpContent()
            }
        }

        @JvmStatic
        fun isLargeScreen(context: Context): Boolean {
            val screenLayout = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        @Composable
        @JvmStatic
        fun SelectableButton(
            text: String?,
            isSelected: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            val fontSize = 24.sp
            // Returning after the disabled button keeps the selected and unselected branches from
            // also being composed.
            if (!enabled) {
                Button(
                    onClick = {},
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.gray_select)),
                ) {
                    Text(text = text.orEmpty(), fontSize = fontSize)
                }
                return
            }
            if (isSelected) {
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_cd_dark_blue)),
                    border = BorderStroke(3.dp, colorResource(R.color.color_cd_dark_blue_to_white)),
                ) {
                    Text(text = text.orEmpty(), fontSize = fontSize)
                }
            } else {
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorWhite)),
                    border = BorderStroke(3.dp, colorResource(R.color.color_cd_dark_blue)),
                ) {
                    Text(text = text.orEmpty(), fontSize = fontSize)
                }
            }
        }

        @JvmStatic
        fun isTablet(context: Context): Boolean {
            return context.resources.getBoolean(R.bool.is_tablet)
        }

        // The enabled flag is accepted but the button is always shown as enabled.
        @Composable
        @JvmStatic
        fun SmallSelectableButton(
            text: String,
            isSelected: Boolean = false,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) {
            // The same selected and unselected looks as SelectableButton, scaled down to 14 sp
            // text and 1 dp borders.
            val fontSize = 14.sp
            if (isSelected) {
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.color_cd_dark_blue)),
                    border = BorderStroke(1.dp, colorResource(R.color.color_cd_dark_blue_to_white)),
                ) {
                    Text(text = text, fontSize = fontSize)
                }
            } else {
                Button(
                    onClick = onClick,
                    modifier = Modifier.padding(8.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorWhite)),
                    border = BorderStroke(1.dp, colorResource(R.color.color_cd_dark_blue)),
                ) {
                    Text(text = text, fontSize = fontSize)
                }
            }
        }

        /**
         * A day's button in lowered form as the day rows call it (wide screens): SelectableButton with [text],
         * marked while [isSelected]; defaults bit 2 keeps it enabled. The two flags after it are carried.
         */
        @JvmStatic
        fun ActionRow(text: String, isSelected: Boolean, enabled: Boolean, second: Boolean, third: Boolean, onClick: () -> Unit,
                      composer: Composer, changed: Int, defaults: Int) {
            // The lambda is built and invoked at once with the caller's composer. (defaults and 4)
            // != 0 forces enabled: defaults 4 with enabled false still gives an enabled button,
            // and defaults 0 keeps enabled as passed.
            composableLambdaInstance(-1524816041, true, @Composable {
                SelectableButton(text, isSelected, defaults and 4 != 0 || enabled, onClick)
            }).invoke(composer, 0)
        }

        /** The same on a compact screen: SmallSelectableButton; defaults bit 2 keeps it enabled. */
        @JvmStatic
        fun ToggleChip(text: String, isSelected: Boolean, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
            // Same default-bit rule as ActionRow; with defaults 0 and enabled false the small
            // button gets false, which it does not use.
            composableLambdaInstance(-1524816042, true, @Composable {
                SmallSelectableButton(text, isSelected, defaults and 4 != 0 || enabled, onClick)
            }).invoke(composer, 0)
        }

        @JvmStatic
        fun logPdfTest(msg: String) {
            Log.d("PDF_TEST_SPO", msg)
        }

        @Composable
        @JvmStatic
        fun OpenButton(selected: Boolean, loading: Boolean, onClick: () -> Unit) {
            val borderBrush = Brush.linearGradient(
                listOf(colorResource(R.color.color_cdt_blue_night), colorResource(R.color.color_cdt_blue_night))
            )
            Box(
                modifier = Modifier
                    .padding(8.dp)
                    .border(2.dp, borderBrush, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Button(
                    onClick = onClick,
                    modifier = Modifier,
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                ) {
                    Text(text = "Otev\u0159\u00edt")
                }
            }
        }

        @JvmStatic
        fun logDebug(msg: String) {
            Log.d("SPO_DEBUG", msg)
        }

        @Composable
        @JvmStatic
        fun IconTextButton(
            text: String,
            icon: ImageVector,
            enabled: Boolean,
            fontSize: TextUnit,
            iconSize: Dp,
            onClick: () -> Unit,
        ) {
            val borderBrush = Brush.linearGradient(
                listOf(
                    colorResource(R.color.color_cdt_blue_night_white),
                    colorResource(R.color.color_cdt_blue_night_white),
                )
            )
            Button(
                onClick = onClick,
                enabled = enabled,
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                border = BorderStroke(2.dp, borderBrush),
                contentPadding = PaddingValues(8.dp),
            ) {
                Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(iconSize))
                Text(text = text, fontSize = fontSize)
            }
        }

        /**
         * ActionButton as lowered code calls it: [text] on a filled ([useGradientBackground]) or outlined button. It
         * restarts through app.garmin.ui.ActionContent kind 2.
         */
        @JvmStatic
        fun ActionButton(text: String, useGradientBackground: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
            // The composable is run inside a restart group. endRestartGroup returns a scope only
            // when something in the group can trigger recomposition, and then ActionContent is
            // registered to re-run it with the same arguments.
            val restartComposer = composer.startRestartGroup(-1524816026)
            composableLambdaInstance(-1524816027, true, @Composable {
                ActionButton(text = text, useGradientBackground = useGradientBackground, onClick = onClick)
            }).invoke(restartComposer, 0)
            restartComposer.endRestartGroup()?.updateScope(ActionContent(text, useGradientBackground, onClick, changed, 2))
        }

        /** The same with its default-argument mask: bit 1 leaves useGradientBackground at its default, false. */
        @JvmStatic
        fun ActionButton(text: String, useGradientBackground: Boolean, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
            ActionButton(text, defaults and 2 == 0 && useGradientBackground, onClick, composer, changed)

        @JvmStatic
        fun logDialog(msg: String) {
            Log.d("SPO_DIALOG", msg)
        }

        @Composable
        @JvmStatic
        fun ActionButton(
            text: String,
            useGradientBackground: Boolean = false,
            isLoading: Boolean = false,
            enabled: Boolean = true,
            isHighlighted: Boolean = false,
            onClick: () -> Unit,
        ) {
            val startColor = colorResource(R.color.color_cdt_blue_night)
            // The filled branch wraps onClick in a lambda and keeps the Button's default
            // elevation, while the outlined branch passes onClick directly and sets elevation to
            // zero.
            if (useGradientBackground) {
                val brush = Brush.horizontalGradient(listOf(startColor, colorResource(R.color.color_cdt_blue_night)))
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(brush, RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Button(
                        onClick = { onClick() },
                        modifier = Modifier.wrapContentSize().background(Color.Transparent, RectangleShape),
                        enabled = enabled,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    ) {
                        ButtonLabel(text, isLoading, isHighlighted)
                    }
                }
            } else {
                val brush = Brush.linearGradient(listOf(startColor, colorResource(R.color.color_cdt_blue_night)))
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .border(2.dp, brush, RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Button(
                        onClick = onClick,
                        modifier = Modifier,
                        enabled = enabled,
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                        elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                    ) {
                        ButtonLabel(text, isLoading, isHighlighted)
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun PredictiveBackHandler(
            enabled: Boolean,
            onBack: suspend (Flow<BackEventCompat>) -> Unit,
        ) {
            val currentOnBack = rememberUpdatedState(onBack)
            val scope = rememberCoroutineScope()
            val callback = remember { PredictiveBackCallback(enabled, scope, currentOnBack) }
            LaunchedEffect(enabled) {
                callback.setIsEnabled(enabled)
            }
            // Composing this without an OnBackPressedDispatcherOwner in scope throws at once
            // instead of silently handling no back events.
            val owner = LocalOnBackPressedDispatcherOwner.current
                ?: throw IllegalStateException(
                    "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
                )
            val onBackPressedDispatcher = owner.onBackPressedDispatcher
            val lifecycleOwner = LocalLifecycleOwner.current
            // Registering with the lifecycle owner ties the callback to that lifecycle. When
            // either key changes or this leaves composition, the old callback is removed before a
            // new registration.
            DisposableEffect(lifecycleOwner, onBackPressedDispatcher) {
                onBackPressedDispatcher.addCallback(lifecycleOwner, callback)
                onDispose { callback.remove() }
            }
        }

        @JvmStatic
        fun toRect(offset: Offset, size: Size): Rect {
            return Rect(offset.x, offset.y, offset.x + size.width, offset.y + size.height)
        }

        @JvmStatic
        fun onPullDistanceCompat(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @Composable
        @JvmStatic
        fun SelectionHandle(
            offsetProvider: OffsetProvider,
            isStartHandle: Boolean,
            direction: ResolvedTextDirection,
            handlesCrossed: Boolean,
            minTouchTargetSize: DpSize = DpSize.Unspecified,
            modifier: Modifier,
        ) {
            val pointsLeft = direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
                direction == ResolvedTextDirection.Rtl && handlesCrossed
            // Example: left-to-right text, handles not crossed, start handle gives isLeft true and
            // TopRight alignment; the end handle in that case gives TopLeft.
            val isLeft = if (isStartHandle) pointsLeft else !pointsLeft
            val alignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
            // The semantics record offsetProvider, the handle kind and its direction on the handle
            // node.
            val semanticsModifier = modifier.semantics {
                selectionHandleInfo(offsetProvider, isStartHandle, isLeft)
            }
            val viewConfiguration = LocalViewConfiguration.current
            HandlePopup(offsetProvider, alignment) {
                // The view configuration read in the caller's composition is provided again inside
                // the popup content.
                CompositionLocalProvider(LocalViewConfiguration provides viewConfiguration) {
                    // The visibility lambda is passed on unevaluated: the icon shows only while
                    // the provider returns a specified offset.
                    SelectionHandleIcon(semanticsModifier, { offsetProvider.provide().isSpecified }, isLeft)
                }
            }
        }

        @Composable
        @JvmStatic
        fun SelectionHandleIcon(modifier: Modifier, iconVisible: () -> Boolean, isLeft: Boolean) {
            Spacer(
                modifier
                    .size(HandleWidth, HandleHeight)
                    .composed { Modifier.drawSelectionHandle(iconVisible, isLeft) }
            )
        }

        @JvmStatic
        fun formatDateShort(timestamp: Long): String {
            val date = Date(timestamp)
            val format = SimpleDateFormat("d.M HH:mm:ss", Locale.GERMAN)
            return format.format(date)
        }

        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return lenientFormat("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun toLatLng(location: Location): LatLng {
            return LatLng(location.latitude, location.longitude)
        }

        @JvmStatic
        fun formatDuration(millis: Int): String {
            val duration = millis.toLong()
            val hours = TimeUnit.MILLISECONDS.toHours(duration)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(duration) -
                TimeUnit.HOURS.toSeconds(hours) -
                TimeUnit.MINUTES.toSeconds(minutes)
            return when {
                // Below one minute only seconds are shown, and below one hour minutes and seconds;
                // String.format uses the default locale.
                millis < 60_000 -> String.format("0:%02d", seconds)
                millis < 3_600_000 -> String.format("0:%02d:%02d", minutes, seconds)
                else -> String.format("%02d:%02d:%02d ", hours, minutes, seconds)
            }
        }

        @JvmStatic
        fun formatTimeCzech(millis: Long): String {
            Locale.forLanguageTag("cs-CZ")
            Log.d("toTimeInFormat", "toTimeInFormat: $millis")
            val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        @JvmStatic
        fun formatDurationVerbose(millis: Int): String {
            val duration = millis.toLong()
            return String.format(
                "%02d h, %02d min, %02d sec",
                TimeUnit.MILLISECONDS.toHours(duration),
                TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)),
            )
        }

        @JvmStatic
        fun formatDurationHms(millis: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(millis)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                TimeUnit.HOURS.toSeconds(hours) -
                TimeUnit.MINUTES.toSeconds(minutes)
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        @JvmStatic
        fun formatMinutesSeconds(millis: Int): String {
            val duration = millis.toLong()
            return String.format(
                "%02d min, %02d sec",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)),
            )
        }

        /** isCloserToEnd under the name the railway code calls it by. */
        @JvmStatic
        fun isFirstDistanceGreater(location: Location, rideData: RideData): Boolean = isCloserToEnd(location, rideData)

        /** formatDateTime(String) under the name the ETCS list calls it by. */
        @JvmStatic
        fun reformatDate(date: String): String = formatDateTime(date)

        /**
         * Delegates to logDebug under its tag.
         */
        @JvmStatic
        fun logSpoDebug(msg: String) = logDebug(msg)

        /**
         * Delegates to logPdfTest.
         */
        @JvmStatic
        fun logPdfTestMessage(msg: String) = logPdfTest(msg)

        /**
         * Delegates to logDialog.
         */
        @JvmStatic
        fun logSpoDialog(msg: String) = logDialog(msg)

        /**
         * A help section header: the title with an arrow, tapped to call onToggle; when expanded,
         * the Bluetooth help card shows under it. Called in lowered form, with the composer.
         */
        @JvmStatic
        fun HelpSection(title: String, expanded: Boolean, onToggle: () -> Unit, composer: Composer, flags: Int, flags1: Int) {
            // The lambda is built and invoked at once with the caller's composer; flags and flags1
            // are not read. The arrow points up while expanded and down otherwise, and tapping
            // anywhere on the header row calls onToggle.
            composableLambdaInstance(-1751120911, true, @Composable {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onToggle() }.padding(horizontal = 20.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            color = colorResource(R.color.color_cdt_blue_night_white),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium,
                        )
                        Icon(
                            imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                            contentDescription = null,
                            tint = colorResource(R.color.color_cdt_blue_night_white),
                        )
                    }
                    // The card is composed only while expanded, so collapsing removes it from
                    // composition and does not just hide it.
                    if (expanded) BluetoothHelpCard()
                }
            }).invoke(composer, 0)
        }

        /**
         * The pairing state's screen: the bonded devices to choose from (PairedDevicesScreen);
         * refreshing calls onClearDevice, choosing one onConnectDevice. Called in lowered form; it
         * restarts through PairedDevicesContent.
         */
        @JvmStatic
        fun DevicePairingScreen(
            modifier: Modifier,
            pairedDevices: List<BluetoothDevice>,
            onClearDevice: () -> Unit,
            onConnectDevice: (BluetoothDevice) -> Unit,
            composer: Composer,
            flags: Int,
            flags1: Int,
        ) {
            // The screen runs inside a restart group. If the group can recompose,
            // PairedDevicesContent is registered with the same arguments and both flag values so
            // that it can re-run the screen.
            val restartComposer = composer.startRestartGroup(-1399020577)
            composableLambdaInstance(-1399020578, true, @Composable {
                PairedDevicesScreen(modifier, pairedDevices, onClearDevice, onConnectDevice)
            }).invoke(restartComposer, 0)
            restartComposer.endRestartGroup()?.updateScope(
                PairedDevicesContent(modifier, pairedDevices, onClearDevice, onConnectDevice, flags, flags1)
            )
        }

        /** DeviceItem as lowered code calls it, with the composer and its changed flags; it restarts through ListItemContent kind 1. */
        @JvmStatic
        @JvmName("DeviceItemLowered")
        fun DeviceItem(
            device: BluetoothDevice,
            onDeviceCompose: Boolean,
            onDeviceSelect: (BluetoothDevice) -> Unit,
            composer: Composer,
            updateFlags: Int,
        ) {
            // Runs the composable DeviceItem inside a restart group and, when a scope is returned,
            // registers ListItemContent to re-run it. The select callback is cast to a function
            // taking Any so ListItemContent can hold it.
            val restartComposer = composer.startRestartGroup(-1751120911)
            composableLambdaInstance(-1751120912, true, @Composable {
                DeviceItem(device, onDeviceCompose, onDeviceSelect)
            }).invoke(restartComposer, 0)
            @Suppress("UNCHECKED_CAST")
            restartComposer.endRestartGroup()?.updateScope(ListItemContent(device, onDeviceCompose, onDeviceSelect as (Any) -> Unit, updateFlags, 1))
        }
    }
}
