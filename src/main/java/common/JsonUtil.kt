package common

/**
 * JSON helper of the QQ sign-in callbacks. They only create it and parse the replies with Gson
 * themselves, so it has no members.
 */
class JsonUtil
