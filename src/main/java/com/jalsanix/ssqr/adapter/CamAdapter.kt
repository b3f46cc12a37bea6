/*
 * A RecyclerView adapter that shows one row per CameraData with its name and reports taps on each
 * row's button to a CamListener. items, context and listener are lateinit, so each must be set
 * before the adapter is used, or the first access throws.
 */
package com.jalsanix.ssqr.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.ssqr.R
import com.jalsanix.ssqr.mod.CameraData

class CamAdapter : RecyclerView.Adapter<CamAdapter.CamViewHolder>() {
    lateinit var items:MutableList<CameraData>
    lateinit var context: Context
    lateinit var listener: CamListener

    inner class CamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        fun bind(item: CameraData) {
            val nameText = itemView.findViewById<TextView>(R.id.x)
            nameText.text = item.name
        }

        init {
            // The click listener is attached once when the holder is created. The item is looked
            // up at click time through adapterPosition, so rebinding never has to reattach it.
            val btn= itemView.findViewById<View>(R.id.y)
            btn.setOnClickListener(this)
        }


        override fun onClick(view: View?) {
            val position = adapterPosition
            // The position is NO_POSITION when the holder has no current adapter position, for
            // example after its item was removed; such clicks are ignored.
            if (position != RecyclerView.NO_POSITION) {
                val item = items[position]
                listener.onItemClick(item)
            }
        }
    }

    override fun onBindViewHolder(holder: CamViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    interface CamListener {
        fun onItemClick(item: CameraData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CamViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.n, parent, false)
        return CamViewHolder(view)
    }

    override fun getItemCount(): Int =items.size

}
