/*
 * Checks through PoiListScreen what PoiListAdapter shows for POI, way and ad rows, that updates
 * reorder rows, and that recycled rows keep no stale content. JUnit builds a new instance per
 * test, so each test gets a fresh screen and an empty taps list, which the listener fills in click
 * order.
 */
package prisavel.net.mapsv3_java.ui.home

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PoiListAdapterTest {
    private val taps = mutableListOf<Pair<Int, PoiListItem>>()
    private val screen = PoiListScreen(object : PoiListAdapter.OnSelectPoiListItemListener() {
        override fun onSelectPoiListItem(position: Int, item: PoiListItem) {
            taps += position to item
        }
    })

    /** A row as shown: name, details, and the visibility of the ad template and of the POI layout. */
    private fun shown(position: Int) = screen.row(position).run {
        listOf(poiNameTextView.text.toString(), poiDetailsTextView.text.toString(), my_template.visibility, poiLayout.visibility)
    }

    @Test
    fun poiRowShowsItsNameAndEachOtherTagAsALine() {
        screen.show(PoiListItem(poi("amenity" to "cafe", "name" to "Cafe Mocha", "cuisine" to "coffee")))
        // The name leaves the details; each other tag becomes key=value plus a newline, in tag
        // order.
        assertEquals(listOf("Cafe Mocha", "amenity=cafe\ncuisine=coffee\n", View.GONE, View.VISIBLE), shown(0))
    }

    @Test
    fun wayRowShowsItsTagsOverThoseOfThePoi() {
        val way = way("name" to "Main Street", "highway" to "residential")
        // The second item holds both a POI and a way and still shows the way's tags.
        screen.show(PoiListItem(way = way), PoiListItem(poi("name" to "Cafe Mocha", "amenity" to "cafe"), way))
        val expected = listOf("Main Street", "highway=residential\n", View.GONE, View.VISIBLE)
        assertEquals(listOf(expected, expected), listOf(shown(0), shown(1)))
    }

    @Test
    fun adRowShowsTheAdOfItsUnitInsteadOfThePoi() {
        screen.show(PoiListItem(isAd = true, adId = 1), PoiListItem(isAd = true))
        // Row 0, with adId 1, expects the first unit; row 1, with no adId given, expects the
        // second.
        for ((position, unit) in listOf("YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2").withIndex()) screen.row(position).run {
            assertEquals(listOf(View.VISIBLE, View.GONE, unit), listOf(my_template.visibility, poiLayout.visibility, my_template.nativeAd?.adUnitId))
            assertSame(styles, my_template.styles)
        }
    }

    @Test
    fun updateShowsTheNewRowsAndATapReportsTheRowAsItIsWhenTapped() {
        val (a, b, c) = listOf("A", "B", "C").map { PoiListItem(poi("name" to it)) }
        screen.show(a, b)
        screen.show(c, a, b)
        assertEquals(listOf("C", "A", "B"), (0..2).map { shown(it)[0] })
        // Row 1 holds A after the reorder, so this click records 1 to a.
        val rowA = screen.row(1).apply { itemView.performClick() }
        screen.show(b)
        // A's row fades out after the update and can still be tapped.
        assertSame(screen.list, rowA.itemView.parent)
        rowA.itemView.performClick()
        // The second click, on the row being removed, adds nothing.
        assertEquals(listOf(1 to a), taps)
    }

    @Test
    fun reusedRowsShowOnlyTheirOwnItem() {
        // Every third POI has no name and every fourth row is an ad; scrolling down and up reuses rows of each kind.
        val items = List(30) { if (it % 4 == 3) PoiListItem(isAd = true) else PoiListItem(poi(*if (it % 3 == 0) arrayOf() else arrayOf("name" to "Place $it"))) }
        screen.show(*items.toTypedArray())
        // Steps 40 px down to the end, then up to the top, checking every attached row after each
        // step.
        for (dy in listOf(40, -40)) while (screen.list.canScrollVertically(dy)) {
            screen.list.scrollBy(0, dy)
            for (i in 0 until screen.list.childCount) {
                val row = screen.list.getChildViewHolder(screen.list.getChildAt(i)) as PoiListAdapter.PoiListItemViewHolder
                val position = row.bindingAdapterPosition
                if (items[position].isAd) row.itemView.performClick()
                else assertEquals(if (position % 3 == 0) "" else "Place $position", row.poiNameTextView.text.toString())
            }
        }
        assertEquals(listOf<Int>(), taps.map { it.first })
    }
}
