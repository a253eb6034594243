/*
 * Shows a list of websites through view binding. Each row loads the bean's drawableId into the
 * icon with Glide and shows the site name. Taps go to DispatchClickListener, which receives the
 * holder and then the site.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellerix.mirrorto.bean.WebsiteBean
import com.ellerix.mirrorto.databinding.ItemWebsiteBinding
import app.suspension.DispatchClickListener

class WebsiteAdapter(private val list: List<WebsiteBean>) : RecyclerView.Adapter<WebsiteViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WebsiteViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemWebsiteBinding.inflate(inflater, parent, false)
        return WebsiteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WebsiteViewHolder, position: Int) {
        val site = list[position]
        val icon = holder.binding.ivIcon
        // Loading into the same ImageView replaces any earlier request left on a recycled holder.
        Glide.with(icon).load(site.drawableId).into(icon)
        holder.binding.tvWebsite.text = site.webSiteName
        val listener = DispatchClickListener(10, holder, site)
        holder.itemView.setOnClickListener(listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
