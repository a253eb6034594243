/*
 * Holds the received-file row binding and adds no behaviour of its own.
 */
package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.databinding.ItemReceiveFileBinding

class ReceiveFileViewHolder(val binding: ItemReceiveFileBinding) : RecyclerView.ViewHolder(binding.root) {

}
