package common

import java.net.URLEncoder

/**
 * Turns free text into a name that is safe to carry in a URL or request field.
 */
object NameHelper {

    /**
     * URL-encodes the text as UTF-8, e.g. "a b/c.mp3" becomes "a+b%2Fc.mp3".
     */
    fun encode(text: String): String = URLEncoder.encode(text, "UTF-8")
}
