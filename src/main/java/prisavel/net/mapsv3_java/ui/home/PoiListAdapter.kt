package prisavel.net.mapsv3_java.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import prisavel.net.mapsv3_java.R

/**
 * PoiListAdapter クラス。
 * RecyclerView のリストを表示するためのアダプター。
 */
class PoiListAdapter(
    val onSelectPoiListItemListener: OnSelectPoiListItemListener
) : ListAdapter<PoiListItem, PoiListAdapter.PoiListItemViewHolder>(
    PoiListItemDiffUtil()
) {

    companion object {
        /**
         * This flag is kept in the companion object, so every adapter instance shares it.
         */
        var isSelectAll: Boolean = false
    }

    /**
     * ViewHolder を生成する。
     * @param parent 親ビュー
     * @param viewType ビューのタイプ
     * @return 生成された ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiListItemViewHolder {
        // The parent supplies layout params; RecyclerView attaches the view itself, so
        // attachToRoot stays false.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_poilistitem, parent, false)
        return PoiListItemViewHolder(view)
    }

    /**
     * ViewHolder にデータをバインドする。
     * @param holder データをバインドする ViewHolder
     * @param position リスト内のアイテムの位置
     */
    override fun onBindViewHolder(holder: PoiListItemViewHolder, position: Int) {
        val item: PoiListItem = getItem(position)
        // Holders are recycled between ad and POI rows, so each branch sets the visibility of both
        // the template and the POI layout.
        if (item.isAd) {
            holder.my_template.visibility = View.VISIBLE
            holder.poiLayout.visibility = View.GONE
            // A recycled holder may still hold the click listener of a POI row; an ad row reports no selection.
            holder.itemView.setOnClickListener(null)
            // Only adId 1 uses the first unit ID; any other value, including the default -1, uses
            // the second.
            if (item.adId == 1) {
                var adLoader: AdLoader =
                    AdLoader.Builder(holder.itemView.context, "YOUR_AD_UNIT_ID_1")
                    .forNativeAd { ad ->
                        // OnNativeAdLoadedListener の実装
                        holder.my_template.setStyles(holder.styles)
                        holder.my_template.setNativeAd(ad)
                    }
                    .withAdListener(object : AdListener() {
                        // 読み込み失敗時はテンプレートを隠す
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // The POI layout is already hidden for ad rows, so a failed load
                            // leaves the row with nothing visible.
                            holder.my_template.visibility = View.GONE
                        }
                    }
                    ).build()
                // Every bind of an ad row starts a new load request.
                adLoader.loadAd(AdRequest.Builder().build())
            } else {
                var adLoader: AdLoader =
                    AdLoader.Builder(
                        holder.itemView.context,
                        "YOUR_AD_UNIT_ID_2"
                    ).forNativeAd { ad ->
                        // OnNativeAdLoadedListener の実装
                        holder.my_template.setStyles(holder.styles)
                        holder.my_template.setNativeAd(ad)
                    }
                        .withAdListener(object : AdListener() {
                            // 読み込み失敗時はテンプレートを隠す
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                holder.my_template.visibility = View.GONE
                            }
                        }
                    ).build()
                    adLoader.loadAd(AdRequest.Builder().build())
            }
        } else {
            holder.my_template.visibility = View.GONE
            holder.poiLayout.visibility = View.VISIBLE
            // A recycled holder may still show another row's name, so a row with no name tag shows none.
            holder.poiNameTextView.text = ""
            item.pointOfInterest?.let {
                val details: StringBuilder = StringBuilder()
                for (tag in it.tags) {
                    if (tag.key == "name") {
                        // A tag whose name value is null is skipped entirely, so it changes
                        // neither the name nor the details text.
                        holder.poiNameTextView.text = tag.value ?: continue
                    } else {
                        // Each non-name tag adds one line, e.g. key "amenity" and value "cafe"
                        // give "amenity=cafe\n"; a null value is written as "null".
                        details.append(tag.key).append("=").append(tag.value).append("\n")
                    }
                }
                holder.poiDetailsTextView.text = details
            }
            // When an item has both a POI and a way, the way's tags are bound second and replace
            // the POI's name and details.
            item.way?.let {
                val details: StringBuilder = StringBuilder()
                for (tag in it.tags) {
                    if (tag.key == "name") {
                        holder.poiNameTextView.text = tag.value ?: continue
                    } else {
                        details.append(tag.key).append("=").append(tag.value).append("\n")
                    }
                }
                holder.poiDetailsTextView.text = details
            }

            holder.itemView.setOnClickListener{
                // The position is read on each click, so a row that an update moved without binding it
                // again reports where it is now; a removed row, tapped while it animates out, reports nothing.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                onSelectPoiListItemListener.onSelectPoiListItem(position, getItem(position))
            }
        }
    }

    /**
     * ViewHolder クラス。
     * @param itemView アイテムのビュー
     */
    class PoiListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val poiNameTextView: TextView = itemView.findViewById(R.id.textViewPoiName)
        val poiDetailsTextView: TextView = itemView.findViewById(R.id.textViewPoiDetails)
        val my_template: TemplateView = itemView.findViewById(R.id.my_template)
        val poiLayout: LinearLayout = itemView.findViewById(R.id.poiLayout)
        val styles = NativeTemplateStyle.Builder().build()
    }

    /**
     * DiffUtil クラス。
     * データの差分を検出するためのユーティリティクラス。
     */
    class PoiListItemDiffUtil : DiffUtil.ItemCallback<PoiListItem>() {
        /**
         * アイテムが同じかどうかを判定する。
         * @param oldItem 古いアイテム
         * @param newItem 新しいアイテム
         * @return 同じ場合は true、そうでない場合は false
         */
        override fun areItemsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
            // Data-class equality compares all four fields, so any change to an item counts as a
            // different item.
            return oldItem == newItem
        }

        /**
         * アイテムの内容が同じかどうかを判定する。
         * @param oldItem 古いアイテム
         * @param newItem 新しいアイテム
         * @return 同じ場合は true、そうでない場合は false
         */
        override fun areContentsTheSame(oldItem: PoiListItem, newItem: PoiListItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * アイテムの選択を通知するリスナークラス。
     */
    abstract class OnSelectPoiListItemListener {
        /**
         * アイテムが選択されたときに呼ばれる。
         * @param position 選択されたアイテムの位置
         * @param item 選択されたアイテム
         */
        abstract fun onSelectPoiListItem(position: Int, item: PoiListItem)
    }
}
