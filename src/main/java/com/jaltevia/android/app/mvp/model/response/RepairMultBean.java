/*
 * Pairs a RepairBean with a typeId and an optional BrandEntity list for one row of a mixed list.
 */
package com.jaltevia.android.app.mvp.model.response;

import java.util.List;

public class RepairMultBean {
    public int typeId;
    public RepairBean repair;
    public List<BrandEntity> list;


    /**
     * Leaves list null; use the three-argument constructor when there are brands to carry.
     */
    public RepairMultBean(int typeId, RepairBean repair) {
        this.typeId = typeId;
        this.repair = repair;
    }

    public RepairMultBean(int typeId, RepairBean repair, List<BrandEntity> list) {
        this.typeId = typeId;
        this.repair = repair;
        this.list = list;
    }
}
