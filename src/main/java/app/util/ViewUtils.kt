/*
 * Provides an abstract base for view-drag callbacks, font creation and UTF-8 coding, together with
 * a companion of static helpers that have little to do with one another. The companion covers
 * cursor column lookup, RecyclerView scrollbar math, Room-backed profile storage, media-type
 * parsing, okio socket adapters, Material icon tinting and steps in the proxy service lifecycle.
 * The service helpers share state through svc.data. startProxy moves the state from Stopped to
 * Connecting and launches the start task, and stopWithReason moves it to Stopping and launches the
 * stop task. startBackend starts the proxy instances and the resolver, and stopVpn cancels the
 * worker scope and shuts the resolver down.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.UserManager
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.FontResourcesParserCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomSQLiteQuery

import boot.BootState

import com.google.android.gms.internal.measurement.MessageLite
import com.google.android.gms.internal.measurement.MessageLiteBuilder
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.ListenableFuture

import androidx.core.content.ContextCompat

import core.Core

import db.DaoProvider

import dns.InvalidTtlException

import events.ProfileEvents

import futures.FutureValues
import app.measurement.DispatchingExecutor

import http.ContentType

import listeners.FutureCompletionListener

import logging.AppLogger

import preference.DataStore

import profile.Profile

import service.ProxyInstance
import service.ResolverServer
import service.ServiceBinder
import service.ServiceHolder
import service.ServiceStartException
import service.ServiceState
import service.StartServiceTask
import service.StopServiceTask

import okio.Sink
import okio.Source
import stream.SinkAdapter
import stream.SocketTimeout
import stream.SourceAdapter
import okio.Timeout

import okio.BufferedSink
import okio.BufferedSource
import okio.buffer

import androidx.work.impl.utils.taskexecutor.SerialExecutor

import work.OperationHandle
import work.OperationTask
import work.OperationTracer

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.URISyntaxException
import java.net.URL
import java.sql.SQLException
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException

import org.json.JSONException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Subclasses must supply the drag callbacks, the text callback, font creation from resource
 * entries and font info, and UTF-8 encoding and decoding. The open members give zero or no-op
 * defaults, plus temp-file-based typeface loading and a weight and italic font matcher.
 */
abstract class ViewUtils {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(mode: Int)

    abstract fun onViewDragStateChanged(state: Int)

    abstract fun onViewPositionChanged(
        changedView: View,
        left: Int,
        top: Int,
    )

    abstract fun onViewReleased(
        releasedChild: View,
        xvel: Float,
        yvel: Float,
    )

    abstract fun onText(text: String)

    abstract fun clampViewPositionHorizontal(
        child: View,
        left: Int,
    ): Int

    abstract fun tryCaptureView(
        child: View,
        pointerId: Int,
    ): Boolean

    abstract fun clampViewPositionVertical(
        child: View,
        top: Int,
    ): Int

    abstract fun createFromFontFamilyFilesResourceEntry(
        context: Context,
        entry: FontResourcesParserCompat.FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int,
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fonts: Array<FontInfo>,
        style: Int,
    ): Typeface?

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(
        bytes: ByteArray,
        index: Int,
        size: Int,
    ): String

    abstract fun encodeUtf8(
        input: String,
        out: ByteArray,
        offset: Int,
        length: Int,
    ): Int

    /**
     * A range of 0 is the default for both axes, so a subclass must override these to allow
     * dragging along an axis.
     */
    open fun getViewHorizontalDragRange(child: View): Int = 0

    open fun getVerticalDragRange(): Int = 0

    open fun onViewCaptured(
        capturedChild: View,
        activePointerId: Int,
    ) {
    }

    open fun onEdgeTouched() {}

    open fun onEdgeDragStarted(
        edgeFlags: Int,
        pointerId: Int,
    ) {}

