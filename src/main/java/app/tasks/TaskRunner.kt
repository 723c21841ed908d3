/*
 * Runs one of many small, unrelated actions on a single target object, chosen by an integer kind
 * that is fixed when the runnable is built. Each branch of run casts the target to the type it
 * expects, so a mismatched kind and target fails with ClassCastException only when run executes.
 * Most branches make one call, but kind 19 saves a deque of strings to shared preferences, kind 25
 * builds and enqueues an HTTP request, and kind 4 counts down under a lock. Any kind outside 0 to
 * 28 falls through to the last branch.
 */
package app.tasks

import android.content.SharedPreferences
import android.os.HandlerThread
import android.util.Log
import android.widget.Toast

import androidx.media3.ui.PlayerView
import androidx.lantevik.material.Toasty

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.customui.views.YouTubePlayerSeekBar

import actions.ActionRunnable

import app.loader.CategoryLoader

import app.ui.handlers.FilterCallbacks
import app.ui.handlers.PlayerEventHandler

import app.core.g0_2

import java.util.ArrayDeque
import java.util.LinkedHashMap

import app.task.n1_2

import lantevik.binge4k.R
import lantevik.streambox.activity.AddPlaylistActivity
import lantevik.streambox.activity.DetailsMovieActivity
import lantevik.streambox.activity.DownloadService
import lantevik.streambox.activity.ExoPlayerActivity
import lantevik.streambox.activity.ExoPlayerLiveActivity
import lantevik.streambox.activity.FilterActivity
import lantevik.streambox.utils.player.CustomPlayerView

import q4.z_2

import ra.d0_2

class TaskRunner(private val target: Any, private val kind: Int) : Runnable {

    /**
     * Holds the deque's monitor for both the iteration and the commit, so other code that locks
     * the same deque waits until the write has finished.
     */
    private fun persistStrings() {
        val c = target as f4.h_2
        val items = c.A as ArrayDeque<String>
        synchronized(items) {
            val editor = (c.x as SharedPreferences).edit()
            val sb = StringBuilder()
            // Each item is followed by the separator from c.z, so the items "a" and "b" with ","
            // are stored as "a,b," with a trailing separator under the key c.y.
            for (item in items) { sb.append(item).append(c.z as String) }
            editor.putString(c.y as String, sb.toString()).commit()
        }
    }

