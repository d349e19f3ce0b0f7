/*
 * Shows the user's coupons in a paged list with pull-to-refresh. initViews reads the type, fee and
 * mode arguments, builds the adapter and its empty view, and starts an automatic refresh. Refresh
 * and load-more both go through loadCoupons, which requests the feed from the nextId cursor and
 * then replaces or appends rows filtered by fee. In mode 1, choosing a usable coupon posts it as a
 * VoucherHolder on EventBus and goes back; in any other mode, taps open TopUpActivity.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.FragmentVoucherListBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.VoucherBean;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VoucherHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VoucherListFragment extends BaseBindingFragment<FragmentVoucherListBinding> implements OnRefreshListener, OnLoadMoreListener {

	/**
	 * Mode 1 means picking a coupon for the caller; any other value sends taps to top-up.
	 */
	private int mode = 0;
	/**
	 * Paging cursor. null asks for the first page, each OK response overwrites it, and 0 marks the
	 * last page.
	 */
	private Long nextId;
	/**
	 * Sent as the feed type; it stays 1 when the fragment has no arguments.
	 */
	private int type = 1;
	/**
	 * Passed to getAvaiableCoupons to choose which coupons of a page are shown.
	 */
	private float fee = 0;
	private VoucherAdapter adapter;

	/**
	 * pageIndex is stored under "TYPE" and becomes the type sent to the coupon feed.
	 */
	public static VoucherListFragment newInstance(int pageIndex, float fee, int mode) {
		final VoucherListFragment llSubTabFragment = new VoucherListFragment();
		final Bundle args = new Bundle();
		args.putFloat("FEE", fee);
		args.putInt("TYPE", pageIndex);
		args.putInt("MODE", mode);
		llSubTabFragment.setArguments(args);
		return llSubTabFragment;
	}

	/**
	 * resetNid true is a refresh: the cursor is cleared and the result replaces the list. false is
	 * a load-more: it uses the stored cursor and appends.
	 */
	private void loadCoupons(final boolean resetNid) {
		if (resetNid) nextId = null;
		// The request runs on the io scheduler and is observed on the main thread, so the
		// callbacks can touch the refresh layout and the adapter.
		ApiRepository.getService().getUserCouponFeed(UserStore.getToken(), type, null, null, nextId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<VoucherListResp>() {
			@Override public void onError(final Throwable e) {
				super.onError(e);
				// Ends whichever indicator started the request; load-more is finished as failed.
				if (resetNid) {
					getBinding().refreshLayout.finishRefresh();
				} else {
					getBinding().refreshLayout.finishLoadMore(false);
				}
			}

			@Override public void onSubscribe(final Disposable d) {
				// The subscription is handed to postEvent in place of the parent's onSubscribe.
				postEvent(d);
			}

			// Closes the indicator again after onNext, which also covers a response that was not
			// OK.
			@Override public void onComplete() {
				super.onComplete();
				if (resetNid) {
					getBinding().refreshLayout.finishRefresh();
				} else {
					getBinding().refreshLayout.finishLoadMore(true);
				}
			}

			@Override public void onNext(final VoucherListResp response) {
				super.onNext(response);
				// A non-OK response leaves the cursor and the rows unchanged.
				if (response.isOk()) {
					nextId = response.getNextId();
					if (resetNid) {
						// Load-more starts disabled and is enabled by the first page that reports
						// more. For example, nextId 42 enables it and the next pull requests from
						// 42; nextId 0 leaves it as it was.
						if (nextId != 0) {
							getBinding().refreshLayout.setEnableLoadMore(true);
						}
						getBinding().refreshLayout.finishRefresh();
						adapter.setNewData(response.getAvaiableCoupons(fee));
					} else {
						// nextId 0 means this appended page was the last, so load-more ends in the
						// no-more-data state.
						if (response.getNextId() == 0) {
							getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
						} else {
							getBinding().refreshLayout.finishLoadMore(true);
						}
						adapter.addData(response.getAvaiableCoupons(fee));
					}
				}
			}
		});
	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_voucher_list;
	}

	@Override protected void initViews() {
		getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		if (getArguments() != null) {
			type = getArguments().getInt("TYPE");
			fee = getArguments().getFloat("FEE");
			mode = getArguments().getInt("MODE");
		}
		// Starts with no data; the rows arrive from the automatic refresh at the end of initViews.
		adapter = new VoucherAdapter(null);
		adapter.setOnItemChildClickListener((adapter1, view, position) -> {
			switch (view.getId()) {
				case R.id.rule:
					VoucherBean data = (VoucherBean) adapter1.getItem(position);
					// The expand flag is kept on the bean, so convert picks the arrow from it when
					// the row is rebound.
					data.setExpand(!data.isExpand());
					adapter.notifyItemChanged(position);
					break;
				case R.id.btn_use:
					if (mode == 1) {
						data = (VoucherBean) adapter1.getItem(position);
						EventBus.getDefault().post(new VoucherHolder(data));
						// The voucher is already posted before this check, so a detached fragment
						// still delivers it but does not go back.
						if (getActivity() == null) return;
						getActivity().onBackPressed();
					} else {
						TopUpActivity.start(getContext());
					}
					break;
				default:
					if (mode == 1) {
						data = (VoucherBean) adapter1.getItem(position);
						EventBus.getDefault().post(new VoucherHolder(data));
						if (getActivity() == null) return;
						getActivity().onBackPressed();
					} else {
						TopUpActivity.start(getContext());
					}
					break;
			}
		});
		// The empty view reuses the load-more item layout with its spinner hidden and its tip
		// text, blank-page image and image tip shown; -1 fills the parent in both directions.
		final View emptyView = getLayoutInflater().inflate(R.layout.item_load_more, null);
		emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		emptyView.findViewById(R.id.load_more).setVisibility(View.GONE);
		((TextView) emptyView.findViewById(R.id.tv_tip)).setText("\u6682\u65e0\u4f18\u60e0\u5238");
		((ImageView) emptyView.findViewById(com.drabenix.magicbox.R.id.image)).setImageResource(R.drawable.img_coupons_blankpage);
		emptyView.findViewById(R.id.image_tip).setVisibility(View.VISIBLE);
		adapter.setEmptyView(emptyView);
		getBinding().recyclerView.setAdapter(adapter);

		getBinding().refreshLayout.setOnRefreshListener((OnRefreshListener) this);
		// Stays off until loadCoupons sees a first page with a nonzero nextId.
		getBinding().refreshLayout.setEnableLoadMore(false);
		getBinding().refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);
		// Triggers onRefresh, which loads the first page.
		getBinding().refreshLayout.autoRefresh();
	}

	@Override protected boolean usesDataBinding() {
		return true;
	}

	@Override public void onRefresh(final RefreshLayout refreshLayout) {
		loadCoupons(true);
	}

	@Override public void onLoadMore(final RefreshLayout refreshLayout) {
		loadCoupons(false);
	}

	/**
	 * Chooses the row layout by the item type of each VoucherBean: type 1 is usable, while types 2
	 * and 0 share one layout and differ only in the stamp image.
	 */
	private class VoucherAdapter extends BaseMultiItemQuickAdapter<VoucherBean, BaseViewHolder> {
		/**
		 * Loaded from assets on the first bind that has a context, then reused for every row.
		 */
		private Typeface typeface;

		public VoucherAdapter(List data) {
			super(data);
			addItemType(1, R.layout.item_voucher_new);
			addItemType(2, R.layout.item_voucher_invalid);
			addItemType(0, R.layout.item_voucher_invalid);
		}
		@Override protected void convert(final BaseViewHolder holder, final VoucherBean item) {
			if (typeface == null && getContext() != null) {
				typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/impact.ttf");
			}
			final TextView priceView = holder.getView(R.id.price);
			priceView.setTypeface(typeface);
			priceView.setText(item.getCoupon().getFormattedCoupon_value());
			holder.setText(R.id.desc, "\u6ee1" + item.getCoupon().getFormattedCondition() + "\u53ef\u7528").setText(R.id.voucher_tag, item.getCoupon().getName())
					.setText(R.id.tv_rule, item.getCoupon().getDesc());
			// The use button is shown on usable rows only; it is set on every bind because rows can
			// be recycled.
			holder.setGone(R.id.btn_use, holder.getItemViewType() == 1);
			String date;
			switch (holder.getItemViewType()) {
				case 1: // 可用未过期
					// Only usable rows register the rule and use child clicks, so the fragment's
					// child-click listener receives clicks only from type-1 rows.
					holder.addOnClickListener(R.id.rule).addOnClickListener(R.id.btn_use).setText(R.id.expire_date, "\u8fd8\u5269" + DateUtils.formatTimeUntil(item.getExpire_time()) + "\u8fc7\u671f");
					if (item.isExpand()) {
						((TextView) holder.getView(R.id.rule)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.horizontal_arrow, 0);
					} else {
						((TextView) holder.getView(R.id.rule)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.horizontal_arrow01, 0);
					}
					break;
				case 2: // 已使用
					// The expiry time is read as epoch milliseconds and shown as a date only.
					date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.getExpire_time()));
					holder.setImageResource(R.id.iv_expired, R.drawable.thumb_coupon_used).setText(R.id.expire_date, "\u6709\u6548\u671f\u81f3\uff1a" + date);
					break;
				case 0: // 已过期
					date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.getExpire_time()));
					holder.setImageResource(R.id.iv_expired, R.drawable.thumb_coupon_expired).setText(R.id.expire_date, "\u6709\u6548\u671f\u81f3\uff1a" + date);
					break;
			}
			// A whole-row click follows the same mode rule as the use button, and it is set for
			// rows of every type, but only usable rows are returned as the chosen voucher.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(final View v) {
					if (mode == 1) {
						if (holder.getItemViewType() != 1) return;
						EventBus.getDefault().post(new VoucherHolder(item));
						if (getActivity() == null) return;
						getActivity().onBackPressed();
					} else {
						TopUpActivity.start(getContext());
					}
				}
			});
		}
	}
}
