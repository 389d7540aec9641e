/*
 * Renders withdrawal amount options in a list adapter. For each row, getOwnView binds a fresh
 * ViewHolder to convertView and writes the bean's money and currency into the two text views. It
 * draws a maincolor outline and text for the chosen bean and gray_9 otherwise, then sets the tile
 * width to half the screen less 15dp. getViewByRes supplies item_with_draw as the row layout.
 */
package com.calralix.gztvvideo.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calralix.gztvvideo.R;
import com.calralix.gztvvideo.base.BaseListAdapter;
import com.calralix.gztvvideo.base.BaseRecViewHolder;
import com.calralix.gztvvideo.model.WithDrawListBean;
import com.calralix.gztvvideo.ui.utils.ImageUtil;
import com.calralix.gztvvideo.ui.utils.MyShape;
import com.calralix.gztvvideo.utils.ScreenSizeUtils;

import java.util.List;

public class WithDrawAdapter extends BaseListAdapter<WithDrawListBean> {

    public WithDrawAdapter(Activity activity, List<WithDrawListBean> list) {
        super(activity, list);
    }

    @Override
    public View getOwnView(int position, final WithDrawListBean bean, View convertView, ViewGroup parent) {
        // A new holder binds to convertView on every call instead of being cached, so convertView
        // is expected to be an inflated item_with_draw view.
        final ViewHolder holder = new ViewHolder(convertView);
        holder.itemWithDrawTitle.setText(bean.money);
        holder.itemWithDrawNeedPrice.setText(bean.currency);
        // isChose decides the highlight: the outline and both texts use maincolor when chosen and
        // gray_9 otherwise.
        if (bean.isChose) {
            holder.item_with_draw_layout.setBackground(MyShape.setMyshape(activity, ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), 1, ContextCompat.getColor(activity, R.color.maincolor), 0));
            holder.itemWithDrawTitle.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
            holder.itemWithDrawNeedPrice.setTextColor(ContextCompat.getColor(activity, R.color.maincolor));
        } else {
            holder.item_with_draw_layout.setBackground(MyShape.setMyshape(activity, ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), ImageUtil.dp2px(activity, 2), 1, ContextCompat.getColor(activity, R.color.gray_9), 0));
            holder.itemWithDrawTitle.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
            holder.itemWithDrawNeedPrice.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
        }
        // The cast needs the container's parent to be a LinearLayout. Width example: a 1080 px
        // screen at density 3 gives 540 - 45 = 495 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.item_with_draw_layout.getLayoutParams();
        lp.width = ScreenSizeUtils.getInstance(activity).getScreenWidth() / 2 - ImageUtil.dp2px(activity, 15);
        holder.item_with_draw_layout.setLayoutParams(lp);
        return convertView;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_with_draw;
    }

    /**
     * Its views are looked up by ButterKnife.bind in the constructor, which fills the same fields
     * as WithDrawAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_with_draw_title)
        TextView itemWithDrawTitle;
        @BindView(R.id.item_with_draw_need_price)
        TextView itemWithDrawNeedPrice;
        @BindView(R.id.item_with_draw_layout)
        LinearLayout item_with_draw_layout;

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
