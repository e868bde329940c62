/*
 * Shows three POIs, an ad item and a way on a PoiListScreen whose listener prints the tapped
 * item's POI tags, or else its way's. It prints each laid-out row, the ad's unit id when the ad
 * template is visible and otherwise the name and detail lines, then clicks row 1 so the listener
 * prints.
 */
package prisavel.net.mapsv3_java.ui.home

import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Example: a screen lists a few POIs, a way and an ad row, prints each row as shown and taps one. */
@RunWith(RobolectricTestRunner::class)
class PoiListAdapterExample {
    @Test
    fun run() {
        val screen = PoiListScreen(object : PoiListAdapter.OnSelectPoiListItemListener() {
            override fun onSelectPoiListItem(position: Int, item: PoiListItem) {
                println("tapped row $position: ${item.pointOfInterest?.tags ?: item.way?.tags}")
            }
        })
        screen.show(
            PoiListItem(poi("name" to "Cafe Mocha", "amenity" to "cafe")),
            PoiListItem(poi("name" to "City Library", "amenity" to "library", "opening_hours" to "Mo-Fr 09:00-18:00")),
            PoiListItem(isAd = true, adId = 1),
            PoiListItem(way = way("name" to "Main Street", "highway" to "residential")),
            PoiListItem(poi("amenity" to "bench"))
        )
        for (position in 0 until screen.adapter.itemCount) screen.row(position).run {
            // Each detail line ends with a newline, so lines() gives a trailing empty string,
            // which the filter drops.
            println("row $position: " + if (my_template.visibility == View.VISIBLE) "ad from ${my_template.nativeAd?.adUnitId}"
                else "${poiNameTextView.text} | ${poiDetailsTextView.text.lines().filter { it.isNotEmpty() }}")
        }
        screen.row(1).itemView.performClick()
    }
}
