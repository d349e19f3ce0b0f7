/*
 * Lists limited-discount gift items, each row showing a cover, a title, a discounted price and a
 * struck-through original price. Binding a row also posts a JSON request, holding the item id and
 * the user token, for that item's prize pool. The request runs off the main thread, and when a
 * successful answer comes back while the row still shows the same item, the pool is drawn into a
 * nested horizontal list. Every request's Disposable goes into one lazily created composite, which
 * is disposed when the adapter leaves its RecyclerView. Tapping a row opens an in-app web page for
 * the item if the user is logged in, and the login entry page otherwise.
 */
package com.drabenix.wawaji.adapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import okhttp3.RequestBody;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GachasBean;
import com.drabenix.wawaji.network.response.GachaDiscountInfoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.login.LoginGate;
import com.drabenix.wawaji.utils.MiscUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.RoundSquareImageView;

import java.util.ArrayList;
import java.util.List;

public final class NewLimitedDiscountAdapter
    extends BaseQuickAdapter<GachasBean, BaseViewHolder> {
  // created on first use, disposed when the adapter is detached
  private final Lazy<CompositeDisposable> disposables =
      LazyKt.lazy(DisposablesFactory.INSTANCE);

  public NewLimitedDiscountAdapter(List<? extends GachasBean> data) {
    super(R.layout.item_new_limited_discount_gift, (List<GachasBean>) data);
  }

  private final CompositeDisposable getDisposables() {
    // Reading the value creates the composite the first time, through DisposablesFactory; later
    // calls get the same instance.
    return (CompositeDisposable) this.disposables.getValue();
  }

  @Override
  protected void convert(BaseViewHolder helper, GachasBean item) {
    View itemView = helper.itemView;
    GlideRequests.with(itemView.getContext())
        .load(item.getCoverimg())
        .into((RoundSquareImageView)
            helper.itemView.findViewById(com.drabenix.magicbox.R.id.iv_top_cover));
    helper.setText(R.id.tv_title, item.getTitle());
    helper.setText(R.id.tv_price_discount, item.getDiscountPrice());
    helper.setText(R.id.tv_price_origin, item.getPrice() + "银票");
    TextView priceOriginView =
        (TextView) helper.itemView.findViewById(com.drabenix.magicbox.R.id.tv_price_origin);
    TextView priceOriginFlagsView =
        (TextView) helper.itemView.findViewById(com.drabenix.magicbox.R.id.tv_price_origin);
    // 16 = strike-through paint flag
    priceOriginView.setPaintFlags(priceOriginFlagsView.getPaintFlags() | 16);
    // Records which item this recycled row now shows, for the check in onNext.
    helper.itemView.setTag(R.id.tv_title, item);
    String[] keys = new String[] {"gacha_id", "token"};
    String[] values = new String[] {item.get_id(), UserStore.getToken()};
    String json = JsonUtils.toJsonObject(keys, values).toString();
    RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, json);
    // A request is sent on every bind, so scrolling back to a row fetches its pool again.
    ApiRepository.getService()
        .getGachaInfo(requestBody)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new BaseObserver<GachaDiscountInfoResp>() {
              @Override
              public void onNext(GachaDiscountInfoResp response) {
                super.onNext(response);
                // Identity check: if the row was rebound to another item before this response
                // arrived, the tag differs and the prizes are not drawn into the wrong row.
                if (response.isOk() && helper.itemView.getTag(R.id.tv_title) == item) {
                  NewLimitedDiscountAdapter.this.bindPrizes(helper, response.getGacha());
                }
              }

              @Override
              public void onError(Throwable e) {
                super.onError(e);
              }

              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Collected so that onDetachedFromRecyclerView can cancel requests still in
                // flight.
                NewLimitedDiscountAdapter.this.getDisposables().add(d);
              }
            });
    helper
        .itemView
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public final void onClick(View it) {
                if (LoginGate.isLoggedIn()) {
                  String titleParam = "&roomTitle=" + item.getTitle();
                  String idParam = "&roomId=" + item.get_id();
                  String priceParam = "&roomPrice=" + item.getPrice();
                  String tokenParam = "&token=" + UserStore.getToken();
                  String bangsParam = "&bangs=" + MiscUtils.getStatusBarHeight();
                  // The query parameters go in this order: system, title, price, id, then status
                  // bar height.
                  String uri = ApiClient.config.getBaseUrl()
                      + "inappweb/lucky_android/?system=android"
                      + titleParam + priceParam + idParam + bangsParam;
                  WebViewActivity.startWebView(mContext, "", uri, 20);
                } else {
                  LoginGate.openEntryPage(mContext);
                }
              }
            });
  }

  /**
   * Fills a row's prize area from a pool response. First comes a headline with the highest doll
   * front price, e.g. prices 30, 85 and 50 give 85. Then comes a horizontal list of the pool's
   * dolls, drawn by a new DiscountLuckyPrizeAdapter.
   */
  public final void bindPrizes(
      final BaseViewHolder helper, GachaDiscountInfoResp.GachaDiscountBean gacha) {
    // highest front price in the pool, 0 when the pool is empty
    int maxPrice = 0;
    for (GachaDiscountInfoResp.GachaPoolBean bean : gacha.getGachaPool()) {
      if (bean.getDoll().getFront_price() > maxPrice) {
        maxPrice = bean.getDoll().getFront_price();
      }
    }
    TextView maxPrizeView =
        (TextView) helper.itemView.findViewById(com.drabenix.magicbox.R.id.tv_discount_max_prize);
    maxPrizeView.setText("最高可获得价值" + maxPrice + "元的奖品！");
    RecyclerView prizeList =
        (RecyclerView) helper.itemView.findViewById(com.drabenix.magicbox.R.id.rv_prizes);
    Context context = helper.itemView.getContext();
    // 0 is LinearLayoutManager's horizontal orientation.
    prizeList.setLayoutManager(new LinearLayoutManager(context, 0, false));
    Iterable<GachaDiscountInfoResp.GachaPoolBean> pool = gacha.getGachaPool();
    List<GachaDiscountInfoResp.GachaPoolDollBean> dolls =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pool, 10));
    for (GachaDiscountInfoResp.GachaPoolBean bean : pool) {
      dolls.add(bean.getDoll());
    }
    DiscountLuckyPrizeAdapter adapter = new DiscountLuckyPrizeAdapter(dolls);
    // The same nested RecyclerView is reused when rows recycle, so old decorations are removed
    // first; otherwise each rebind would stack another gap between prizes.
    while (prizeList.getItemDecorationCount() > 0) {
      prizeList.removeItemDecorationAt(0);
    }
    prizeList.addItemDecoration(new PrizeSpacingDecoration(prizeList, helper, gacha));
    prizeList.setAdapter(adapter);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Cancels every request from convert that is still pending, so no response reaches a row after
    // the adapter is detached.
    this.getDisposables().dispose();
  }

}
