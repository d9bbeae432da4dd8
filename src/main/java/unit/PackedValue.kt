package unit

/**
 * Two 32-bit values packed into one Long, the way Compose's unit value classes hold them; 0L packs
 * (0, 0).
 */
class PackedValue(val packedValue: Long)
