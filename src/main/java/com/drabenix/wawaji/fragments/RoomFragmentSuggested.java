/*
 * Shows a vertical list of room sections fetched from the section feed, plus a row of shortcut
 * entries that post EventBus events. onViewCreated wires the outer RecyclerView to a
 * RoomSectionAdapter and then starts the first load. loadRooms sends the user token to
 * getSectionFeed on an io thread and hands successful responses to the adapter on the main thread.
 * Each section shows either a single image card that opens DeviceSuggestedDetailActivity or a
 * two-column grid backed by its own RoomDeviceAdapter, whose tiles open a room screen chosen by
 * type and subtype. Scroll offsets of the enclosing NestedScrollView are broadcast as Counter
 * events.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.card.MaterialCardView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity;
import com.drabenix.wawaji.activities.RoomActivity;
import com.drabenix.wawaji.activities.TuibiRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.response.RoomListRespNew;
import com.drabenix.wawaji.utils.Counter;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.IndexHolder;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ThemeColors;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Pull-to-refresh arrives through onRefresh and reloads the rooms; only the load observer's
 * completion or error callback stops the spinner.
 */
public class RoomFragmentSuggested extends BaseBindingFragment implements SwipeRefreshLayout.OnRefreshListener {
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.refresh)
  SwipeRefreshLayout refreshLayout;

  @BindView(R.id.ll_refrush)
  LinearLayout ll_refrush;
  @BindView(R.id.nsv_parent)
  NestedScrollView nsv_parent;

  @BindView(R.id.award_synthetize)
  LinearLayout award_synthetize;
  @BindView(R.id.layout_diamond)
  LinearLayout layout_diamond;
  @BindView(R.id.lipstick)
  LinearLayout lipstick;
  @BindView(R.id.invite_award)
  LinearLayout invite_award;
  @BindView(R.id.dailysign)
  LinearLayout dailysign;

  /**
   * Set to this fragment in onViewCreated and passed to GlideApp.with so image loads follow the
   * fragment's lifecycle; it is null before the view is created.
   */
  private RoomFragmentSuggested fragment;
  /**
   * Created in onViewCreated; onNext in loadRooms writes into it, so the adapter must exist before
   * any load returns.
   */
  public RoomSectionAdapter sectionAdapter;

  /**
   * Sets the colours and listener each time, shows the spinner at once and then loads, so the
   * spinner is visible before the response. Runs on first view creation and from the ll_refrush
   * link.
   */
  private void startRefresh() {
    refreshLayout.setColorSchemeColors(ThemeColors.getThemeColors());
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setRefreshing(true);
    loadRooms();
  }

  @Override
  public void onRefresh() {
    loadRooms();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_room_suggested;
  }

  @Override
  protected void initViews() {
  }

  /**
   * Starts an asynchronous request and returns at once; the diamond visibility below is set before
   * the response arrives, from values already stored locally.
   */
  public void loadRooms() {
    ApiRepository.getService().getSectionFeed(UserStore.getToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<RoomListRespNew>() {
          @Override
          public void onNext(RoomListRespNew rlrn) {
            // Responses that are not ok are dropped, so the sections already on screen stay
            // unchanged.
            if (rlrn.isOk()) {
              sectionAdapter.setSections(rlrn);
            }
          }

          @Override
          public void onComplete() {
            // The spinner is cleared after BaseObserver's own completion handling has run.
            super.onComplete();
            refreshLayout.setRefreshing(false);
          }

          @Override
          public void onError(Throwable e) {
            // On failure only the spinner is reset; the list keeps whatever sections it last
            // showed.
            refreshLayout.setRefreshing(false);
          }
        });
    // Diamond entry is shown for VIP users or while KEY_VERIFY is 0
    layout_diamond.setVisibility(UserStore.getVip() > 0 ? View.VISIBLE : SPUtils.getInstance().getInt("KEY_VERIFY",0)==0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // getArguments() must be non-null here; the tag_id it carries is only written to the debug
    // log.
    LogUtils.logDebug(this.toString() +
        getArguments().getString("tag_id") + " onCreateView");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    fragment = this;

    // A one-column GridLayoutManager, held as a LinearLayoutManager, lays the sections out one per
    // row.
    LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.addItemDecoration(new SpaceItemDecoration());
    recyclerView.setLayoutManager(layoutManager);
    sectionAdapter = new RoomSectionAdapter();
    recyclerView.setAdapter(sectionAdapter);
    // Nested scrolling is turned off, so nsv_parent scrolls the whole page, including this list.
    recyclerView.setNestedScrollingEnabled(false);

    ll_refrush.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startRefresh();
      }
    });
    // Each scroll change posts the new vertical offset as a Counter on the default EventBus, so
    // subscribers receive every intermediate position.
    nsv_parent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
      @Override
      public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        EventBus.getDefault().post(new Counter(scrollY));
      }
    });
    // The five shortcut entries post IndexHolder values 1 to 5 in this order; subscribers can tell
    // them apart only by that number.
    award_synthetize.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexHolder(1));
      }
    });
    layout_diamond.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexHolder(2));
      }
    });
    lipstick.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexHolder(3));
      }
    });
    invite_award.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexHolder(4));
      }
    });
    dailysign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        EventBus.getDefault().post(new IndexHolder(5));
      }
    });
    // The first load runs last, after sectionAdapter and the refresh link exist, because onNext
    // writes into the adapter.
    startRefresh();
  }


  /**
   * Holder for one room tile inside a section's two-column grid; ButterKnife.bind fills its fields
   * from the inflated item_device_new view.
   */
  class DeviceRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.device_image)
    ImageView deviceImage;
    @BindView(R.id.maintained_image)
    ImageView maintainedImage;
    @BindView(R.id.name)
    TextView deviceName;
    @BindView(R.id.price)
    TextView devicePrice;
    @BindView(R.id.device_status)
    TextView deviceStatus;
    @BindView(R.id.vip_icon)
    TextView vipIcon;
    @BindView(R.id.tv_room_baojia)
    TextView tvRoomBaojia;

    @BindView(R.id.lt_iv)
    ImageView lt;
    @BindView(R.id.rt_iv)
    ImageView rt;
    @BindView(R.id.lb_iv)
    ImageView lb;
    @BindView(R.id.rb_iv)
    ImageView rb;
    @BindView(R.id.overlay_iv)
    ImageView overlay;
    @BindView(R.id.original_price)
    ImageView originalPrice;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.iv_shadow)
    ImageView ivShadow;

    DeviceRecyclerViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holder for one section row; RoomSectionAdapter.onBindViewHolder decides whether the
   * mcv_one_room card or the rv_two_room grid with ll_more is shown.
   */
  class DeviceRecyclerSuggestedViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.mcv_one_room)
    MaterialCardView mcv_one_room;
    @BindView(R.id.rv_two_room)
    RecyclerView rv_two_room;

    @BindView(R.id.tv_one_room_name)
    TextView tv_one_room_name;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;

    DeviceRecyclerSuggestedViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Adds 6dp, converted to pixels, above and below every item, so two neighbouring rows sit 12dp
   * apart; the left and right offsets stay untouched.
   */
  class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.top = DensityUtils.dp2px(getContext(), 6.0F);
      outRect.bottom = DensityUtils.dp2px(getContext(), 6.0F);
    }
  }

  /**
   * Outer adapter: one row per section from the feed, each bound to a
   * DeviceRecyclerSuggestedViewHolder.
   */
  public class RoomSectionAdapter extends RecyclerView.Adapter<DeviceRecyclerSuggestedViewHolder> {
    /**
     * Replaced as a whole by setSections; it starts empty, so getItemCount is 0 until the first
     * successful load.
     */
    private List<RoomListRespNew.RoomBeanNew> sectionList = new ArrayList<>();

    @Override
    public DeviceRecyclerSuggestedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Inflates through the hosting activity's inflater, so getActivity() must be attached
      // whenever a row is created.
      View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_device_suggested,
          viewGroup, false);
      return new DeviceRecyclerSuggestedViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DeviceRecyclerSuggestedViewHolder holder, int i) {
      RoomListRespNew.RoomBeanNew section = sectionList.get(i);
      holder.tv_title.setText(section.getTitle());
      // A null or empty icon hides iv_icon. Visibility is set in both branches because holders are
      // reused across sections.
      if ("".equals(section.getIcon()) || section.getIcon() == null) {
        holder.iv_icon.setVisibility(View.GONE);
      } else {
        holder.iv_icon.setVisibility(View.VISIBLE);
        GlideApp.with(fragment)
            .load(section.getIcon())
            .into(holder.iv_icon);
      }
      // The limit value picks the layout. 0 shows a single image card that opens the section
      // detail; 2 shows a two-column grid of the section's rooms and a more link to the same
      // detail screen. Any other value changes none of these views, so a reused holder keeps what
      // the previous section set.
      if (section.getLimit() == 0) {
        holder.mcv_one_room.setVisibility(View.VISIBLE);
        holder.rv_two_room.setVisibility(View.GONE);
        holder.ll_more.setVisibility(View.GONE);
        holder.tv_one_room_name.setText(section.getTitle());
        GlideApp.with(fragment)
            .load(section.getImg())
            .into(holder.iv);
        holder.iv.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
             Intent intent1 = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
             // The detail screen receives the section tag as room_id and the title as room_name;
             // the more link below sends the same pair.
             intent1.putExtra("room_id",section.getTag());
             intent1.putExtra("room_name",section.getTitle());
             startActivity(intent1);
          }
        });
      }else if (section.getLimit() == 2) {
        holder.mcv_one_room.setVisibility(View.GONE);
        holder.rv_two_room.setVisibility(View.VISIBLE);
        holder.ll_more.setVisibility(View.VISIBLE);
        holder.ll_more.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent1 = new Intent(getContext(), DeviceSuggestedDetailActivity.class);
            intent1.putExtra("room_id",section.getTag());
            intent1.putExtra("room_name",section.getTitle());
            startActivity(intent1);
          }
        });
        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        holder.rv_two_room.setLayoutManager(layoutManager);
        // A new RoomDeviceAdapter and GridLayoutManager are built on every bind, so rebinding a
        // recycled row replaces the previous inner list completely.
        RoomDeviceAdapter roomDeviceAdapter = new RoomDeviceAdapter();
        holder.rv_two_room.setAdapter(roomDeviceAdapter);
        holder.rv_two_room.setNestedScrollingEnabled(false);
        roomDeviceAdapter.setRooms(section.getChild());
      }
    }

    @Override
    public int getItemCount() {
      return sectionList.size();
    }

    /**
     * A response with null sections is ignored, so the list keeps its old rows. An empty list does
     * clear it.
     */
    public void setSections(RoomListRespNew rlrn) {
      if (rlrn.getSections() != null) {
        sectionList.clear();
        sectionList.addAll(rlrn.getSections());
        notifyDataSetChanged();
      }
    }
  }

  /**
   * Inner adapter for the room tiles of one section. Each tile shows status, badges, icons and
   * labels, and a tap opens a room screen.
   */
  public class RoomDeviceAdapter extends RecyclerView.Adapter<DeviceRecyclerViewHolder> {
    private List<RoomBean> roomList = new ArrayList<>();

    @Override
    public DeviceRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View itemView = getActivity().getLayoutInflater().inflate(R.layout.item_device_new,
          parent, false);
      return new DeviceRecyclerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DeviceRecyclerViewHolder holder, int position) {
      // A non-zero maintained value shows the maintenance badge; further down it also leaves the
      // tile without a tap handler.
      RoomBean item = roomList.get(position);
      if (item.getMaintained() != 0) {
        holder.maintainedImage.setImageResource(R.drawable.thumb_maintaining);
        holder.maintainedImage.setVisibility(View.VISIBLE);
      } else {
        holder.maintainedImage.setVisibility(View.GONE);
      }
      // If idle equals total, the room shows as idle. Otherwise a type 2 room with idles left
      // shows the busy count, e.g. total 5 and idle 2 gives 3 followed by the label. A type 2 room
      // with idle 0 shows one fixed label on the hot background, and every other type shows
      // another fixed label on the same background.
      if (item.getGroup_idle() != item.getGroup_total()) {
        if (item.getType() == 2) {
          if (item.getGroup_idle() != 0) {
            holder.deviceStatus.setText((item.getGroup_total() - item.getGroup_idle()) + "热玩");
            holder.deviceStatus.setBackgroundResource(R.drawable.icon_busy);
          } else {
            holder.deviceStatus.setText("爆满中");
            holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
          }
        } else {
          holder.deviceStatus.setText("热玩中");
          holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
        }
        holder.deviceStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
      } else {
        holder.deviceStatus.setBackgroundResource(R.drawable.icon_idle);
        holder.deviceStatus.setTextColor(Color.WHITE);
        holder.deviceStatus.setText("空闲中");
      }

      // An occupied room overrides the status set above. The lock and shadow appear and the status
      // text and background are replaced, while the text colour chosen above stays.
      if (item.getOccupied() != null) {
        holder.ivLock.setVisibility(View.VISIBLE);
        holder.ivShadow.setVisibility(View.VISIBLE);
        holder.deviceStatus.setBackgroundResource(R.drawable.icon_hot);
        holder.deviceStatus.setText("霸机中");
      } else {
        holder.ivLock.setVisibility(View.GONE);
        holder.ivShadow.setVisibility(View.GONE);
      }


      holder.deviceName.setText(item.getDoll().getName());
      holder.devicePrice.setText(String.format(
          WaApplication.getInstance().getString(R.string.device_price), item.getPrice()));
      GlideApp.with(fragment)
          .load(item.getDoll().getCoverimg())
          .into(holder.deviceImage);
      // Each corner and overlay image is loaded when its URL is present and cleared with resource
      // 0 otherwise; clearing keeps a recycled holder from showing the previous room's images.
      if (item.getIcons() != null) {
        String lt = item.getIcons().getLt(), rt = item.getIcons().getRt(), lb = item.getIcons().getLb(), rb = item.getIcons().getRb(), fg = item.getIcons().getFg(), price = item.getIcons().getPrice();
        if (lt != null) {
          GlideApp.with(fragment)
              .load(lt)
              .into(holder.lt);
        } else {
          holder.lt.setImageResource(0);
        }
        if (rt != null) {
          GlideApp.with(fragment)
              .load(rt)
              .into(holder.rt);
        } else {
          holder.rt.setImageResource(0);
        }
        if (lb != null) {
          GlideApp.with(fragment)
              .load(lb)
              .into(holder.lb);
        } else {
          holder.lb.setImageResource(0);
        }
        if (rb != null) {
          GlideApp.with(fragment)
              .load(rb)
              .into(holder.rb);
        } else {
          holder.rb.setImageResource(0);
        }
        if (fg != null) {
          GlideApp.with(fragment)
              .load(fg)
              .into(holder.overlay);
        } else {
          holder.overlay.setImageResource(0);
        }
        // Only the price image is scaled with fitCenter; the others use Glide's default sizing.
        if (price != null) {
          GlideApp.with(fragment)
              .load(price)
              .fitCenter()
              .into(holder.originalPrice);

        } else {
          holder.originalPrice.setImageResource(0);
        }
      } else {
        holder.lt.setImageResource(0);
        holder.rt.setImageResource(0);
        holder.lb.setImageResource(0);
        holder.rb.setImageResource(0);
        holder.overlay.setImageResource(0);
        holder.originalPrice.setImageResource(0);
      }

      // A goalcoins value above 0 is shown with a fixed suffix, e.g. 30 gives 30 followed by the
      // label; 0 or less hides the label.
      if (item.getGoalcoins() > 0) {
        holder.tvRoomBaojia.setText(item.getGoalcoins() + "币保夹");
        holder.tvRoomBaojia.setVisibility(View.VISIBLE);
      } else {
        holder.tvRoomBaojia.setVisibility(View.GONE);
      }

      // A vip value above 0 shows that level between a fixed prefix and suffix; 0 or less hides
      // the badge.
      if (item.getVip() > 0) {
        holder.vipIcon.setVisibility(View.VISIBLE);
        holder.vipIcon.setText("贵族" + item.getVip() + "+专享");
      } else {
        holder.vipIcon.setVisibility(View.GONE);
      }

      // Only rooms that are not under maintenance get a tap handler; the else branch clears it so
      // a reused holder cannot open a room that is under maintenance.
      if (item.getMaintained() == 0) {
        holder.deviceImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent;
            // Taps are ignored while the holder has no adapter position, e.g. during removal;
            // otherwise the room is read again at the current position.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Type 2 opens GameRoomActivity with the room id. Type 1 opens DBRoomActivity for
            // subtype 2 and TuibiRoomActivity otherwise. Any other type opens RoomActivity. Types
            // 1 and 2 show a toast instead while KEY_YOUNG_MODE is true.
            if (roomList.get(holder.getAdapterPosition()).getType() == 2) {
              if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                GameRoomActivity.start(getContext(), roomList.get(holder.getAdapterPosition()).get_id());
              }else {
                ToastUtils.showShortToast("青少年模式下该功能不可用");
              }
            } else if (roomList.get(holder.getAdapterPosition()).getType() == 1) {
              if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                if (item.getSubtype() == 2) {
                  intent = new Intent(getContext(), DBRoomActivity.class);
                } else {
                  intent = new Intent(getContext(), TuibiRoomActivity.class);
                }
                // The room is passed by casting it to Serializable, so RoomBean must implement
                // Serializable or the cast throws.
                intent.putExtra("roomBean", (Serializable) roomList.get(holder.getAdapterPosition()));
                intent.putExtra("from", 0);
                startActivity(intent);
              }else {
                ToastUtils.showShortToast("青少年模式下该功能不可用");
              }
            } else {
              intent = new Intent(getContext(), RoomActivity.class);
              intent.putExtra("roomBean", (Serializable) roomList.get(holder.getAdapterPosition()));
              // For RoomActivity, from is 1 when the subtype is 1 and 0 for every other subtype.
              if (roomList.get(holder.getAdapterPosition()).getSubtype() == 1) {
                intent.putExtra("from", 1);
              } else {
                intent.putExtra("from", 0);
              }

              startActivity(intent);
            }
          }
        });
      } else {
        holder.deviceImage.setOnClickListener(null);
      }
    }

    @Override
    public int getItemCount() {
      return roomList.size();
    }

    /**
     * A null list is ignored. Otherwise the rooms are copied into roomList and the whole grid
     * redraws.
     */
    public void setRooms(List<RoomBean> rooms) {
      if (rooms != null) {
        roomList.clear();
        roomList.addAll(rooms);
        notifyDataSetChanged();
      }
    }
  }
}