    /**
     * Clears the cancelled flag, creates a new client and requests the first entry of
     * downloadQueue, which must be non-empty or index 0 throws; the call is kept in activeCall and
     * ActionRunnable(service, 12) receives its result.
     */
    private fun executeRequest() {
        val service = target as DownloadService
        service.cancelled = false
        service.client = li.x_2()
        val request = f4.h_2(3).apply {
            x(DownloadService.downloadQueue[0] as String)
            // An Accept-Encoding of identity asks the server to send the body uncompressed.
            l("Accept-Encoding", "identity")
            o()
        }
        // Store the "c_tag" tag keyed by its class
        val type = ah.r.a(Any::class.java)
        val tags: MutableMap<Any, Any>
        // An empty tag map is replaced with a new LinkedHashMap, which is assigned back to
        // request.B so that the insertion below lands in a map this request holds.
        if ((request.B as Map<*, *>).isEmpty()) {
            tags = LinkedHashMap()
            request.B = tags
        } else {
            tags = request.B as MutableMap<Any, Any>
        }
        // When type.c rejects the tag, this block only builds a class name for the exception
        // message: a primitive array is named from ah.t_2.d plus "Array", other arrays become
        // "kotlin.Array", and anonymous or local classes leave the name null.
        if (!type.c("c_tag")) {
            val jClass = type.a
            var name: String? = null
            if (!jClass.isAnonymousClass && !jClass.isLocalClass) {
                if (jClass.isArray) {
                    val componentType = jClass.componentType
                    if (componentType.isPrimitive) {
                        val primitiveName = ah.t_2.d(componentType.name)
                        if (primitiveName != null) {
                            name = primitiveName + "Array"
                        }
                    }
                    if (name == null) {
                        name = "kotlin.Array"
                    }
                } else {
                    name = ah.t_2.d(jClass.name)
                    if (name == null) {
                        name = jClass.canonicalName
                    }
                }
            }
            throw ClassCastException("Value cannot be cast to $name")
        }
        tags[type] = "c_tag"
        val client = service.client
        val built = f2.g_2(request)
        val newCall = pi.p_2(client, built)
        service.activeCall = newCall
        val callback = ActionRunnable(service, 12)
        // The compareAndSet on A lets a call start only once, so a second attempt throws.
        if (!newCall.A.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        newCall.B = vi.e_2.a.h()
        val dispatcher = client.a
        val asyncCall = pi.m_2(newCall, callback)
        // The enqueue and the lookup by built.x's d happen under the dispatcher's lock; if a
        // matching entry exists, its x is shared with the new async call.
        synchronized(dispatcher) {
            (dispatcher.y as ArrayDeque<Any>).add(asyncCall)
            val existing = dispatcher.b((built.x as li.r).d)
            if (existing != null) {
                asyncCall.x = existing.x
            }
        }
        // g runs only after the lock has been released.
        dispatcher.g()
    }

    override fun run() {
        when (kind) {
            0 -> {
                val sub = target as f_2
                // The y flag makes this branch act once: it notifies x with w, removes sub from I,
                // and then marks it done.
                if (!sub.y) {
                    sub.x?.d(sub.w)
                    sub.z.I.remove(sub)
                    sub.y = true
                }
            }
            1 -> (target as b_2).d(null)
            2 -> {
                val playerView = target as CustomPlayerView
                playerView.setCustomErrorMessage(null)
                playerView.errorMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                playerView.setHighlight(false)
            }
            3 -> (target as g0_2).G()
            4 -> {
                val s = target as n2.f_2
                // The counter changes under the lock on s.a, and nothing happens once s.m is set.
                // For example, l=1 drops to 0 and calls s.a(), while l=0 drops to -1 and reports
                // an IllegalStateException through s.b.
                synchronized(s.a) {
                    if (!s.m) {
                        s.l--
                        if (s.l <= 0) {
                            if (s.l < 0) s.b(IllegalStateException())
                            else s.a()
                        }
                    }
                }
            }
            5 -> (target as o4.d_2).d(false)
            6 -> (target as o4.t_2).s()
            7 -> (target as PlayerView).invalidate()
            8 -> {
                val s = target as b6.n_2
                ((s.z as r7.c_2) as q7.h_2).w(n2.s_2(s, 4))
            }
            9 -> {
                val s = target as n1_2
                s.c = false
                val b = s.e as SideSheetBehavior<*>
                // If i.f() returns true, s.a receives s.b; otherwise the behavior's r is called
                // only when its state h equals 2.
                if (b.i?.f() == true) s.a(s.b)
                else if (b.h == 2) b.r(s.b)
            }
            10 -> (target as HandlerThread).quit()
            11 -> (target as q4.e_2).m()
            12 -> (target as q4.h_2).n = -1
            13 -> (target as z_2).b()
            14 -> (target as qe.b_2).k(0f)
            15 -> (target as r5.g_2).onSuccess(r5.e_2(0))
            16 -> (target as r8.d_2).s(true)
            17 -> {
                val s = target as r8.k_2
                // The popup's current visibility is passed to s.s and also stored in m.
                val open = s.h.isPopupShowing
                s.s(open)
                s.m = open
            }
            18 -> (target as TextInputLayout).A.requestLayout()
            19 -> persistStrings()
            20 -> {
                val s = target as d0_2
                Log.w("FirebaseMessaging", "Service took too long to process intent: ${s.a.action} finishing.")
                // Completing the task with null lets anything waiting on s.b continue;
                // trySetResult makes no change if the task has already completed.
                s.b.trySetResult(null)
            }
            21 -> (target as YouTubePlayerSeekBar).B.text = ""
            22 -> (target as s2.c_2).z()
            23 -> {
                val activity = target as AddPlaylistActivity
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT)
            }
            24 -> (target as DetailsMovieActivity).runPendingAction()
            25 -> executeRequest()
            26 -> {
                val activity = (target as PlayerEventHandler).host as ExoPlayerActivity
                // The isFinishing check skips the pending action on an activity that is closing;
                // kind 28 below applies the same guard.
                if (!activity.isFinishing) activity.runPendingAction()
            }
            27 -> (target as ExoPlayerLiveActivity).playCurrentChannel()
            28 -> {
                val activity = (target as PlayerEventHandler).host as ExoPlayerLiveActivity
                if (!activity.isFinishing) activity.playCurrentChannel()
            }
            else -> {
                val activity = target as FilterActivity
                // A CategoryLoader with mode 1 is started for the filter activity, and
                // FilterCallbacks receives its results.
                CategoryLoader(activity, 1, FilterCallbacks(activity, 0)).execute(null)
            }
        }
    }
}
