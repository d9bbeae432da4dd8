/*
 * Empty Gson TypeToken subclass that keeps RegistrationResponse as a runtime type for Gson
 * parsing.
 */
package cz.melterel.etd.utils;

import com.google.gson.reflect.TypeToken;

import cz.melterel.etd.model.network.response.RegistrationResponse;

public final class UtilsKt$getMessageFromRegistrationResponseError$type$1 extends TypeToken<RegistrationResponse> {}
