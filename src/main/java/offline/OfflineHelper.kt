package offline

/**
 * Offline recognition support: where the local model lives. The voice screen keeps one instance
 * while it is open.
 */
class OfflineHelper {
    companion object {
        /** Folder of Debian's pocketsphinx en-us model (pocketsphinx-en-us package). */
        const val MODEL_DIR = "/usr/share/pocketsphinx/model/en-us"
    }
}
