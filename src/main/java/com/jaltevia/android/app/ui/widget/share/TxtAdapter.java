/*
 * Binds CommonEntity names into rows of the adapter_sheet_txt layout and shows a divider line
 * under every row except the last.
 */
package com.jaltevia.android.app.ui.widget.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltevia.android.app.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TxtAdapter extends BaseQuickAdapter<CommonEntity,BaseViewHolder> {
    public TxtAdapter(@Nullable List<CommonEntity> data){
        super(R.layout.adapter_sheet_txt,data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, CommonEntity commonEntity) {
        holder.setText(R.id.adapter_sheet_txt,commonEntity.name);

        View viewLine = holder.getView(R.id.adapter_sheet_line);
        // With three items, positions 0 and 1 show the divider and position 2 hides it. The else
        // branch restores visibility on recycled holders that were previously the last row.
        if (holder.getPosition() == getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