    open fun createFromFontInfoWithFallback(
        context: Context,
        fonts: List<*>,
        style: Int,
    ): Typeface? {
        // The default always throws, so only a subclass that overrides it may be called through
        // this path.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromInputStream(
        context: Context,
        stream: InputStream,
    ): Typeface? {
        // Typeface.createFromFile needs a path, so the stream is first copied to a temp file; a
        // null temp file means no typeface.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        // The temporary copy is removed on every path
        try {
            // A failed copy returns null instead of throwing, and the finally block still deletes
            // the temp file.
            if (!TypefaceCompatUtil.copyToFile(file, stream)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            // A runtime failure while parsing the font file gives null rather than propagating.
            return null
        } finally {
            file.delete()
        }
    }

    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int,
    ): Typeface? {
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // Works like createFromInputStream, except that the bytes are copied from the resource
            // with this id.
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null
            }
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun findBestFontMatch(
        fonts: Array<FontInfo>,
        typefaceStyle: Int,
    ): FontInfo? {
        // Bit 1 of the style is Typeface.BOLD, which selects weight 700; otherwise 400. Bit 2 is
        // ITALIC.
        val desiredWeight = if ((typefaceStyle and 1) == 0) 400 else 700
        var bestMatch: FontInfo? = null
        val style = typefaceStyle and 2
        val isItalic = style != 0
        var bestPenalty = Integer.MAX_VALUE
        val arrayLength = fonts.size
        var i = 0
        while (i < arrayLength) {
            val font = fonts[i]
            // Calculate penalty based on difference in weight
            // Add 1 if italic doesn't match to prioritize exact style matches
            val penalty = Math.abs(font.weight - desiredWeight) * 2 + (if (font.isItalic == isItalic) 0 else 1)
            // Only a strictly lower penalty replaces the current best, so on ties the earlier font
            // in the array is kept. An empty array returns null.
            if (bestMatch == null || bestPenalty > penalty) {
                bestPenalty = penalty
                bestMatch = font
            }
            i++
        }
        return bestMatch
    }

    companion object {
        fun getColumnIndexOrThrow(
            cursor: Cursor,
            name: String,
        ): Int {
            // Lookup tries the plain name, then the backquoted name, then a table-prefixed match
            // on older API levels; see findColumnIndex.
            val columnIndex = findColumnIndex(cursor, name)
            if (columnIndex >= 0) {
                return columnIndex
            }
            // The available names are joined with ", " only for the error message. If reading them
            // fails, "unknown" is used so that the real error is still the one thrown.
            val columnNames: String =
                try {
                    val sb = StringBuilder()
                    sb.append("")
                    val names = cursor.getColumnNames()
                    var count = 0
                    for (column in names) {
                        if (++count > 1) {
                            sb.append(", ")
                        }
                        sb.append(column)
                    }
                    sb.append("")
                    sb.toString()
                } catch (e: Exception) {
                    Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e)
                    "unknown"
                }
            // Example: asking for "age" on a cursor with columns id and name throws "column 'age'
            // does not exist. Available columns: id, name".
            throw IllegalArgumentException("column '$name' does not exist. Available columns: $columnNames")
        }

        fun findColumnIndex(
            cursor: Cursor,
            name: String,
        ): Int {
            // Returns -1 when no form of the name matches; getColumnIndexOrThrow turns that into
            // an exception.
            var columnIndex = cursor.getColumnIndex(name)
            return if (columnIndex >= 0) {
                columnIndex
            } else {
                columnIndex = cursor.getColumnIndex("`$name`")
                if (columnIndex >= 0) {
                    columnIndex
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && name.isNotEmpty()) {
                    // Older SQLite versions may report columns prefixed with their table name
                    val columnNames = cursor.getColumnNames()
                    val dotSuffix = ".".plus(name)
                    val quotedSuffix = "." + name + "`"
                    var i = 0
                    val length = columnNames.size
                    while (i < length) {
                        val column = columnNames[i]
                        val next = i + 1
                        // A match needs at least one table character plus the dot before the name.
                        // Example: for name "id", column "t.id" has length 4 >= 2 + 2 and ends
                        // with ".id", so it matches.
                        if (column.length >= name.length + 2) {
                            if (column.endsWith(dotSuffix, false)) {
                                return i
                            }
                            // A column that starts with a backquote is also tried against the form
                            // ending in ".name`", e.g. "`t.id`" for name "id".
                            if (column[0] == '`') {
                                if (column.endsWith(quotedSuffix, false)) {
                                    return i
                                }
                            }
                        }
                        i = next
                    }
                    -1
                } else {
                    -1
                }
            }
        }

