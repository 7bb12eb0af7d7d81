package app.common

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Checks runtime permissions and requests the missing ones, then tells the caller in one
 * Boolean whether all of them are granted. From Android 11 (R) MANAGE_EXTERNAL_STORAGE counts
 * as granted when the app is the external storage manager.
 */
object PermissionRequester {

    private val nextKey = AtomicInteger()

    /**
     * Storage permissions for this SDK: read and write below R, MANAGE_EXTERNAL_STORAGE from R.
     */
    private fun storagePermissions(): List<String> =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            listOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }

    private fun isGranted(activity: ComponentActivity, permission: String): Boolean {
        if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            Environment.isExternalStorageManager()
        ) {
            return true
        }
        return ContextCompat.checkSelfPermission(activity, permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests [permissions] (the storage permissions when omitted). [callback] gets true at once
     * when all are already granted, otherwise after the user has answered.
     */
    fun requestPermissions(
        activity: ComponentActivity,
        permissions: List<String> = storagePermissions(),
        callback: (Boolean) -> Unit
    ) {
        val missing = permissions.filter { !isGranted(activity, it) }
        if (missing.isEmpty()) {
            callback(true)
            return
        }
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(
            "PermissionRequester#" + nextKey.getAndIncrement(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            callback(missing.all { result[it] == true || isGranted(activity, it) })
        }
        launcher.launch(missing.toTypedArray())
    }

    /**
     * Requests the camera screen's list (camera plus storage); the storage permissions when
     * [permissions] is null.
     */
    fun requestCamera(
        activity: ComponentActivity,
        permissions: List<String>?,
        callback: (Boolean) -> Unit
    ) {
        requestPermissions(activity, permissions ?: storagePermissions(), callback)
    }
}
