/*
 * Runnable whose `kind` picks one of four jobs: completing a result holder from a Callable,
 * waiting for an NFC tag to leave the field, serving a queue of actions over one OTP connection,
 * or removing an operation from a controller. Kinds 1 and 2 block the calling thread until the tag
 * leaves or a close signal arrives.
 */
package app.tasks

import android.nfc.tech.IsoDep
import androidx.fragment.app.S0_2
import app.components.LogHelper
import app.connection.OtpConnection
import app.controllers.MultiController
import app.device.CachedConnection
import app.device.OtpDevice
import app.nfc.NfcBluetoothTransceiver
import app.result.CallResult
import app.result.ResultCallback
import java.io.IOException
import java.util.concurrent.Callable

class CallbackRunnable(
	val owner: Any,
	val kind: Int,
	val callback: Any
) : Runnable {

	@Suppress("UNCHECKED_CAST")
	override fun run() {
		when (kind) {
			0 -> {
				(owner as Callable<Any?>).let { c ->
					(callback as MultiController<Any?>).let { k ->
						try {
							// Exactly one of setResult or setException is called; any Exception
							// thrown by the callable goes to setException.
							k.target.setResult(c.call())
						} catch (e: Exception) {
							k.target.setException(e)
						}
					}
				}
			}

			1 -> {
				(owner as NfcBluetoothTransceiver).let { c ->
					// Wait until the tag leaves the field, then report removal.
					try {
						IsoDep.get(c.tag).let { isoDep ->
							isoDep.connect()
							// Polls every 250 ms; the caught exceptions end the wait early, and
							// the callback runs afterwards either way.
							while (isoDep.isConnected) {
								Thread.sleep(250)
							}
						}
					} catch (e: SecurityException) {
					} catch (e: InterruptedException) {
					} catch (e: IOException) {
					}
					Unit
				}.also { (callback as Runnable).run() }
			}

			2 -> (owner as CachedConnection).let { c ->
				(callback as ResultCallback).let { be ->
					try {
						// One connection serves every queued action until CLOSE_SIGNAL arrives;
						// returning from use closes it. If opening it throws IOException, the
						// failure goes to the callback.
						c.device.connectionManager.openConnection(OtpConnection::class.java).use { dataFlow ->
							while (true) {
								try {
									val action = c.queue.take() as ResultCallback
									if (action === OtpDevice.CLOSE_SIGNAL) {
										OtpDevice.logger.debug("Closing CachedOtpConnection")
										return@use
									}
									try {
										// An action's exception is logged and the loop moves on to
										// the next queued action.
										action.invoke(CallResult(dataFlow, null))
									} catch (e: Exception) {
										LogHelper.log(
											1,
											OtpDevice.logger,
											"OtpConnection callback threw an exception",
											e
										)
									}
								} catch (e: InterruptedException) {
									// An interrupt is logged and the loop keeps waiting rather
									// than ending.
									LogHelper.log(
										1,
										OtpDevice.logger,
										"InterruptedException when processing OtpConnection: ",
										e
									)
								}
							}
						}
					} catch (e: IOException) {
						be.invoke(CallResult.failure(e))
					}
					Unit
				}
			}

			else -> {
				(owner as androidx.fragment.app.v_2).let { controller ->
					(callback as S0_2).let { operation ->
						controller.b.remove(operation)
						controller.c.remove(operation)
					}
				}
			}
		}
	}
}
