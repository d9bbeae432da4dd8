package cz.melterel.etd

import java.net.URI

/**
 * A server's base URL: the system property `etd.url.<host of the given URL>` where it is set (the start
 * example and the tests point it at the stub backend on this machine), else the URL that the code gives.
 */
fun serverUrl(url: String): String = System.getProperty("etd.url." + URI(url).host) ?: url
