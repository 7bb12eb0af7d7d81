package com.bellabex.txtturn.net

import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.pm.PackageInfoCompat
import com.bellabex.txtturn.bean.MediaInfo
import com.bellabex.txtturn.bean.QQLogin
import com.github.leonardoxh.livedatacalladapter.LiveDataCallAdapterFactory
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

/**
 * The app's calls to its server. Each call builds its request from its arguments and returns the
 * LiveData<Resource<...>> of the matching ApiService method; the request goes out when the
 * LiveData gets its first active observer.
 *
 * Every address comes from the system property `txtturn.server` (default
 * `http://localhost:8080`), read at each call, so a test can point the app at its own server.
 */
object ApiManager {

    private const val SERVER_PROPERTY = "txtturn.server"
    private const val DEFAULT_SERVER = "http://localhost:8080"

    /**
     * Package name and version sent with the config switch queries, which have no Context.
     */
    private const val PACKAGE_NAME = "com.bellabex.txtturn"
    private const val VERSION_NAME = "1.0"

    /**
     * Switch name asked for by getDiscuss.
     */
    private const val FUNCTION_DISCUSS = "discuss"

    /**
     * Client credentials sent to the token service (`/oauth/2.0/token`).
     */
    private const val TTS_CLIENT_ID = "txtturn"
    private const val TTS_CLIENT_SECRET = "txtturn"

    private val jsonType = "application/json; charset=utf-8".toMediaType()
    private val fileType = "application/octet-stream".toMediaType()

    private val client = OkHttpClient()

    private var service: ApiService? = null
    private var serviceBase: String? = null

    /**
     * The server address without a trailing slash, e.g. `http://localhost:8080`.
     */
    fun server(): String =
        System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trimEnd('/')

    /**
     * The ApiService of the one Retrofit instance. Retrofit is built again only when
     * `txtturn.server` has changed since the last call, and always on the one OkHttp client.
     */
    @Synchronized
    private fun api(): ApiService {
        val base = server()
        val current = service
        if (current != null && base == serviceBase) {
            return current
        }
        val built = Retrofit.Builder()
            .baseUrl("$base/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
            .build()
        serviceBase = base
        return built.create(ApiService::class.java).also { service = it }
    }

    /**
     * A JSON request body holding the given string fields.
     */
    private fun json(vararg fields: Pair<String, String?>): RequestBody {
        val body = JsonObject()
        for ((name, value) in fields) {
            body.addProperty(name, value)
        }
        return body.toString().toRequestBody(jsonType)
    }

    /**
     * Config switches: whether ads and the discuss entry are shown (AppInfo).
     */
    fun getDiscuss() = api().getAppInfo(PACKAGE_NAME, FUNCTION_DISCUSS, VERSION_NAME)

    /**
     * The number of free uses (TimesBean).
     */
    fun getTimes() = api().getTimes(PACKAGE_NAME)

    /**
     * Token for the text2audio service; the reply is the token JSON with `access_token`.
     */
    fun getBauDuToken() = api().getBauDuToken(
        server() + "/oauth/2.0/token",
        "client_credentials",
        TTS_CLIENT_ID,
        TTS_CLIENT_SECRET
    )

    /**
     * The VIP price plans.
     */
    fun getPrice2() = api().getPrice2(server() + "/txtturn/getPrice2")

    /**
     * The membership state of a member.
     */
    fun getVipMember(memberId: String) = api().getVipMember(json("memberId" to memberId))

    /**
     * Places a WeChat Pay order for the chosen price plan.
     */
    fun wechatPay(context: Context, memberId: String, priceId: String) = api().wechatPay(
        json("memberId" to memberId, "priceId" to priceId, "packageName" to context.packageName)
    )

    /**
     * Places an Alipay order for the chosen price plan; the reply holds the order string for
     * PayTask and the order number.
     */
    fun aLiPay(context: Context, memberId: String, priceId: String) = api().aLiPay(
        json("memberId" to memberId, "priceId" to priceId, "packageName" to context.packageName)
    )

    /**
     * Asks the server whether an order has been paid.
     */
    fun queryOrder(context: Context, memberId: String, orderNo: String) = api().queryOrder(
        json("memberId" to memberId, "orderNo" to orderNo, "packageName" to context.packageName)
    )

    /**
     * Signs in with the code WeChat gave; the app version and the device go with it.
     */
    fun wxLogin(context: Context, code: String) =
        context.packageManager.getPackageInfo(context.packageName, 0).let { info ->
            api().wxLogin(
                info.versionName,
                PackageInfoCompat.getLongVersionCode(info).toInt(),
                Build.BRAND,
                Build.MODEL,
                Build.VERSION.RELEASE,
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                code
            )
        }

    /**
     * Signs in with the QQ openid and token and the QQ nickname.
     */
    fun QQLogin(openid: String, accessToken: String, backBean: QQLogin) = api().QQLogin(
        json("openid" to openid, "accessToken" to accessToken, "nickname" to backBean.nickname)
    )

    /**
     * Uploads an audio file and creates a speech-to-text task for it. The local path goes along
     * so the task list can open the audio again; language 0 is Chinese, 1 English.
     */
    fun upLoadOss(path: String, memberId: String, fileName: String?, mediaInfo: MediaInfo?, language: Int) =
        api().upLoadOss(
            server() + "/speechtotext/upload",
            listOf(
                MultipartBody.Part.createFormData("memberId", memberId),
                MultipartBody.Part.createFormData("fileName", fileName.toString()),
                MultipartBody.Part.createFormData("localUrl", path),
                MultipartBody.Part.createFormData("duration", mediaInfo?.duration.toString()),
                MultipartBody.Part.createFormData("language", language.toString()),
                MultipartBody.Part.createFormData("file", File(path).name, File(path).asRequestBody(fileType))
            )
        )

    /**
     * Creates a speech-to-text task for audio the server fetches from a URL.
     */
    fun createByExternal(url: String, memberId: String, fileName: String) = api().createByExternal(
        json("url" to url, "memberId" to memberId, "fileName" to fileName)
    )

    /**
     * The member's speech-to-text tasks.
     */
    fun asrListPage(memberId: String) =
        api().asrListPage(server() + "/speechtotext/listPage", json("memberId" to memberId))

    /**
     * The state, and once done the text, of one task.
     */
    fun asrQuery(taskId: String) =
        api().asrQuery(server() + "/speechtotext/query", json("taskId" to taskId))

    /**
     * Deletes one of the member's tasks.
     */
    fun asrDelete(memberId: Any?, id: String) =
        api().asrDelete(server() + "/speechtotext/delete", json("memberId" to memberId.toString(), "id" to id))
}
