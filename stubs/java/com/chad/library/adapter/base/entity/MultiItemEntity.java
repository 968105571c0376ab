// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves for the
// support library: only the members this project calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