        suspend fun awaitListenableFuture(listenableFuture: ListenableFuture<*>): Any? {
            try {
                // An already completed future is read at once without suspending.
                // ExecutionException is unwrapped so that the caller sees the future's own
                // failure.
                if (listenableFuture.isDone) {
                    return FutureValues.getUninterruptibly(listenableFuture)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            // Otherwise the coroutine suspends until the listener registered on the future resumes
            // the continuation.
            return suspendCancellableCoroutine { cancellableContinuation ->
                listenableFuture.addListener(
                    FutureCompletionListener(listenableFuture, cancellableContinuation, 1),
                    DispatchingExecutor(0),
                )
                // Cancelling the coroutine cancels the future with mayInterruptIfRunning set to
                // false, so a running task is not interrupted.
                cancellableContinuation.invokeOnCancellation { listenableFuture.cancel(false) }
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun loadEmojiConsistencySet(): Set<IntArray> =
            try {
                // The platform class is reached by reflection, so on API levels without it the
                // catch below returns an empty set instead of failing.
                val method =
                    Class.forName("android.text.EmojiConsistency")
                        .getMethod("getEmojiConsistencySet")
                // The method is static, so it is invoked with a null receiver.
                val result = method.invoke(null)
                if (result == null) {
                    emptySet()
                } else {
                    val set = result as Set<*>
                    // Only a set made entirely of code point arrays is accepted
                    if (set.all { it is IntArray }) set as Set<IntArray> else emptySet()
                }
            } catch (e: Throwable) {
                emptySet()
            }

        fun computeScrollExtent(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            // With no laid-out children, no items or a missing edge child there is nothing to
            // measure, and the extent is 0. The same guard opens the offset and range helpers.
            return if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                0
            } else if (smoothScrollbarEnabled) {
                // In smooth mode the extent is the pixel span from the start child's decorated
                // start to the end child's decorated end, capped at the orientation's total space.
                val extend = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
                Math.min(orientation.totalSpace, extend)
            } else {
                // Otherwise the extent counts items. Example: visible positions 3 through 7 give
                // |3 - 7| + 1 = 5.
                Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            }
        }

        fun computeScrollOffset(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean,
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            // min and max handle start and end children in either adapter order.
            val min = Math.min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            val max = Math.max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            val scrolledToStart =
                if (reverseLayout) {
                    // In a reversed layout the offset counts items after the last visible one.
                    // Example: 100 items with a maximum visible position of 14 gives 100 - 14 - 1
                    // = 85.
                    Math.max(0, state.itemCount - max - 1)
                } else {
                    Math.max(0, min)
                }
            if (!smoothScrollbarEnabled) {
                // Without smooth scrolling, the offset is the number of items scrolled past.
                return scrolledToStart
            }
            val laidOutArea = Math.abs(orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild))
            val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            val avgSizePerRow = laidOutArea.toFloat() / itemRange
            // The smooth offset scales items scrolled past by the average row size, then adds how
            // far the start child is scrolled under the start padding. Example: 10 items past, 500
            // px over 5 rows gives 100 px per row; padding start 0 and child start -30 give 10 *
            // 100 + 30 = 1030.
            return Math.round(scrolledToStart * avgSizePerRow + (orientation.startAfterPadding - orientation.getDecoratedStart(startChild)))
        }

        fun computeScrollRange(
            state: RecyclerView.State,
            orientation: OrientationHelper,
            startChild: View?,
            endChild: View?,
            layoutManager: RecyclerView.LayoutManager,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                // The non-smooth range is the item count, which matches the item-based offset and
                // extent.
                return state.itemCount
            }
            val laidOutArea = orientation.getDecoratedEnd(endChild) - orientation.getDecoratedStart(startChild)
            val itemRange = Math.abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            val direction =
                (laidOutArea.toFloat() / itemRange)
            // The smooth range estimates total content size as the average row size times the item
            // count. Example: 100 px per row and 100 items gives 10000.
            return (direction * state.itemCount).toInt()
        }

        fun typeToIndex(type: Int): Int {
            // Maps each single-bit flag from 1 to 512 to its bit position, so 1 gives 0 and 512
            // gives 9. Any other value, including a combination of bits, throws.
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        fun findOneBasedIndex(index: Int): Int {
            // Returns index + 1 for indices 0 through 5. Any other index, negative or too large,
            // falls back to 1.
            for (i in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (i - 1 == index) {
                    return i
                }
            }
            return 1
        }

        @Throws(URISyntaxException::class)
        fun getProxyForUrl(url: URL): Proxy? {
            // This sets a process-wide system property, so it affects proxy selection for the
            // whole JVM, not only this call.
            System.setProperty("java.net.useSystemProxies", "true")
            val uri = url.toURI()
            val select = ProxySelector.getDefault().select(uri)
            if (select != null) {
                // The first proxy with a socket address is returned. A DIRECT entry has a null
                // address and is skipped, so a direct-only result gives null.
                for (proxy in select) {
                    if (proxy.address() != null) {
                        return proxy
                    }
                }
            }
            return null
        }

        fun isGetsockNameFailure(cause: AssertionError): Boolean {
            // An AssertionError with no cause is never treated as this failure, whatever its
            // message says.
            return if (cause.cause == null) {
                false
            } else {
                val message = cause.message
                message != null && message.contains("getsockname failed")
            }
        }

        /**
         * The lazy value has no synchronization, so it must only be read from one thread.
         */
        fun lazyUnsafe(initializer: () -> Any?): Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, initializer)

        @JvmStatic
        fun closeFinally(
            closeable: Closeable?,
            cause: Throwable?,
        ) {
            if (closeable != null) {
                // With no primary exception, a failure from close propagates. With one, the close
                // failure is attached as suppressed so that the original exception is not masked.
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        cause.addSuppressed(closeException)
                    }
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getProfileById(id: Long): Profile? =
            try {
                // A database that cannot be opened is rethrown as IOException. Other SQL errors
                // are logged and read as a missing profile (null).
                DaoProvider.profileDao().get(id)
            } catch (e: SQLiteCantOpenDatabaseException) {
                throw IOException(e)
            } catch (e2: SQLException) {
                AppLogger.logError()
                null
            }

        fun deleteProfile(profile: Profile) {
            val dao = DaoProvider.profileDao()
            val db = dao.database
            // Room blocking calls are not allowed inside a suspending transaction; this check
            // enforces that before any work starts.
            db.assertNotSuspendingTransaction()
            db.beginTransaction()
            val count =
                try {
                    // The delete adapter returns the number of rows removed. The transaction is
                    // committed only if handle returns normally.
                    val deleted = dao.deleteAdapter.handle(profile)
                    db.setTransactionSuccessful()
                    deleted
                } finally {
                    db.endTransaction()
                }
            // The count is checked after the transaction has ended. Zero rows, meaning no matching
            // profile, or more than one row throws.
            if (count != 1) {
                throw IllegalStateException("Check failed.")
            }
        }

        @JvmStatic
        fun clearAllProfiles() {
            val dao = DaoProvider.profileDao()
            val db = dao.database
            db.assertNotSuspendingTransaction()
            val statement = dao.deleteAllStatement
            // The shared statement is released in the outer finally, so it is returned even if
            // beginTransaction or the update throws.
            val acquire = statement.acquire()
            try {
                db.beginTransaction()
                try {
                    acquire.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                statement.release(acquire)
            }
            // The cleared event fires only after the delete committed without an exception.
            ProfileEvents.onProfilesCleared()
        }

        @JvmStatic
        fun insertProfile(profile: Profile) {
            // The id is reset to 0 before the insert, and the row id that the insert returns is
            // written back to the profile at the end.
            profile.id = 0L
            val dao = DaoProvider.profileDao()
            // The new profile goes after all existing ones. Example: existing orders 0, 1 and 4
            // give 5. On an empty table MAX returns NULL, so the NULL check below sets the order
            // to 0.
            val query = RoomSQLiteQuery.acquire("SELECT MAX(`userOrder`) + 1 FROM `Profile`", 0)
            val db = dao.database
            db.assertNotSuspendingTransaction()
            val cursor = db.query(query)
            val userOrder: Long? =
                try {
                    val moveToFirst = cursor.moveToFirst()
                    if (moveToFirst && !cursor.isNull(0)) cursor.getLong(0) else null
                } finally {
                    // The cursor and the pooled query are released whether or not reading
                    // succeeds.
                    cursor.close()
                    query.release()
                }
            profile.userOrder = userOrder ?: 0L
            val insertDao = DaoProvider.profileDao()
            val insertDb = insertDao.database
            insertDb.assertNotSuspendingTransaction()
            insertDb.beginTransaction()
            val id =
                try {
                    val inserted = insertDao.insertAdapter.insertAndReturnId(profile)
                    insertDb.setTransactionSuccessful()
                    inserted
                } finally {
                    insertDb.endTransaction()
                }
            profile.id = id
        }

        fun parseMediaType(string: String): ContentType {
            val typeSubtype = ContentType.TYPE_SUBTYPE.matcher(string)
            // lookingAt anchors the type/subtype match at the start of the string but does not
            // require it to reach the end; the parameter loop handles the rest.
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$string\"")
            }
            // The type is lowercased with Locale.US, so "Text/HTML" gives "text" whatever the
            // device locale.
            val type = typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)
            // Parameters are stored flat, as alternating name and value entries. Example:
            // "text/plain; charset=utf-8" would give ["charset", "utf-8"].
            val parameters = ArrayList<String?>()
            val parameterMatcher = ContentType.PARAMETER.matcher(string)
            var s = typeSubtype.end()
            while (s < string.length) {
                // Each pass restricts the parameter matcher to the unparsed tail; any tail it
                // cannot match throws with that tail in the message.
                parameterMatcher.region(s, string.length)
                if (!parameterMatcher.lookingAt()) {
                    val substring = string.substring(s)
                    throw IllegalArgumentException(("Parameter is not formatted correctly: \"" + substring) + "\" for: \"" + string + '\"')
                }
                val name = parameterMatcher.group(1)
                // A match with no name group still advances past the matched text without
                // recording a parameter.
                if (name == null) {
                    s = parameterMatcher.end()
                } else {
                    val qString = parameterMatcher.group(2)
                    val value =
                        if (qString != null) {
                            // When group 2 matched, surrounding single quotes are removed only if
                            // the value is longer than two characters, so 'abc' becomes abc and ''
                            // stays as it is. Otherwise group 3 gives the value.
                            if (qString.startsWith("'", false) && qString.endsWith("'", false) && qString.length > 2) {
                                qString.substring(1, qString.length - 1)
                            } else {
                                qString
                            }
                        } else {
                            parameterMatcher.group(3)
                        }
                    parameters.add(name)
                    parameters.add(value)
                    s = parameterMatcher.end()
                }
            }
            return ContentType(string, type, parameters.toTypedArray())
        }

