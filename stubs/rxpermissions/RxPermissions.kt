// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2, not served here), written from this app's calls:
// asks the platform for runtime permissions through a headless fragment of the activity and reports the
// user's answers as Rx streams.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.subjects.AsyncSubject

/** One permission's answer. */
class Permission(val granted: Boolean)

class RxPermissions(private val activity: FragmentActivity) {
    private var logging = false

    /**
     * Only a fragment this creates later takes the flag, whereas the library's setLogging sets it
     * on its fragment at once.
     */
    fun setLogging(logging: Boolean) {
        this.logging = logging
    }

    /** Asks for all the permissions; emits true when every one is granted. */
    fun request(vararg permissions: String): Observable<Boolean> =
        Observable.just(Unit).compose(ensure(*permissions))

    /** Asks for the permissions; emits one Permission per permission, in order. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.just(Unit).flatMap { ask(permissions) }

    /** For each upstream item (e.g. a click), asks for the permissions and emits true when all are granted. */
    fun <T> ensure(vararg permissions: String): ObservableTransformer<T, Boolean> =
        ObservableTransformer { upstream ->
            upstream.flatMap { _ ->
                ask(permissions).toList().map { answers -> answers.all { it.granted } }.toObservable()
            }
        }

    /**
     * With no permissions nothing is asked, and request and ensure give true, whereas the library
     * throws IllegalArgumentException when given none.
     */
    private fun ask(permissions: Array<out String>): Observable<Permission> {
        val missing = permissions.filter { !isGranted(it) }.toTypedArray()
        if (missing.isEmpty()) return Observable.fromIterable(permissions.map { Permission(true) })
        val fragment = requestFragment()
        val answers = permissions.map { permission ->
            if (permission in missing) fragment.pending.getOrPut(permission) { AsyncSubject.create() }
            else Observable.just(Permission(true))
        }
        log("requesting ${missing.joinToString()}")
        fragment.requestPermissions(missing, REQUEST_CODE)
        return Observable.concat(answers)
    }

    private fun isGranted(permission: String): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private fun requestFragment(): PermissionsFragment {
        val manager = activity.supportFragmentManager
        val existing = manager.findFragmentByTag(TAG) as PermissionsFragment?
        if (existing != null) return existing
        val fragment = PermissionsFragment()
        fragment.logging = logging
        manager.beginTransaction().add(fragment, TAG).commitNow()
        return fragment
    }

    private fun log(message: String) {
        if (logging) Log.d(TAG, message)
    }

    /** Headless fragment that asks the platform and hands each answer to the waiting subject. */
    class PermissionsFragment : Fragment() {
        internal val pending = HashMap<String, AsyncSubject<Permission>>()
        internal var logging = false

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            permissions.forEachIndexed { i, permission ->
                val granted = grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED
                if (logging) Log.d(TAG, "$permission granted: $granted")
                pending.remove(permission)?.run {
                    onNext(Permission(granted))
                    onComplete()
                }
            }
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
