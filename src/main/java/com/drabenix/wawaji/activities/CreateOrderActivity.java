/*
 * Shows an order passed in as the serialized "data" intent extra, lets the user pick or create a
 * delivery address, and then either pays or confirms the order. onCreate reads the order, checks
 * its goods for an ID-number requirement, sets up the goods list and fills the views through
 * refreshOrderView. Pressing commit goes one of two ways: with an ID requirement it runs
 * saveAddress, then updateOrderAddress, then payment or confirmation; without one it goes straight
 * to payment or confirmation. Payment results arrive later as IntHolder events, and a success ends
 * in confirmOrder. orderResp, selectedAddress and needIdNumber are the state these steps share.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.ChooseAddressDialogFragment;
import com.drabenix.wawaji.fragments.PayDialogFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.AddressBean;
import com.drabenix.wawaji.network.data.GoodBean;
import com.drabenix.wawaji.network.response.CreateAddressResp;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.UpdateOrderResp;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.IdCardUtils;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.VisibilityState;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CreateOrderActivity extends BaseActivity {
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.receiver)
    TextView receiver;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.doll_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.list_card)
    View listCard;
    /**
     * Read by every request here for the order id and by commit and refreshOrderView for the fee.
     * onCreate finishes the screen when it is null, so the other methods can assume it is set.
     */
    public CreateOrderResp orderResp;
    /**
     * This is the list held by the order, which the adapter reads directly, so it must be assigned
     * before the adapter binds rows.
     */
    List<GoodBean> goods;

    /**
     * onActivityResult compares against this same field, so the request made in create_address and
     * the result check always agree.
     */
    private int requestCode = 0;
    GoodsAdapter goodsAdapter;
    /**
     * Set to this in onCreate and read by updateOrderAddress and the layout runnable, so it is
     * null until onCreate runs.
     */
    CreateOrderActivity activity;
    @BindView(R.id.et_sfz)
    EditText etSfz;
    @BindView(R.id.layout_sfz)
    View layoutSfz;
    @BindView(R.id.desc)
    LinearLayout desc;
    @BindView(R.id.choose_address)
    LinearLayout chooseAddress;
    @BindView(R.id.create_address)
    RelativeLayout createAddress;

    /**
     * The address the order ships to. It is set by refreshOrderView from the order, by
     * showAddress, or after a new address is accepted. saveAddress and updateOrderAddress read its
     * _id, and refreshOrderView disables commit while the order has no address.
     */
    private AddressBean selectedAddress;
    /**
     * True when any good's doll has idnumber 1. It decides whether the ID field is shown and
     * whether commit saves the ID number before paying.
     */
    private boolean needIdNumber = false;

    public CreateOrderActivity() {
        new CompositeDisposable();
    }


    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.choose_address)
    void choose() {
        // The tagged fragment is reused, and the method returns when it is already added, so a
        // double tap cannot show two address dialogs.
        ChooseAddressDialogFragment dialogFragment = (ChooseAddressDialogFragment) getSupportFragmentManager().findFragmentByTag("ChooseAddress");
        if (dialogFragment == null) {
            dialogFragment = new ChooseAddressDialogFragment();
        } else {
            if (dialogFragment.isAdded()) return;
        }
        dialogFragment.show(getSupportFragmentManager(), "ChooseAddress");
    }

    @OnClick(R.id.commit)
    void commit() {
        // With an ID requirement, the number must be non-empty and pass IdCardUtils before
        // anything is sent. saveAddress then continues to payment or confirmation only if both
        // server updates succeed.
        if (needIdNumber) {
            if (TextUtils.isEmpty(etSfz.getText().toString())) {
                etSfz.setError("请输入身份证号");
                ToastUtils.showShortToast("身份证格式错误");
                return;
            }
            if (!IdCardUtils.isValidIdCard(etSfz.getText().toString())) {
                ToastUtils.showShortToast("身份证格式错误");
                return;
            }
            saveAddress();
        } else {
            // A fee of exactly 0 skips the pay dialog and confirms directly; any other value opens
            // payment.
            if (orderResp.getOrder().getFee() != 0) {
                showPayDialog();
            } else {
                confirmOrder();
            }
        }
    }
    /**
     * Holds the latest pay dialog; each call to showPayDialog replaces it.
     */
    PayDialogFragment payDialog;
    private void confirmOrder() {
        // This runs after a payment success as well as for free orders, so a pay dialog still
        // attached under "pay" is dismissed first.
        PayDialogFragment fragmentByTag = (PayDialogFragment) getSupportFragmentManager().findFragmentByTag("pay");
        if (fragmentByTag != null && fragmentByTag.isAdded()) {
            fragmentByTag.dismiss();
        }
        JSONObject data = JsonUtils.toJsonObject(new String[]{"token", "order_id"}, new Object[]{UserStore.getToken(), orderResp.getOrder().get_id()});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, data.toString());
        ApiRepository.getService().submitOrder(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse liveResp) {
                        super.onNext(liveResp);
                        // On success it posts VisibilityState(true) to EventBus subscribers and
                        // shows a message dialog whose button dismisses it and finishes the
                        // activity. A response that is not ok gets nothing here beyond
                        // BaseObserver.onNext.
                        if (liveResp.isOk()) {
                            EventBus.getDefault().post(new VisibilityState(true));
                            DialogUtils.showMessageDialog(CreateOrderActivity.this, WaApplication.getInstance().getString(R.string.order_confirmed_wait_delivering), false, getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Passes type 1, the token and the order id to the pay dialog under the tag "pay", the tag
     * confirmOrder uses to find and dismiss it.
     */
    private void showPayDialog() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("token", UserStore.getToken());
        bundle.putString("order_id", orderResp.getOrder().get_id());
        payDialog = new PayDialogFragment();
        payDialog.setArguments(bundle);
        if (!payDialog.isAdded()) {
            payDialog.show(getSupportFragmentManager(), "pay");
        }
    }

    /**
     * Writes the typed ID number onto the saved address identified by selectedAddress's _id,
     * sending token plus address {_id, idnumber}. Only an ok response moves on to
     * updateOrderAddress, so after a failure the order is unchanged and commit can be pressed
     * again.
     */
    private void saveAddress() {
        JSONObject address = JsonUtils.toJsonObject(new String[]{"_id", "idnumber"}, new Object[]{selectedAddress.get_id(), etSfz.getText().toString()});
        JSONObject data = JsonUtils.toJsonObject(new String[]{"token", "address"}, new Object[]{UserStore.getToken(), address});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, data.toString());

        ApiRepository.getService().updateAddress(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CreateAddressResp>() {
                    @Override
                    public void onNext(CreateAddressResp createAddressResp) {
                        super.onNext(createAddressResp);
                        if (createAddressResp.isOk()) {
                            updateOrderAddress();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Second step of the ID path. It copies every field of selectedAddress plus the typed ID
     * number into the order, then branches on the fee exactly as commit does.
     */
    private void updateOrderAddress() {
        JSONObject address = JsonUtils.toJsonObject(new String[]{"_id", "name", "mobile", "province", "city", "district", "street", "place", "idnumber"}, new Object[]{selectedAddress.get_id(), selectedAddress.getName(), selectedAddress.getMobile(), selectedAddress.getProvince(), selectedAddress.getCity(), selectedAddress.getDistrict(), selectedAddress.getStreet(), selectedAddress.getPlace(), etSfz.getText().toString()});
        JSONObject order = JsonUtils.toJsonObject(new String[]{"_id", "address"}, new Object[]{activity.orderResp.getOrder().get_id(), address});
        JSONObject data = JsonUtils.toJsonObject(new String[]{"token", "order"}, new Object[]{UserStore.getToken(), order});
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, data.toString());
        ApiRepository.getService().updateOrder(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UpdateOrderResp>() {
                    @Override
                    public void onNext(UpdateOrderResp createAddressResp) {
                        super.onNext(createAddressResp);
                        if (createAddressResp.isOk()) {
                            if (orderResp.getOrder().getFee() !=0) {

                                showPayDialog();
                            } else {
                                confirmOrder();

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }


    /**
     * Fills the header views from orderResp. Description lines are added only while the container
     * is empty, so calling this again does not duplicate them. For example, the description "a\nb"
     * yields two TextViews at indexes 0 and 1, each with the yellow round shape as its left
     * drawable.
     */
    private void refreshOrderView() {
        AddressBean tempAddress = orderResp.getOrder().getAddress();
        String[] desc = orderResp.getOrderDesc().split("\n");
        if (this.desc.getChildCount() == 0) {
            for (int i = 0; i < desc.length; i++) {
                TextView textView = new TextView(this);
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textView.setText(desc[i]);

                textView.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.common_text_color));
                textView.setTextSize(12);
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
                textView.setCompoundDrawablePadding(12);
                this.desc.addView(textView, i);
            }
        }
        if (tempAddress != null) {
            // The order's address takes its _id from the response's address_id before it becomes
            // the selection, because saveAddress and updateOrderAddress send that _id.
            selectedAddress = orderResp.getOrder().getAddress();
            selectedAddress.set_id(orderResp.getAddress_id());
            commit.setEnabled(true);
            if (!TextUtils.isEmpty(tempAddress.getIdnumber())) {
                etSfz.setText(tempAddress.getIdnumber());
            }
            receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver), tempAddress.getName()));
            phoneNum.setText(tempAddress.getMobile());
            // A null street becomes "" so it is not printed. Province, city and district are
            // joined with no separator, so "A", "B" and "C" fill the first placeholder as "ABC".
            address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address), tempAddress.getProvince() + tempAddress.getCity() + tempAddress.getDistrict(), (tempAddress.getStreet() == null ? "" : tempAddress.getStreet()) + tempAddress.getPlace()));
            chooseAddress.setVisibility(View.VISIBLE);
            createAddress.setVisibility(View.GONE);
        } else {
            // With no address on the order, commit stays disabled and only the create-address
            // entry is shown.
            commit.setEnabled(false);
            chooseAddress.setVisibility(View.GONE);
            createAddress.setVisibility(View.VISIBLE);
        }
        orderNum.setText(String.format(WaApplication.getInstance().getString(R.string.order_num), orderResp.getOrder().getOrderNo()));
        // The fee is formatted with String.valueOf, so a fee of 0 shows as "0" in the price
        // string.
        price.setText(String.format(WaApplication.getInstance().getString(R.string.order_price), String.valueOf(orderResp.getOrder().getFee())));
        // When the "from" extra is absent it defaults to 0, which takes the general order fee
        // note.
        if (getIntent().getIntExtra("from", 0) == 9) {//口红机单独公告场景
            remark.setText(orderResp.getLipstickFeeDesc());
        } else {
            remark.setText(orderResp.getOrderFeeDesc());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_order;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @OnClick(R.id.create_address)
    void create_address() {
        Intent intent = new Intent(this, EditAddressActivity.class);
        startActivityForResult(intent, requestCode);
    }


    /**
     * A new address from EditAddressActivity is written to the order with no _id, so it is sent as
     * inline fields only. The UI changes, and selectedAddress is set, only after the server accepts
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result for this request must carry a serializable "address" extra, because
        // data and the extra are used without null checks.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            AddressBean newAddress = (AddressBean) data.getSerializableExtra("address");
            // A null street is sent as "" rather than left out of the JSON.
            JSONObject address = JsonUtils.toJsonObject(new String[]{"name", "mobile", "province", "city", "district", "street", "place"}, new Object[]{newAddress.getName(), newAddress.getMobile(), newAddress.getProvince(), newAddress.getCity(), newAddress.getDistrict(), newAddress.getStreet() == null ? "" : newAddress.getStreet(), newAddress.getPlace()});
            JSONObject order = JsonUtils.toJsonObject(new String[]{"_id", "address"}, new Object[]{orderResp.getOrder().get_id(), address});
            JSONObject body = JsonUtils.toJsonObject(new String[]{"token", "order"}, new Object[]{UserStore.getToken(), order});
            RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, body.toString());
            ApiRepository.getService().updateOrder(requestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<UpdateOrderResp>() {
                        @Override
                        public void onNext(UpdateOrderResp createAddressResp) {
                            super.onNext(createAddressResp);
                            if (createAddressResp.isOk()) {
                                selectedAddress = newAddress;
                                commit.setEnabled(true);
                                chooseAddress.setVisibility(View.VISIBLE);
                                createAddress.setVisibility(View.GONE);
                                receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver), newAddress.getName()));
                                phoneNum.setText(newAddress.getMobile());
                                CreateOrderActivity.this.address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address), newAddress.getProvince() + newAddress.getCity() + newAddress.getDistrict(), (newAddress.getStreet() == null ? "" : newAddress.getStreet()) + newAddress.getPlace()));
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);

                        }
                    });
        }
        // Called for every result, whether handled above or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        activity = this;
        // Exposes the most recently created instance through the static field.
        currentInstance = this;
        setLightSystemUi();
        orderResp = (CreateOrderResp) getIntent().getSerializableExtra("data");
        // A missing order ends the screen. The return keeps every later step, each of which reads
        // orderResp, from running.
        if (orderResp == null) {
            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.order_abnormal));
            finish();
            return;
        }
        // Caps the ID field at 18 characters; the filter drops any input beyond that.
        etSfz.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(18)});


        goods = new ArrayList<>();
        goods = orderResp.getOrder().getGoods();
        // Stops at the first doll with idnumber 1, since one such good is enough to require an ID
        // number for the whole order.
        for (GoodBean good : goods) {
            if (good.getDoll().getIdnumber() == 1) {
                needIdNumber = true;
                break;
            }
        }
        if (needIdNumber) {
            layoutSfz.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsAdapter = new GoodsAdapter();
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        refreshOrderView();
        // Posted so it runs after layout, when canScrollVertically reflects the measured list. If
        // the list cannot scroll down, the card gets wrap-content height and 8dp top, left and
        // right margins. Otherwise its layout params stay as inflated.
        listCard.post(new Runnable() {
            @Override

            public void run() {
                if (!recyclerView.canScrollVertically(1)) {
                    LogUtils.logDebugWithTag("CreateOrderActivity", "run: false");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    int dpToPx = DensityUtils.dpToPx(activity, 8);
                    params.topMargin = dpToPx;
                    params.leftMargin = dpToPx;
                    params.rightMargin = dpToPx;
                    listCard.setLayoutParams(params);
                } else {
                    LogUtils.logDebugWithTag("CreateOrderActivity", "run: true");
                }
            }
        });


    }


    /**
     * Maps a payment result code to a toast. -2 and 6001 give the cancel message, -1 and any
     * unlisted code give the error message, and 0 or 9000 give the success message followed by
     * confirmOrder. For example, an event holding 9000 toasts success and submits the order, and
     * its early return skips the shared toast below, so the message appears only once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(IntHolder event) {
        String message = null;
        switch (event.getValue()) {
            case -2:
            case 6001:
                message = WaApplication.getInstance().getString(R.string.cancel_pay);
                break;
            case -1:
                message = WaApplication.getInstance().getString(R.string.pay_abnormal);
                break;
            case 0:
            case 9000:
                message = WaApplication.getInstance().getString(R.string.pay_success);
                ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
                confirmOrder();//支付成功后需要请求确认订单接口
                return;
            default:
                message = WaApplication.getInstance().getString(R.string.pay_abnormal);
                break;
        }
        ToastUtils.showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    /**
     * Static field, written in onCreate with the activity being created.
     */
    public static CreateOrderActivity currentInstance;

    /**
     * Row holder for one good. ButterKnife binds its image and name through the generated binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.drabenix.magicbox.R.id.image)
        ImageView imageView;
        @BindView(R.id.doll_name)
        TextView dollName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reads the outer goods list directly. getItemCount returns 0 while that list is null.
     */
    class GoodsAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_order_goods, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            GoodBean goodBean = goods.get(position);
            Glide.with(CreateOrderActivity.this).load(goodBean.getDoll().getCoverimg()).into(holder.imageView);
            // A non-empty style is appended in parentheses. For example, doll "Bear" with style
            // "Red" and count 2 fills the name placeholder with "Bear(Red)" and the count with 2.
            if (!TextUtils.isEmpty(goodBean.getStyle())) {//娃娃款式
                holder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), goodBean.getDoll().getName() + "(" + goodBean.getStyle() + ")", goodBean.getCount()));
            } else {
                holder.dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count), goodBean.getDoll().getName(), goodBean.getCount()));
            }
        }

        @Override
        public int getItemCount() {
            return goods == null ? 0 : goods.size();
        }
    }

    /**
     * Makes the given address the selection and enables commit. Unlike the other address paths
     * here, it sends nothing to the server and leaves the choose and create visibility alone. An
     * empty ID number keeps whatever is already typed in the field.
     */
    public void showAddress(AddressBean selectedAddress) {
        this.selectedAddress = selectedAddress;
        if (!TextUtils.isEmpty(selectedAddress.getIdnumber())) {
            etSfz.setText(selectedAddress.getIdnumber());
        }
        commit.setEnabled(true);
        receiver.setText(String.format(WaApplication.getInstance().getString(R.string.receiver), selectedAddress.getName()));
        phoneNum.setText(selectedAddress.getMobile());
        address.setText(String.format(WaApplication.getInstance().getString(R.string.order_address), selectedAddress.getProvince() + selectedAddress.getCity() + selectedAddress.getDistrict(), (selectedAddress.getStreet() == null ? "" : selectedAddress.getStreet()) + selectedAddress.getPlace()));
    }
}
