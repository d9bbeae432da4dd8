/*
 * Holds three read-only strings, unNumber, dangNumber and weightNumber, and has no behaviour of
 * its own.
 */
package app.ui2

class DangerousGoodsInfo (val unNumber: String, val dangNumber: String, val weightNumber: String)