        fun createSource(input: InputStream): SourceAdapter {
            // The plain stream source uses a fresh Timeout, whereas the socket variants below use
            // a SocketTimeout built on the socket.
            return SourceAdapter(input, Timeout())
        }

        @Throws(IOException::class)
        fun createSource(socket: Socket): Source {
            val timeout = SocketTimeout(socket)
            val input = socket.getInputStream()
            val source = SourceAdapter(input, timeout)
            // The adapter is wrapped by the timeout's source, so reads go through the socket
            // timeout.
            return timeout.source(source)
        }

        @Throws(IOException::class)
        fun createSink(socket: Socket): Sink {
            val timeout = SocketTimeout(socket)
            val output = socket.getOutputStream()
            // The sink side mirrors createSource: an output adapter wrapped by the socket
            // timeout's sink.
            val sink = SinkAdapter(1, output, timeout)
            return timeout.sink(sink)
        }

        fun asBufferedSource(source: Source): BufferedSource = source.buffer()

        fun asBufferedSink(sink: Sink): BufferedSink = sink.buffer()

        fun launchOperation(
            tracer: OperationTracer,
            label: String,
            executor: SerialExecutor,
            block: () -> Unit,
        ): OperationHandle {
            // The state LiveData starts as IN_PROGRESS. The task receives the same LiveData, so
            // the handle's state and future describe the same operation.
            val state = MutableLiveData(OperationHandle.IN_PROGRESS)
            val future = CallbackToFutureAdapter.getFuture(OperationTask(executor, tracer, label, block, state))
            return OperationHandle(state, future)
        }

