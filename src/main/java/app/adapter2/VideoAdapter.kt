/*
 * Lists videos for a MediaActivity. Each row loads a rounded, centre-cropped thumbnail from the
 * file path with Glide and shows the name, formatted size and formatted duration. Row taps go to
 * DispatchClickListener together with the video and this adapter.
 */
package app.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.AppHelpers.formatDuration
import app.common.AppHelpers.formatFileSize
import logging.Logger
import app.suspension.DispatchClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.MediaActivity
import com.ellerix.mirrorto.bean.MediaBean

class VideoAdapter(val context: MediaActivity, val videoList: List<MediaBean>) : RecyclerView.Adapter<VideoViewHolder>() {

    /**
     * Takes a String. This class never calls it directly; it passes itself to
     * DispatchClickListener on each bind.
     */
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_video, parent, false)
        return VideoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videoList[position]
        Logger.log("VideoAdapter", "video path = ${video.path}")
        val path = video.path
        // A null path must clear any pending Glide request and the drawable. Otherwise a recycled
        // holder would keep loading or showing an earlier row's thumbnail.
        if (path != null) {
            // The dp_8 dimension is resolved to whole pixels for the current density.
            val radius = context.resources.getDimensionPixelOffset(R.dimen.dp_8)
            // cropped thumbnail with rounded corners
            val options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius))
            Glide.with(holder.cover).load(path).apply(options).into(holder.cover)
        } else {
            Glide.with(holder.cover).clear(holder.cover)
            holder.cover.setImageDrawable(null)
        }
        val name = video.name
        holder.name.text = name
        val size = formatFileSize(video.size)
        holder.size.text = size
        // Clicks go through DispatchClickListener with code 8 (a VideoAdapter's onItemClick);
        // WebsiteAdapter uses code 10.
        val listener = DispatchClickListener(8, video, this)
        holder.itemView.setOnClickListener(listener)
        // formatDuration and formatFileSize turn the bean's raw numbers into display text.
        val duration = formatDuration(video.duration)
        holder.duration.text = duration
    }

}
