/*
 * Builds the home-page gacha room rows, each with a cover image, a tag, a name, a description and
 * a price. A new-user discount replaces the tag and price and shows the struck-through original
 * price, but only when the user is allowed the discount and the room carries a positive discount
 * price. Tapping a row opens an in-app web page for that room if the user is logged in. Otherwise
 * the tap sends the user to the login entry page.
 */
package com.drabenix.wawaji.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.login.LoginGate;

import java.util.List;

public class GachasRoomListAdapter extends BaseQuickAdapter<RoomBean, BaseViewHolder> {

    public GachasRoomListAdapter(List<RoomBean> data) {
        super(R.layout.item_home_gachas_room_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBean item) {
        // This tag is overwritten below when the discount applies.
        helper.setText(R.id.tvTag, item.getTagContext());
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // Center-crops first, then rounds the corners with a 20-pixel radius, so the rounding
        // applies to the cropped image.
        options.transform(new Transformation[]{new CenterCrop(), new RoundedCorners(20)});
        Glide.with(mContext).load(item.getCoverimg())
                .apply(options)
                .into(((ImageView) helper.getView(R.id.ivIcon)));
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvDesc, item.getDesc());

        boolean canUseDiscount = UserStore.canUseDiscountGacha();
        // The short-circuit order means an empty or null discount string never reaches parseFloat.
        // A discount of "0" falls through to the regular price.
        if (canUseDiscount
                && !TextUtils.isEmpty(item.getDiscountPrice())
                && Float.parseFloat(item.getDiscountPrice()) > 0) {
            helper.setText(R.id.tvTag, "新人特惠");
            helper.setText(R.id.tvPrice, item.getDiscountPrice());
            helper.setVisible(R.id.tvPriceOrigin, true);
            TextView textView = ((TextView) helper.itemView.findViewById(R.id.tvPriceOrigin));
            // OR-ing the flag adds strike-through and keeps the view's other paint flags.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText("原价:" + item.getPrice() + "银票");
        } else {
            // Hiding the original price here matters because rows are recycled, and a row reused
            // from a discounted room would still show it.
            helper.setText(R.id.tvPrice, item.getPrice() + "");
            helper.setVisible(R.id.tvPriceOrigin, false);
        }

        helper.itemView.setOnClickListener(v -> {
            if (LoginGate.isLoggedIn()) {
                String roomTitle = "&roomTitle=" + item.getTitle();
                String roomId = "&roomId=" + item.get_id();
                String roomPrice = "&roomPrice=" + item.getPrice();
                String token = "&token=" + UserStore.getToken();
                String bangs = "&bangs=" + MiscUtils.getStatusBarHeight();
                // The query parts are joined in the order title, price, id, bangs, for example the
                // base URL followed by
                // inappweb/lucky_android/?system=android&roomTitle=A&roomPrice=10&roomId=5&bangs=24.
                String url = ApiClient.getBaseUrl() + "inappweb/lucky_android/?system=android" +
                        roomTitle + roomPrice + roomId + bangs;
                WebViewActivity.startWebView(mContext, "", url, 20);
            } else {
                LoginGate.openEntryPage(mContext);
            }
        });
    }
}
