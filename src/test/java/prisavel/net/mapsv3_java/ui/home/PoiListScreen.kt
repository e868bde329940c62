/*
 * Hosts PoiListAdapter in a Robolectric Activity's RecyclerView and gives tests synchronous access
 * to its rows, with helpers that build POIs and ways from tag pairs. Rows exist only after show
 * has laid the list out; row casts the result, so it throws when the position has no laid-out view
 * holder.
 */
package prisavel.net.mapsv3_java.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.oscim.core.GeoPoint
import org.oscim.core.Tag
import org.oscim.tiling.source.mapfile.PointOfInterest
import org.oscim.tiling.source.mapfile.Way
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The screen's part, as an app joins the adapter: an Activity holding a RecyclerView with a LinearLayoutManager. */
class PoiListScreen(listener: PoiListAdapter.OnSelectPoiListItemListener) {
    val adapter = PoiListAdapter(listener)
    val list = Robolectric.buildActivity(Activity::class.java).setup().get().let { activity ->
        RecyclerView(activity).also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            activity.setContentView(it)
        }
    }

    /** Submits the rows, waits until the diff made off the main thread is committed, then lays the list out; item animations stay pending. */
    fun show(vararg items: PoiListItem) {
        var committed = false
        adapter.submitList(items.toList()) { committed = true }
        // Each call runs one queued main-looper task; the loop stops once the commit callback has
        // set the flag.
        while (!committed) shadowOf(Looper.getMainLooper()).runOneTask()
        // An exact 800 by 800 px measure and layout bind the visible rows without waiting for a
        // frame.
        val size = MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY)
        list.measure(size, size)
        list.layout(0, 0, 800, 800)
    }

    fun row(position: Int) = list.findViewHolderForAdapterPosition(position) as PoiListAdapter.PoiListItemViewHolder
}

fun poi(vararg tags: Pair<String, String>) = PointOfInterest(0, tags.map { Tag(it.first, it.second) }, GeoPoint(0.0, 0.0))

fun way(vararg tags: Pair<String, String>) = Way(0, tags.map { Tag(it.first, it.second) }, arrayOf(), GeoPoint(0.0, 0.0))
