/*
 * A Runnable that stores a target, a payload, an integer index and a type code, and whose run()
 * uses the type code to pick one of nine actions. Types 0 and 1 hand a value, or a canceled
 * Intent, to an o_2 registry. Types 2 to 4 pass the index and payload on to another object. Types
 * 5 to 7 load and apply EPG data for a LiveTvActivity, and any other code notifies holders in a
 * set. The casts in run() assume that each caller pairs a type code with a target and payload of
 * the matching classes; a mismatch throws ClassCastException.
 */
package androidx.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Pair
import android.view.View
import androidx.lantevik.utils.NetworkUtils
import e2.f1_2
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import model.StreamItem
import model.EpgItem
import model.EpgSection
import lantevik.streambox.activity.LiveTvActivity
import task.LiveEpgCallback
import task.LoadEpgTask
import util.ApiHelper

class n_2 : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val type: Int
    @JvmField
    val index: Int

    /**
     * Sets the same four fields as the other constructor; only the order of the index and payload
     * arguments differs.
     */
    constructor(target: Any?, position: Int, content: Any?, type: Int) {
        this.target = target
        index = position
        payload = content
        this.type = type
    }

    constructor(target: Any?, content: Any?, position: Int, type: Int) {
        this.target = target
        payload = content
        index = position
        this.type = type
    }

    override fun run() {
        when (type) {
            0 -> {
                val registry = target as o_2
                // Type 0: the value handed on is the x field of a ta.c_2 payload, cast to
                // Serializable.
                val projectProposal: Serializable? = (payload as ta.c_2).x as Serializable?
                val extractorOutput: String? = registry.a.get(index)
                if (extractorOutput != null) {
                    val taskTracker: f.e_2? = registry.e.get(extractorOutput)
                    if (taskTracker?.a != null) {
                        val structuredLogger = taskTracker.a!!
                        // The value is passed to the tracker's a only when the key can be removed
                        // from d, so a repeated run with the same key passes nothing. Either way
                        // it returns without storing the value.
                        if (registry.d.remove(extractorOutput)) {
                            structuredLogger.c(projectProposal)
                        }
                        return
                    }
                    // When the key has no tracker, or the tracker's a is null, the key is removed
                    // from g and the value is stored in f under that key.
                    registry.g.remove(extractorOutput)
                    registry.f[extractorOutput] = projectProposal
                }
            }

            1 -> {
                val registry = this.target as o_2
                val exception = payload as IntentSender.SendIntentException
                // Type 1: reports the index with RESULT_CANCELED and an Intent that carries the
                // SendIntentException as an extra.
                registry.a(
                    index, Activity.RESULT_CANCELED,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception)
                )
            }

            2 -> {
                val job = target as c5.a_2
                val installData = payload
                job.b.p(index, installData)
            }

            3 -> {
                val handler = target as f1_2
                val pair = payload as Pair<*, *>
                (handler.x.i as f2.h_2).h(pair.first as Int?, pair.second as u2.b0_2?, index)
            }

            4 -> {
                val q = target as j2.l_2
                val result = payload as j2.m_2
                result.h(q.a, q.b, index)
            }

            5 -> {
                val context = target as LiveTvActivity
                val service = payload as ExecutorService
                // Type 5 runs off the UI thread: it blocks in Thread.sleep and moves view changes
                // onto the UI thread with runOnUiThread.
                try {
                    // A previous task is cancelled and cleared only while it is still running; a
                    // finished task stays in the field until it is replaced below.
                    context.epgTask?.let {
                        if (it.isRunning()) {
                            it.cancel()
                            context.epgTask = null
                        }
                    }

                    // With no connection, it only hides the progress bar and does not start a
                    // request.
                    if (!NetworkUtils.isConnected(context)) {
                        context.runOnUiThread {
                            context.epgProgressBar?.visibility = View.GONE
                        }
                    } else {
                        try {
                            // Waits 3 seconds before requesting. If interrupted, it restores the
                            // interrupt flag and returns; the finally block still shuts the
                            // executor down.
                            Thread.sleep(3000)
                        } catch (e: InterruptedException) {
                            Thread.currentThread().interrupt()
                            return
                        }

                        // channels[index] must be a StreamItem; an index out of range or an item
                        // of another type throws and ends in the catch below.
                        val streamID = (context.channels[index] as StreamItem).streamId
                        val request = ApiHelper.buildRequest(
                            "get_simple_data_table",
                            "stream_id",
                            streamID,
                            context.serverConfig.getUserName(),
                            context.serverConfig.getPassword()
                        )
                        val task = LoadEpgTask(
                            context,
                            LiveEpgCallback(context, index, 8), request
                        )
                        // The new task is stored before it starts, so a later type 5 run can
                        // cancel it and type 7 can check whether it was cancelled.
                        context.epgTask = task
                        task.execute("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    context.runOnUiThread {
                        context.epgProgressBar?.visibility = View.GONE
                    }
                } finally {
                    // Shutting down in finally releases the executor on every path, including the
                    // early return and exceptions.
                    service.shutdown()
                }
            }

            6 -> {
                val context = target as LiveTvActivity
                val section = payload as EpgSection?
                val epgData = context.epgPlaceholders
                try {
                    try {
                        // An index of -1 means nothing is removed. Otherwise the old entry is
                        // removed and the adapter is told about it before the insert.
                        if (index != -1 && index < epgData.size) {
                            epgData.removeAt(index)
                            context.epgAdapter.notifyItemRemoved(index)
                        }
                        // The new section goes first, or second when the first entry is a "logo"
                        // section, so the logo stays on top. Example: with [logo, A, B] and index
                        // 2, B is removed, pos becomes 1, and the list ends as [logo, section, A].
                        var pos = 0
                        if (epgData.isNotEmpty()) {
                            if ("logo" == (epgData[0] as EpgSection).type) {
                                pos = 1
                            }
                        }
                        val size = epgData.size
                        if (pos > size) {
                            pos = size
                        }
                        epgData.add(pos, section)
                        context.epgAdapter.notifyItemInserted(pos)
                        context.epgRecycler?.apply {
                            visibility = View.VISIBLE
                            // The scroll is posted so it runs after the insert is laid out; any
                            // error it throws is ignored.
                            post {
                                try {
                                    scrollToPosition(0)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        context.epgProgressBar?.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                        context.epgAdapter.notifyDataSetChanged()
                        context.epgRecycler?.apply {
                            visibility = View.VISIBLE
                            post {
                                try {
                                    scrollToPosition(0)
                                } catch (e: Exception) {
                                }
                            }
                        }
                        context.epgProgressBar?.visibility = View.GONE
                    }
                } finally {
                    // The progress bar is hidden on every path, including exceptions the inner
                    // catch rethrows.
                    context.epgProgressBar?.visibility = View.GONE
                }
            }

            7 -> {
                val f = target as LiveEpgCallback
                @Suppress("UNCHECKED_CAST")
                val programmes = payload as ArrayList<EpgItem>
                val liveTvActivity = f.screen as LiveTvActivity

                if (!liveTvActivity.isFinishing) {
                    // The programmes are applied only while the activity is not finishing and the
                    // current task is null or not cancelled; in every other case only the progress
                    // bar is hidden.
                    if (liveTvActivity.epgTask == null || !liveTvActivity.epgTask!!.isCancelled()) {
                        liveTvActivity.applyEpg(index, programmes)
                        return
                    }
                }

                liveTvActivity.epgProgressBar?.visibility = View.GONE
            }

            else -> {
                // Any other type code: the target is a set of y1.o_2 holders and the payload is an
                // event to invoke on them.
                @Suppress("UNCHECKED_CAST")
                val holderSet = target as CopyOnWriteArraySet<y1.o_2>
                val event = payload as y1.m_2?
                for (holder in holderSet) {
                    // Holders whose d is true are skipped. For each other holder, b.b(index) is
                    // called unless the index is -1, c is set, and the event receives holder.a.
                    // Iterating a CopyOnWriteArraySet works on a snapshot, so changes to the set
                    // during the loop do not affect it.
                    if (!holder.d) {
                        if (index != -1) {
                            holder.b.b(index)
                        }
                        holder.c = true
                        event!!.invoke(holder.a)
                    }
                }
            }
        }
    }
}