        fun getBinder(svc: ServiceHolder, intent: Intent): ServiceBinder? =
            if (intent.action == "com.github.shadowsocks.SERVICE") svc.data.binder else null

        fun persistStats(svc: ServiceHolder) {
            // Stats are saved for the main proxy and, if present, the UDP fallback. A proxy
            // without a traffic monitor is skipped.
            for (proxy in listOfNotNull(svc.data.proxy, svc.data.udpFallback)) {
                proxy.trafficMonitor?.persistStats(proxy.profile.id)
            }
        }

        fun refreshIconDrawableState(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?,
        ) {
            val drawable = button.drawable
            // Only a stateful tint list needs refreshing. Without a drawable or tint list, nothing
            // changes.
            if (button.drawable != null && tintList != null && tintList.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                // The layout's drawable state comes first and the button's is appended, so the
                // tint reflects both, e.g. a focused layout with a checked button.
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val color = tintList.getColorForState(mergedState, tintList.defaultColor)
                // mutate keeps the tint off other users of the same drawable. The color chosen for
                // the current state is applied as a single-color list.
                val mutated = drawable.mutate()
                mutated.setTintList(ColorStateList.valueOf(color))
                button.setImageDrawable(mutated)
            }
        }

        fun setIconClickable(
            button: CheckableImageButton,
            listener: View.OnLongClickListener?,
        ) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasLongClickListener = listener != null
            // The icon is focusable if it has either kind of listener, but clickable and pressable
            // only with click listeners.
            val clickable = hasOnClickListeners || hasLongClickListener
            button.isFocusable = clickable
            button.isClickable = hasOnClickListeners
            button.setPressable(hasOnClickListeners)
            button.isLongClickable = hasLongClickListener
            // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so an icon with no
            // listeners is hidden from accessibility services.
            button.importantForAccessibility = if (clickable) 1 else 2
        }

        fun applyIconTint(
            layout: TextInputLayout,
            button: CheckableImageButton,
            tintList: ColorStateList?,
            tintMode: PorterDuff.Mode?,
        ) {
            var drawable = button.drawable
            if (drawable != null) {
                drawable = drawable.mutate()
                // A stateful list is reduced to the color for the merged layout and button state.
                // A non-stateful or null list is set as is.
                if (tintList != null && tintList.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    drawable.setTintList(ColorStateList.valueOf(tintList.getColorForState(mergedState, tintList.defaultColor)))
                } else {
                    drawable.setTintList(tintList)
                }
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            // The drawable is set again only when mutate returned a different instance.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        fun stopVpn(svc: ServiceHolder, scope: CoroutineScope) {
            val workers = svc.data.workerScope
            if (workers != null) {
                workers.cancel()
                // The worker scope is cancelled first. Its job is then joined in the caller's
                // scope, so this call does not block while the workers finish.
                val job = workers.coroutineContext[Job]!!
                scope.launch(block = { job.join() })
                // The worker scope is cleared, so a second call skips the worker teardown.
                svc.data.workerScope = null
            }
            svc.data.resolverServer?.shutdown(scope)
            svc.data.resolverServer = null
        }

        fun validateAndStart(svc: ServiceHolder) {
            val cfg = Core.currentProfile()
            if (cfg == null) {
                svc.stop("string.profile_empty", false)
                return
            }
            val mainCfg = cfg.main
            // A profile is usable when its host is set and its method is "none" or it has a
            // password. A UDP fallback, if present, must meet the same rule.
            if (mainCfg.host.isNotEmpty() && (mainCfg.method == "none" || mainCfg.password.isNotEmpty())) {
                val fallback = cfg.udpFallback
                if (fallback == null || fallback.host.isNotEmpty() && (fallback.method == "none" || fallback.password.isNotEmpty())) {
                    val oldState = svc.data.state
                    // If stopped, the service starts. If the current state can stop, the service
                    // is stopped instead; flags 2 leaves bit 0 clear, so isKilled stays true. In
                    // any other state, only a warning is logged.
                    if (oldState == ServiceState.Stopped) {
                        svc.start()
                    } else if (oldState.canStop) {
                        stopWithFlags(svc, true, 2)
                    } else {
                        oldState.toString()
                        AppLogger.logWarning()
                    }
                    return
                }
            }
            // This point is reached only when the main profile or the fallback fails the check.
            svc.stop("proxy_empty", false)
        }

        fun startProxy(svc: ServiceHolder) {
            val data = svc.data

            // Only a stopped service can start; in any other state the call does nothing.
            if (data.state != ServiceState.Stopped) return

            val profile = Core.currentProfile()
            val context = svc as Context

            if (profile == null) {
                // Each failure path first posts a notification and then stops with the reason; for
                // an invalid profile, that reason is the exception message.
                data.notification = svc.createNotification("")
                svc.stop("profile_empty", false)
                return
            }

            val main = profile.main

            try {
                main.displayName = main.buildDisplayName()
                data.proxy = ProxyInstance(main, main.route)
            } catch (e: IllegalArgumentException) {
                data.notification = svc.createNotification("")
                svc.stop(e.message, false)
                return
            }

            val fallback = profile.udpFallback

            try {
                data.udpFallback = fallback?.let {
                    // The fallback reuses the main profile's route instead of its own.
                    ProxyInstance(it, main.route)
                }
            } catch (e: IllegalArgumentException) {
                data.notification = svc.createNotification("")
                svc.stop(e.message, false)
                return
            }

            BootState.setEnabled(DataStore.isBootEnabled())

            // The flag stops the receiver from being registered twice across repeated starts.
            if (!data.closeReceiverRegistered) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val filter = IntentFilter().apply {
                        addAction("com.github.shadowsocks.RELOAD")
                        addAction(Intent.ACTION_SHUTDOWN)
                        addAction("com.github.shadowsocks.CLOSE")
                    }
                    // On API 33 and later, the receiver is registered as not exported; on both
                    // paths, senders need the package's SERVICE permission.
                    ContextCompat.registerReceiver(context, data.closeReceiver, filter, "${context.packageName}.SERVICE", null, ContextCompat.RECEIVER_NOT_EXPORTED)
                } else {
                    val filter = IntentFilter().apply {
                        addAction("com.github.shadowsocks.RELOAD")
                        addAction(Intent.ACTION_SHUTDOWN)
                        addAction("com.github.shadowsocks.CLOSE")
                    }
                    context.registerReceiver(
                        data.closeReceiver,
                        filter,
                        context.packageName + ".SERVICE",
                        null
                    )
                }

                data.closeReceiverRegistered = true
            }

            data.notification = svc.createNotification(main.buildDisplayName())
            // The state becomes Connecting before the job is launched, so a second startProxy call
            // returns at the Stopped check.
            data.changeState(ServiceState.Connecting, null)

            // The start task runs on the main dispatcher, and its job is kept in
            // data.connectingJob.
            data.connectingJob = GlobalScope.launch(
                Dispatchers.Main,
                block = { StartServiceTask(svc, main, data, this).run() }
            )
        }

        fun stopWithReason(svc: ServiceHolder, allowReboot: Boolean, msg: String?) {
            // Calls made while already stopping are ignored. The state changes before the launch,
            // so later calls return here.
            if (svc.data.state == ServiceState.Stopping) return

            svc.data.changeState(ServiceState.Stopping, null)
            // Main.immediate runs the stop task at once when the caller is already on the main
            // thread.
            GlobalScope.launch(Dispatchers.Main.immediate, block = { StopServiceTask(svc, msg, allowReboot, this).run() })
        }

        fun stopWithFlags(svc: ServiceHolder, isKilled: Boolean, flags: Int) {
            // Bit 0 of flags forces isKilled to false. Example: flags 1 gives false, and flags 2
            // passes isKilled through.
            svc.stop(null, if ((flags and 1) != 0) false else isKilled)
        }

        @Throws(ServiceStartException::class, IOException::class, JSONException::class)
        fun startBackend(svc: ServiceHolder) {
            val noBackup = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !(Core.user as UserManager).isUserUnlocked) {
                    Core.deviceStorage()
                } else {
                    Core.app()
                }
            ).noBackupFilesDir
            val fallback = svc.data.udpFallback
            val proxy = svc.data.proxy!!
            val stat = File(Core.deviceStorage().noBackupFilesDir, "stat_main")
            val config = File(noBackup, "shadowsocks.conf")
            // Without a fallback, the main proxy carries UDP too, unless it has a plugin. With a
            // fallback, the main proxy is TCP-only and the fallback runs udp_only.
            val mode =
                if (fallback == null) {
                    if (svc.data.proxy?.plugin == null) "tcp_and_udp" else "tcp_only"
                } else {
                    "tcp_only"
                }

            proxy.start(
                svc,
                stat,
                config,
                mode,
                true
            )
            // A fallback with a plugin is rejected as a ServiceStartException.
            if (fallback?.plugin != null) {
                val cause = IllegalStateException("UDP fallback cannot have plugins")
                throw ServiceStartException(cause.localizedMessage, cause)
            }
            if (fallback != null) {
                val udpStat = File(Core.deviceStorage().noBackupFilesDir, "stat_udp")
                val udpConfig = File(noBackup, "shadowsocks-udp.conf")
                fallback.start(
                    svc,
                    udpStat,
                    udpConfig,
                    "udp_only",
                    false
                )
            }

            val data = svc.data
            // The DNS resolver is started after the proxies, and stored so that stopVpn can shut
            // it down.
            val resolver = ResolverServer(svc::rawResolver)
            resolver.start()
            data.resolverServer = resolver
        }

        fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
            // Elevation is summed over every ancestor that is a View. Example: parents at 4f and
            // 2f give 6f. If the overlay is disabled, nothing is set.
            if (drawable.isElevationOverlayEnabled) {
                var parent = view.parent
                var elevation = 0f
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = (parent as View).parent
                }
                drawable.setParentAbsoluteElevation(elevation)
            }
        }

        /**
         * UTF-8 continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed bytes.
         * Example: 'A' (65) and 0xC3 (-61) return true, and 0x80 (-128) returns false.
         */
        fun isNotUtf8Continuation(b: Byte): Boolean = b > -65

        fun startServiceCompat(svc: ServiceHolder) {
            val context = svc as Context
            // From API 26, background apps must start services with startForegroundService; older
            // versions use plain startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(
                    context,
                    Intent(context, svc.javaClass),
                )
            } else {
                context.startService(Intent(context, svc.javaClass))
            }
        }

        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            return when (cornerFamily) {
                // 0 gives rounded corners and 1 gives cut corners. Any other value falls back to
                // rounded.
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        fun newMessageFromBytes(
            builder: MessageLiteBuilder,
            bytes: ByteArray,
        ): MessageLite {
            // copyOnWrite runs on the builder before the new message is built from the bytes.
            builder.copyOnWrite()
            return MessageLite(bytes)
        }

        /**
         * Validates that the TTL value is within the valid range for a DNS TTL.
         *
         * @param ttl The TTL value in seconds
         * @throws InvalidTtlException if the TTL value is out of range
         */
        fun validateDnsTtl(ttl: Long) {
            // Both bounds are inclusive: 0 and 2147483647 pass, and -1 and 2147483648 throw.
            if (ttl < 0 || ttl > Integer.MAX_VALUE.toLong()) {
                throw InvalidTtlException("Invalid DNS TTL: $ttl")
            }
        }

        fun toScaleType(value: Int): ImageView.ScaleType {
            // Values 4 and any unlisted value map to CENTER.
            return when (value) {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }
    }
}
