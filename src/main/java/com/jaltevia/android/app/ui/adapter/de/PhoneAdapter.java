/*
 * Binds a list of entities to one of three row layouts chosen by each entity's itemView value.
 * Type 1 rows show a name. Type 2 rows hold a nested three-column grid of devices. Type 3 rows get
 * a layout but no binding. Tapping a device in a grid calls OrderUtils.openWel with the category,
 * brand and trouble ids stored on the adapter plus that device's id. The stored ids are read when
 * the tap happens, not when the row is bound, so setCategoryBrandId should be called before the
 * user can tap, and a later call changes what existing grids send.
 */
package com.jaltevia.android.app.ui.adapter.de;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;
import com.jaltevia.android.app.mvp.model.response.DeviceBean;
import com.jaltevia.android.app.mvp.model.response.PhCommonEntity;
import com.jaltevia.android.app.utils.web.OrderUtils;

import java.util.List;

public class PhoneAdapter extends BaseMultiItemQuickAdapter<PhCommonEntity, BaseViewHolder> {
    /**
     * Set through setCategoryBrandId and read only inside the device click listener; they stay 0
     * and troubleId stays null until then.
     */
    private int brandId;
    private int categoryId;
    private Integer troubleId;

    /**
     * The int troubleId is boxed into the Integer field, so after this call troubleId is never
     * null.
     */
    public void setCategoryBrandId(int categoryId, int brandId, int troubleId) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.troubleId = troubleId;
    }

    /**
     * The numbers passed to addItemType must match the itemView values returned by getItemType; an
     * entity with any other value has no registered layout.
     */
    public PhoneAdapter(List<PhCommonEntity> data) {
        super(data);
        addItemType(1, R.layout.item_p_r_1);
        addItemType(2, R.layout.item_p_r_2);
        addItemType(3, R.layout.item_p_r_3);
    }

    @Override
    public int getItemType(PhCommonEntity entity, int position) {
        return entity.itemView;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhCommonEntity item) {
        // Only types 1 and 2 are bound; a type 3 row keeps whatever its layout shows by default.
        if (item.itemView == 1) {
            helper.setText(R.id.mPhName, item.name);
        } else if (item.itemView == 2) {
            RecyclerView recyclerView = helper.getView(R.id.mPhRecycleView);
            // A new inner adapter and grid layout manager are created on every bind, so a rebound
            // row never keeps the previous item's devices or click listener.
            DeviceRgAdapter rgAdapter = new DeviceRgAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            rgAdapter.setNewData(item.deviceBeans);
            recyclerView.setAdapter(rgAdapter);

            rgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A bad cast, an out-of-range position or a failure inside openWel is printed
                    // and swallowed, so the tap does nothing instead of crashing the list.
                    try {
                        DeviceBean deviceBean = (DeviceBean) adapter.getData().get(position);
                        OrderUtils.openWel(categoryId, brandId, deviceBean.id, troubleId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
