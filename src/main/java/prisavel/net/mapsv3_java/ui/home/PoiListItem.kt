package prisavel.net.mapsv3_java.ui.home

import org.oscim.tiling.source.mapfile.PointOfInterest
import org.oscim.tiling.source.mapfile.Way

//データクラス
//リスト表示用アイテム
data class PoiListItem(
    val pointOfInterest: PointOfInterest? = null,
    val way: Way? = null,
    val isAd: Boolean = false,
    val adId: Int = -1
)
