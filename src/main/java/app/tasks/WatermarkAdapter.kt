/*
 * Groups unrelated callbacks in one stateless class. These are a page decorator that crosses out a
 * page and stamps a centered caption, and an encoder that turns a messaging event into bytes. It
 * also has a deferred handler that never returns normally, JSON parsing, gesture resolution, inset
 * padding and two factory methods.
 */
package app.tasks

import android.graphics.Canvas
import android.graphics.Paint
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.bootstrap.ComponentContainer
import app.bootstrap.ComponentFactory
import app.deferred.DeferredHandler
import app.deferred.Provider
import app.events.MessagingEvent
import app.gestures.DefaultGesture
import app.gestures.GestureResolver
import app.gestures.GestureResult
import app.gestures.GestureScope
import app.json.JsonParser
import app.json.JsonReaders
import app.mapping.Resolvers
import app.pdf.PageDecorator
import app.transport.Transformer
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.nimbusds.jose.shaded.gson.internal.ConstructorConstructor
import com.nimbusds.jose.shaded.gson.internal.ObjectConstructor
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

class WatermarkAdapter : ComponentFactory, DeferredHandler, GestureResolver, JsonParser, Transformer,
	ObjectConstructor<Any?>, PageDecorator, OnApplyWindowInsetsListener {

	override fun draw(canvas: Canvas?, width: Float, height: Float) {
		Paint().apply {
			setColor(-65536)
			// The lines end at width - 1 and height - 1 so they finish on the last pixel inside
			// the page; a null canvas draws nothing, though both Paints are still created.
			canvas?.drawLine(0.0f, 0.0f, width - 1, height - 1, this)
			canvas?.drawLine(width - 1, 0.0f, 0.0f, height - 1, this)
		}
		val textPaint = Paint().apply {
			color = -65536
			textAlign = Paint.Align.CENTER
			textSize = 40.0f
			strokeWidth = 2.0f
		}
		val xPos = width / 2
		// ascent is negative and descent positive, so subtracting their mean centers the glyphs
		// vertically; with ascent -37 and descent 9 the baseline lands at height / 2 + 14.
		val yPos = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2
		canvas?.drawText(
			"NEZKONTROLOVÁNO",
			xPos,
			yPos,
			textPaint
		)
	}

	override fun apply(value: Any?): ByteArray? =
		(value as MessagingEvent).run {
			com.google.firebase.messaging.q_2.a.let {
				val outputStream = ByteArrayOutputStream()
				try {
					// An IOException is swallowed, so whatever was written before it, possibly
					// nothing, is returned.
					it.encode(this, outputStream)
				} catch (e: IOException) {
					// ignore
				}
				outputStream.toByteArray()
			}
		}

	/**
	 * Every call ends in an exception: ClassCastException when the provider returns a value,
	 * NullPointerException when it returns null.
	 */
	override fun handle(provider: Provider) {
		// The provided value is never of the expected type.
		if (provider.get() != null) throw ClassCastException()
		throw NullPointerException()
	}

	override fun construct(): Any? =
		ConstructorConstructor.q()

	override fun resolve(q1: GestureScope): GestureResult =
		Resolvers.forScope(q1, DefaultGesture)

	@Throws(IOException::class)
	override fun parse(reader: JsonReader): Any? =
		JsonReaders.read(reader)

	/**
	 * Pads the view by the system bar insets and returns the insets unchanged.
	 */
	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = insets.also {
		val systemBars = it.getInsets(WindowInsetsCompat.Type.systemBars())
		view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
	}

	/**
	 * The cast throws ClassCastException if the stored value is not a ScheduledExecutorService.
	 */
	override fun create(container: ComponentContainer): Any? =
		ExecutorsRegistrar.a.get() as ScheduledExecutorService
}
