/*
 * Renders home-page room categories, each with a title, an inner room list and a "more" link. A
 * category whose key is "gachas" shows its rooms in a vertical list using the gacha room adapter,
 * and its "more" link opens the gacha rooms screen. Any other category shows a two-column grid.
 * Before display, that grid drops every room whose type and subtype pair is not in the allowed
 * set. Both "more" links check login first and send logged-out users to the entry page.
 */
package com.drabenix.wawaji.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity;
import com.drabenix.wawaji.activities.GachasRoomsActivity;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomCategoryResp;
import com.drabenix.wawaji.utils.login.LoginGate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeRoomCategoryAdapter extends BaseQuickAdapter<RoomCategoryResp.GachaBean, BaseViewHolder> {

    /**
     * Replaced on each bind of a non-gacha category, so it refers only to the most recently bound
     * grid.
     */
    private RoomListAdapter roomListAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * Allowed type*10000+subtype codes. Type 1 with subtype 0 gives 10000, and type 2 with subtype
     * 1 gives 20001.
     */
    private ArrayList<Integer> roomTypes = new ArrayList<>();

    public HomeRoomCategoryAdapter(List<RoomCategoryResp.GachaBean> data) {
        super(R.layout.item_home_room_category, data);
        roomTypes.add(10000);
        roomTypes.add(50000);
        roomTypes.add(20001);
        roomTypes.add(60000);
        roomTypes.add(60001);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomCategoryResp.GachaBean item) {
        helper.setText(R.id.tvCategoryName, item.getTitle());

        RecyclerView one = helper.getView(R.id.rvOneRoom);
        RecyclerView two = helper.getView(R.id.rvTwoRoom);

        // Putting the constant first keeps a null key from throwing and sends it to the grid
        // branch.
        if ("gachas".equals(item.getKey())) {
            one.setVisibility(View.VISIBLE);
            two.setVisibility(View.GONE);
            GachasRoomListAdapter gachasRoomListAdapter = new GachasRoomListAdapter(item.getRooms());
            one.setLayoutManager(new LinearLayoutManager(mContext));
            one.setAdapter(gachasRoomListAdapter);

            // A fresh listener is set on every bind, replacing the one a recycled row had before.
            helper.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginGate.isLoggedIn()) {
                        Intent intent = new Intent(mContext, GachasRoomsActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        LoginGate.openEntryPage(mContext);
                    }
                }
            });
        } else {
            one.setVisibility(View.GONE);
            two.setVisibility(View.VISIBLE);

            // keep only the room type/subtype combinations listed in roomTypes
            Iterator<RoomBean> iterator = item.getRooms().iterator();
            while (iterator.hasNext()) {
                RoomBean next = iterator.next();
                if (!roomTypes.contains(next.getType() * 10000 + next.getSubtype())) {
                    iterator.remove();
                }
            }

            roomListAdapter = new RoomListAdapter(item.getRooms());

            // Two columns per row.
            two.setLayoutManager(gridLayoutManager = new GridLayoutManager(mContext, 2));
            two.setAdapter(roomListAdapter);

            helper.getView(R.id.tvMore).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (LoginGate.isLoggedIn()) {
                        Intent intent = new Intent(mContext, DeviceSuggestedDetailActivity.class);
                        // Passes the category's id and title, not a room's, to the detail screen.
                        intent.putExtra("room_id", item.get_id());
                        intent.putExtra("room_name", item.getTitle());
                        mContext.startActivity(intent);
                    } else {
                        LoginGate.openEntryPage(mContext);
                    }
                }
            });
        }
    }
}
