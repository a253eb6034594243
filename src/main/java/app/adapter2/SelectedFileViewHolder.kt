package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.databinding.ItemSelectedFileBinding

/**
 * Keeps the binding so a row's views are reached directly.
 */
class SelectedFileViewHolder(
    val binding: ItemSelectedFileBinding
) : RecyclerView.ViewHolder(binding.root)
