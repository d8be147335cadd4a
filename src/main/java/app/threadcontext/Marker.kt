package app.threadcontext

/**
 * A named marker value compared by identity, such as ZERO.
 */
class Marker(@JvmField val symbol: String)
