/*
 * Shows one room's detail screen: a two-tab pager with the doll's description images and the
 * room's recent awards, plus a horizontal strip of sibling rooms when the room's group has more
 * than one member. start packs the room and the room list into the Intent, and afterCreate reads
 * them back before building the pager and the strip. The strip's adapter keeps its own list of
 * rooms. NamedCount events received on the main thread update one room's busy/idle status by id.
 * Tapping a sibling room opens RoomActivity for it and finishes this screen, along with any
 * RoomActivity that ActivityNavigator finds.
 */
package com.drabenix.wawaji.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.RecentAwardFragment;
import com.drabenix.wawaji.fragments.WaDetailWithPicFragment;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.NamedCount;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.RoomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomDescActivity extends BaseActivity {
    /**
     * afterCreate reads these two keys back with getSerializableExtra and casts them, so the keys
     * and types must stay in step with it.
     */
    public static void start(Context context, RoomBean roomBean, RoomListResp roomListResp) {

        Intent intent = new Intent(context, RoomDescActivity.class);
        intent.putExtra("ROOM_BEAN", roomBean);
        intent.putExtra("LIST", roomListResp);
        context.startActivity(intent);
    }

    @BindView(R.id.root_layout)
    public RelativeLayout rootLayout;
    @BindView(R.id.bottom_card)
    CardView bottomCard;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    RoomViewPager viewPager;
    @BindView(R.id.top_card)
    CardView topCard;
    @BindView(R.id.room_count)
    TextView roomCount;
    @BindView(R.id.rooms_recycler)
    public RecyclerView roomRecycler;

    private RoomPagerAdapter pagerAdapter;
    /**
     * Both page fragments are created lazily in getItem and kept here, so a repeated getItem call
     * for a position returns the same instance.
     */
    private RecentAwardFragment recentAwardFragment;
    private WaDetailWithPicFragment detailFragment;
    private RoomBean roomBean;
    private RoomListResp roomListResp;
    /**
     * Filled only by initSameRoom; for a room whose group_total is 1 or less it stays empty.
     */
    RoomDescActivity.RoomListAdapter roomListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_desc;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    protected void afterCreate() {
        setLightSystemUi();
        Intent intent = getIntent();
        // Without an Intent there is no room to show, so the screen closes before any view is set
        // up.
        if (intent == null) {
            finish();
            return;
        }

        roomBean = (RoomBean) intent.getSerializableExtra("ROOM_BEAN");
        roomListResp = (RoomListResp) intent.getSerializableExtra("LIST");
        pagerAdapter = new RoomPagerAdapter(getSupportFragmentManager());
        // There are only two pages, so a limit of 2 keeps the page next to the current one alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab labels come from RoomPagerAdapter.getPageTitle, one tab per page.
        tabs.setupWithViewPager(viewPager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        roomRecycler.setLayoutManager(layoutManager);
        roomListAdapter = new RoomDescActivity.RoomListAdapter();
        roomRecycler.setAdapter(roomListAdapter);
        // Each item gets 12dp on all four sides, so two neighbouring rooms are 24dp apart (12 on
        // the right of one plus 12 on the left of the next).
        roomRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int space = DensityUtils.dp2px(WaApplication.getInstance(), (float) 12);
                outRect.bottom = space;
                outRect.top = space;
                outRect.right = space;
                outRect.left = space;
            }
        });

        // Starts the count at 0; initSameRoom overwrites it with the real list size when the strip
        // is shown.
        roomCount.setText(String.format(WaApplication.getInstance().getString(R.string.room_count), 0));
        LogUtils.logDebugWithTag("RoomDescFragment", "onViewCreated: " + roomBean.getGroup_total());
        // With group_total 3 the top card is shown and filled; with 1 or 0 it is hidden and the
        // adapter is never given rooms.
        if (roomBean.getGroup_total() > 1) {
            topCard.setVisibility(View.VISIBLE);
            initSameRoom();
        } else {
            topCard.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.back)
    void onBack(View view) {
        onBackPressed();
    }

    /**
     * Serves the two fixed pages: position 0 is the detail fragment and position 1 the
     * recent-award fragment, both cached in the activity's fields.
     */
    private class RoomPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (detailFragment == null) {
                        // A room without a doll passes null description images rather than failing
                        // here.
                        detailFragment = WaDetailWithPicFragment.newInstance(roomBean.getDoll() != null ? roomBean.getDoll().getDescimgs() : null);
                    }
                    return detailFragment;
                case 1:
                    if (recentAwardFragment == null) {
                        recentAwardFragment = RecentAwardFragment.newInstance(roomBean.get_id());
                    }
                    return recentAwardFragment;
            }
            // Any position other than 0 or 1 yields no fragment; getCount keeps the pager to those
            // two.
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            return object;
        }

        /**
         * Titles follow the same position order as getItem; the default branch covers positions
         * outside 0 and 1.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;
            switch (position) {
                case 0:
                    title = WaApplication.getInstance().getString(R.string.wa_detail);;
                    break;
                case 1:
                    title = WaApplication.getInstance().getString(R.string.recent_award_record);
                    break;
                default:
                    title =  WaApplication.getInstance().getString(R.string.s_null);
                    break;
            }
            return title;
        }
    }


    /**
     * ButterKnife.bind fills the three fields through RoomDescActivity$ViewHolder_ViewBinding,
     * which throws if the row layout lacks any of them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.drabenix.magicbox.R.id.image)
        ImageView image;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.current)
        TextView current;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Shows the sibling rooms, marking the current one and letting the others be tapped to switch
     * rooms.
     */
    class RoomListAdapter extends RecyclerView.Adapter<ViewHolder> {


        /**
         * setRooms copies the list's elements in here, but the RoomBean objects are shared with
         * the caller's list, so setStatus in updateStatus and setGroup_total on tap also change
         * them there.
         */
        private List<RoomBean> rooms = new ArrayList();


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final RoomBean room = rooms.get(position);

            // Precondition: every listed room has a non-null doll; this line reads its cover image
            // without a check.
            GlideRequests.with(getContext()).load(room.getDoll().getCoverimg()).into(holder.image);
            // Status 2 shows busy with the accent colour; any other value shows idle with opaque
            // white text.
            if (room.getStatus() == 2) {
                holder.status.setText(R.string.busy);
                holder.status.setBackgroundResource(R.drawable.icon_busy);
                holder.status.setTextColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent));
            } else {
                holder.status.setText(R.string.idle);
                holder.status.setBackgroundResource(R.drawable.icon_idle);
                holder.status.setTextColor(0xffffffff);
            }

            // Set image rounded corner
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The outline is inset 1dp from each edge with a 10dp corner radius, and is
                // computed from the view's size at outline time, so it follows later size changes.
                holder.image.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void getOutline(View view, Outline outline) {
                        int margin = DensityUtils.dp2px(getContext(),1f);
                        outline.setRoundRect(margin, margin, view.getWidth() - margin, view.getHeight()-margin,DensityUtils.dp2px(WaApplication.getInstance(),10f));
                    }
                });
                // Without clipping to the outline, the rounded outline would only shape the shadow
                // and the image would keep square corners.
                holder.image.setClipToOutline(true);
            }


            // The current room gets no click listener. A recycled holder drops the listener set
            // when it last showed another room.
            if (room.get_id().equals(roomBean.get_id())) {
                // Visibility is set in both branches because holders are recycled and may still
                // show the marker from a previous room.
                holder.current.setVisibility(View.VISIBLE);
                holder.image.setOnClickListener(null);
            } else {
                holder.current.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), RoomActivity.class);
                        // The tapped room takes over this room's group_total so RoomActivity
                        // receives the group size with it.
                        room.setGroup_total(roomBean.getGroup_total());
                        intent.putExtra("roomBean", room);
                        intent.putExtra("from", 1);
                        // Any RoomActivity that ActivityNavigator finds is finished first in both
                        // branches, leaving only the new one. Without MainCNActivity this screen
                        // starts the new room itself and then finishes; with it, this screen
                        // finishes and MainCNActivity starts the room, so the room opens on top of
                        // it.
                        if (ActivityNavigator.findActivity(MainCNActivity.class) == null) {
                            if (ActivityNavigator.findActivity(RoomActivity.class) != null) {
                                ActivityNavigator.findActivity(RoomActivity.class).finish();
                            }
                            startActivity(intent);
                            finish();
                        } else {
                            if (ActivityNavigator.findActivity(RoomActivity.class) != null) {
                                ActivityNavigator.findActivity(RoomActivity.class).finish();
                            }
                            finish();
                            ActivityNavigator.findActivity(MainCNActivity.class).startActivity(intent);
                        }
                    }
                });
            }

        }

        /**
         * Linear scan by id. Only the first room whose id equals the event's name is changed; for
         * example name "r1" with count 2 turns room "r1" busy. With no match nothing changes and
         * no redraw happens.
         */
        public void updateStatus(final NamedCount named) {
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).get_id().equals(named.getName())) {
                    rooms.get(i).setStatus(named.getCount());
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        /**
         * A null list is ignored and the current rooms stay. An empty list clears the strip.
         */
        public void setRooms(List<RoomBean> items) {
            LogUtils.logDebugWithTag("RoomDescFragment", "update: ");
            if (items != null) {
                LogUtils.logErrorWithDetail("RoomDescFragment", "update: " + items.size());
                rooms.clear();
                rooms.addAll(items);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; passing the parent
            // still applies its layout params.
            View view = getLayoutInflater().inflate(R.layout.item_same_room, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }


    /**
     * Called only when group_total is above 1; it assumes roomListResp and its room list are
     * non-null. The count shown is the full list size, current room included.
     */
    private void initSameRoom() {
        roomCount.setText(String.format(WaApplication.getInstance().getString(R.string.room_count), roomListResp.getRooms().size()));
        List<RoomBean> rooms = roomListResp.getRooms();
        LogUtils.logDebugWithTag("RoomDescFragment", "initSameRoom: " + rooms.size());
        roomListAdapter.setRooms(rooms);
    }

    /**
     * Delivered on the main thread, where the adapter may change. Any exception from the update,
     * such as a room with a null id, is printed and dropped, so one bad event does not end the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(NamedCount namedCount) {
        try {
            roomListAdapter.updateStatus(namedCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
