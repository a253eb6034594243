/*
 * Holds a device row's binding and a connecting flag, initially false, toggled by the click
 * coroutine.
 */
package app.adapter2

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.ellerix.mirrorto.databinding.ItemDeviceFileTranBinding

class FileSendViewHolder(
    val binding: ItemDeviceFileTranBinding
) : RecyclerView.ViewHolder(binding.root) {

    val connecting = MutableLiveData<Boolean>(false)
}
