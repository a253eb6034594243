/*
 * Shows the MediaBean list passed in the "pictures" extra as a four-column grid with small spacing
 * between cells.
 */
package com.ellerix.mirrorto.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.dravorix.utils.R
import com.ellerix.mirrorto.bean.MediaBean
import com.ellerix.mirrorto.databinding.ActivityPhotoListBinding
import app.adapter2.PhotoAdapter
import app.common.GridSpacingDecoration

class PhotoListActivity : BasicActivity<ActivityPhotoListBinding>() {

    override fun initView() {
        val list = intent.getSerializableExtra("pictures") as List<MediaBean>
        binding.rvPhoto.adapter = PhotoAdapter(list)
        binding.rvPhoto.addItemDecoration(
            GridSpacingDecoration(
                resources.getDimensionPixelOffset(R.dimen.dp_4),
                1
            )
        )
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 4)

        // The recycled pool grows with the list at one cached view per ten items, so 35 items give
        // 3. Fewer than ten items give 0, which is replaced by 5.
        val omitSize = if ((list.size / 10) == 0) 5 else (list.size / 10)
        binding.rvPhoto.recycledViewPool.setMaxRecycledViews(0, omitSize) // 内容类型为0


    }

    override fun getViewBinding(): ActivityPhotoListBinding = ActivityPhotoListBinding.inflate(layoutInflater)
}
