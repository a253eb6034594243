/*
 * Wraps the generated item binding so the adapter reaches row views through it.
 */
package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.databinding.ItemWebsiteBinding

class WebsiteViewHolder(val binding: ItemWebsiteBinding) : RecyclerView.ViewHolder(binding.root)
