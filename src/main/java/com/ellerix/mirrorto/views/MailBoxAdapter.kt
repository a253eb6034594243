/*
 * Turns a list of strings into RecyclerView rows of the ItemMailBoxNameBinding layout, putting
 * each string into the row title; MailBoxEditText feeds it suggested addresses through setListData
 * and listens for row clicks.
 */
package com.ellerix.mirrorto.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ActivityUtils
import com.ellerix.mirrorto.databinding.ItemMailBoxNameBinding

class MailBoxAdapter(context: Context) :
    ActivityUtils<String, MailBoxAdapter.ViewHolder>(context) {

    override fun onCreateVH(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemMailBoxNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemMailBoxNameBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    override fun onBindDataForItem(viewHolder: ViewHolder, position: Int, mData: List<String>) {
        /**
         * Reads the item through getItemBean rather than the passed mData list.
         */
        viewHolder.binding.tvTitle.text = getItemBean(position)
    }
}
