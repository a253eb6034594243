/*
 * Holds the file transfer row binding and adds no behaviour of its own.
 */
package app.adapter2

import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.databinding.ItemFileTransferBinding

class FileTransferViewHolder(
    val binding: ItemFileTransferBinding
) : RecyclerView.ViewHolder(binding.root) {

}
