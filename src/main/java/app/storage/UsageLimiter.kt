package app.storage

import app.common.KvStore

/**
 * Free-use counting per feature key. Each key's count is kept in KvStore under the key itself and
 * compared with MAX_TIMES (fetched by the splash screen; 2 when absent). Members whose USER_STATES
 * is USER_STATES_VIP are unlimited and their uses are not counted.
 */
object UsageLimiter {

    private fun isVip(): Boolean =
        KvStore.getString("USER_STATES", "USER_STATES_NOTLOGIN") == "USER_STATES_VIP"

    /**
     * True when a non-member has used [key] MAX_TIMES times or more.
     */
    @JvmStatic
    fun isLimitReached(key: String): Boolean {
        if (isVip()) return false
        return KvStore.getInt(key, 0) >= KvStore.getInt("MAX_TIMES", 2)
    }

    /**
     * Counts one finished use of [key] for a non-member.
     */
    @JvmStatic
    fun recordUsage(key: String) {
        if (isVip()) return
        KvStore.put(key, KvStore.getInt(key, 0) + 1)
    }

    /**
     * The showAdvert switch stored from the server config; false until it arrives.
     */
    @JvmStatic
    fun shouldShowAd(): Boolean = KvStore.getBoolean("showAdvert", false)
}
