/*
 * Fills one jackpot record row with the winner's framed avatar and VIP state, the nickname, the
 * formatted creation time and a badge image picked from the record's type. The user object is
 * dereferenced without a check, so every item must carry a non-null user.
 */
package com.drabenix.wawaji.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.widget.ImageWithFrameView;

import java.util.List;

public final class RoomJpItemAdapter extends BaseQuickAdapter<RoomJpItemBean, BaseViewHolder> {

    public RoomJpItemAdapter(int layoutResId, List<? extends RoomJpItemBean> data) {
        // The unchecked cast lets a list of any RoomJpItemBean subtype reach the superclass
        // constructor, which takes List<RoomJpItemBean>.
        super(layoutResId, (List<RoomJpItemBean>) data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomJpItemBean item) {
        ImageWithFrameView imageWithFrameView = (ImageWithFrameView) helper.getView(R.id.item_room_jp_record_iv_avatar);
        imageWithFrameView.setPortraitUrl(item.getUser().getAvatar());
        imageWithFrameView.setVip(item.getUser().getVip());
        imageWithFrameView.setImgSize(41);
        helper.setText(R.id.item_room_jp_record_tv_name, item.getUser().getNickname());
        helper.setText(R.id.item_room_jp_record_tv_date, DateUtils.formatIsoToDateTime(item.getCreatedAt()));
        int type = item.getType();
        // Types 1 to 6 each map to their own drawable. Any other type keeps 0, and
        // setImageResource(0) clears the image, so a recycled row does not keep the previous
        // record's badge.
        int jpImgRes = 0;

        switch (type) {
            case 1:
                jpImgRes = R.drawable.winrecord_jp1;
                break;
            case 2:
                jpImgRes = R.drawable.winrecord_jp2;
                break;
            case 3:
                jpImgRes = R.drawable.winrecord_jp3;
                break;
            case 4:
                jpImgRes = R.drawable.winrecord_all;
                break;
            case 5:
                jpImgRes = R.drawable.winrecord_ddl;
                break;
            case 6:
                jpImgRes = R.drawable.winrecord_xml;
                break;
            default:
                break;
        }
        helper.setImageResource(R.id.item_room_jp_record_iv_jp, jpImgRes);
    }


}
