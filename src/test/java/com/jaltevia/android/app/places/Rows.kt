package com.jaltevia.android.app.places

import android.support.v7.widget.RecyclerView
import android.view.View

/** Lays the list out (tests draw no frames) and returns the view of row [position]. */
fun row(list: RecyclerView, position: Int): View {
    val width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
    val height = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
    list.measure(width, height)
    list.layout(0, 0, 1080, 4000)
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}
