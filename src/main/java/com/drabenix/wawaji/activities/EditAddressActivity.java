/*
 * Screen for creating or editing a postal address. onCreate loads a province, city and district
 * table from the location.json asset into three parallel nested lists. It builds a three-level
 * city picker and a one-level street picker over those lists, and asks the server for the user's
 * address feed to decide whether the default switch row is shown. When the intent extras carry a
 * non-empty "id", the form and pickers are prefilled and save sends an update; otherwise save
 * sends a create. Picker callbacks store the chosen names and the street key in fields that save
 * validates and packs into a JSON body.
 */
package com.drabenix.wawaji.activities;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.entity.KVEntity;
import com.drabenix.wawaji.entity.LocationEntity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.CreateAddressResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.street_layout)
    LinearLayout streetLayout;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone_num)
    EditText phoneNum;
    @BindView(R.id.address_detail)
    EditText addressDetail;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.right2)
    ImageView right2;
    @BindView(R.id.pca_text)
    TextView pcaText;
    @BindView(R.id.street_text)
    TextView streetText;
    @BindView(R.id.default_switch)
    Switch defaultSwitch;
    @BindView(R.id.location)
    RelativeLayout location;
    @BindView(R.id.switch_layout)
    LinearLayout switchLayout;

    private EditAddressActivity self;

    /**
     * Phone check used by save: a 1 followed by exactly ten more digits, so "13800000000" matches
     * while "23800000000" or a ten-digit number does not.
     */
    String pattern = "^1[0-9]{10}$";

    /**
     * Three-level picker over provinceItems, cityItems and districtItems; its select listener
     * fills selectedProvince, selectedCity and selectedDistrict and loads the street list.
     */
    com.bigkoo.pickerview.view.OptionsPickerView cityPicker;
    /**
     * One-level picker whose options loadStreets replaces each time a district with a street asset
     * is chosen; cancelling it clears the street.
     */
    com.bigkoo.pickerview.view.OptionsPickerView streetPicker;

    /**
     * Streets of the last district whose street asset loaded; when a district has no asset this
     * list is left as it was and only the street row is hidden.
     */
    ArrayList<KVEntity> streetItems = new ArrayList<>();
    /**
     * Parallel nested lists: cityItems.get(i) holds the cities of provinceItems.get(i), and
     * districtItems.get(i).get(j) holds the districts of that city, so the three indexes the city
     * picker reports address all three lists.
     */
    ArrayList<KVEntity> provinceItems = new ArrayList<>();
    ArrayList<ArrayList<KVEntity>> cityItems = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<KVEntity>>> districtItems = new ArrayList<>();
    LocationEntity locationEntity;
    /**
     * Values sent by save: the first three come from the city picker, the street name and its key
     * (sent as "earacode") from the street picker, and resetStreet sets the last two back to null.
     */
    String selectedProvince;
    String selectedCity;
    String selectedDistrict;
    String selectedStreet;
    String selectedZipCode;

    /**
     * Taken from the "id" extra when editing, stays null for a new address, and is sent as "_id".
     */
    String addressId;
    /**
     * Set to 1 once onCreate has prefilled an existing address; save then calls updateAddress
     * instead of createAddress.
     */
    int editMode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        self = this;
        setLightStatusBar(true);
        top_layout.setPadding(0, getStatusBarHeight(), 0, 0);
        // loadLocationData must run before initPickers, because the city picker is handed the
        // filled lists. Both must run before the prefill below, which searches those lists and
        // positions the pickers.
        loadLocationData();
        initPickers();
        // Asynchronous; it only toggles the default switch row once the server answers, so the
        // prefill below does not wait for it.
        loadAddressState();
        // Edit mode is chosen only when the extras exist and carry a non-empty "id".
        if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("id"))) {
            Bundle bundle = getIntent().getExtras();
            addressId = bundle.getString("id");
            name.setText(bundle.getString("name"));
            phoneNum.setText(bundle.getString("phone"));
            // Matches the "pca" extra against the loaded names and falls back to {0, 0, 0}, the
            // first province, city and district, when nothing matches.
            int[] location = findPcaIndex(bundle);
            cityPicker.setSelectOptions(location[0], location[1], location[2]);
            // returnData fires the select listener as if the user had confirmed. That fills the
            // selected fields, sets the area text, clears the street and loads the street list for
            // this district.
            cityPicker.returnData();

            // The street is matched by exact name against the district's street list; without a
            // match it stays cleared by the select listener above.
            if (bundle.getString("street") != null && bundle.getString("street").length() > 0) {
                ArrayList<KVEntity> currentStreets = loadStreets(location[0], location[1], location[2]);
                for (int i = 0; i < currentStreets.size(); i++) {
                    if (bundle.getString("street").equals(currentStreets.get(i).getV())) {
                        // The same returnData path then fills streetText, selectedStreet and
                        // selectedZipCode.
                        streetPicker.setSelectOptions(i);
                        streetPicker.returnData();
                        break;
                    }
                }
            }

            addressDetail.setText(bundle.getString("detail"));
            defaultSwitch.setChecked(bundle.getBoolean("default"));

            editMode = 1;
        }
        else {
            // A new address has no district yet, so the street row stays hidden until a district
            // with a street asset is picked.
            streetLayout.setVisibility(View.GONE);
        }

        // Runs 100 ms later through the name field's post queue, moving the cursor to the end of
        // any prefilled name and showing the keyboard.
        name.postDelayed(new Runnable() {
            @Override
            public void run() {
                name.setSelection(name.length());
                KeyboardUtils.showSoftInput(name);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Finds the province, city and district indexes matching the "pca" text of the bundle
    private int[] findPcaIndex(Bundle bundle) {
        // Matching is by substring, and the first hit wins at each level. For a pca of "P C D",
        // the first province whose name occurs in the text is taken and only its cities are
        // searched. If no district under a matching city matches, the search continues with the
        // next city and then the next province.
        for (int i = 0; i < provinceItems.size(); i++) {
            if (bundle.getString("pca").contains(provinceItems.get(i).getV())) {
                for (int ii = 0; ii < cityItems.get(i).size(); ii++) {
                    if (bundle.getString("pca").contains(cityItems.get(i).get(ii).getV())) {
                        for (int iii = 0; iii < districtItems.get(i).get(ii).size(); iii++) {
                            if (bundle.getString("pca").contains(districtItems.get(i).get(ii).get(iii).getV())) {
                                return new int[] {i, ii, iii};
                            }
                        }
                    }
                }
            }
        }
        // Reached when no province, city and district chain matches, so callers get the first
        // entry of each level.
        return new int[] {0, 0, 0};
    }

    /**
     * Reads the asset "town/<district key>.json", a flat object mapping street key to street name,
     * into a fresh streetItems and hands it to the street picker, showing the street row. When
     * loadJsonAsset returns null, the row is hidden and streetItems is returned unchanged.
     */
    private ArrayList<KVEntity> loadStreets(int province, int city, int district) {
        JsonObject streetObj = (JsonObject)JsonUtils.loadJsonAsset(this, "town/" + districtItems.get(province).get(city).get(district).getK() + ".json");
        if (streetObj != null) {
            streetItems = new ArrayList<>();
            streetLayout.setVisibility(View.VISIBLE);
            List<String> keys = new ArrayList<>();
            // Keys keep the JSON object's iteration order, which becomes the picker order and the
            // index onCreate matches against.
            keys.addAll(streetObj.keySet());
            for (int i = 0; i < keys.size(); i++) {
                streetItems.add(new KVEntity(keys.get(i), streetObj.get(keys.get(i)).getAsString()));
            }
            streetPicker.setPicker(streetItems);
        }
        else {
            streetLayout.setVisibility(View.GONE);
        }

        return streetItems;
    }

    /**
     * Clears the chosen street and its key, puts the fixed literal back into the street label, and
     * shows right2 in place of the clear button.
     */
    private void resetStreet(int defaultPosition) {
        streetText.setText("请选择");
        selectedStreet = null;
        selectedZipCode = null;
        right2.setVisibility(View.VISIBLE);
        clear.setVisibility(View.GONE);
    }

    /**
     * Parses location.json with Gson and flattens its province, city and district tree into the
     * three parallel lists. It appends rather than replaces, so it runs once, before initPickers.
     */
    private void loadLocationData() {
        String json = JsonUtils.readAssetText(this, "location.json");
        locationEntity = new Gson().fromJson(json, LocationEntity.class);
        for (int i = 0; i < locationEntity.getP().size(); i++) {
            LocationEntity.PBean province = locationEntity.getP().get(i);
            provinceItems.add(new KVEntity(province.getK(), province.getV()));
            ArrayList<KVEntity> thisCities = new ArrayList<>();
            ArrayList<ArrayList<KVEntity>> thisDistricts = new ArrayList<>();
            for (int ii = 0; ii < province.getN().size(); ii++) {
                LocationEntity.PBean.CBean city = province.getN().get(ii);
                thisCities.add(new KVEntity(city.getK(), city.getV()));
                ArrayList<KVEntity> thisSubDistricts = new ArrayList<>();
                if (city.getN() != null && city.getN().size() != 0) {
                    for (int iii = 0; iii < city.getN().size(); iii++) {
                        LocationEntity.PBean.CBean.ABean district = city.getN().get(iii);
                        thisSubDistricts.add(new KVEntity(district.getK(), district.getV()));
                    }
                }
                else {
                    // Placeholder for a city without districts, so the picker's third column and
                    // districtItems.get(i).get(j).get(0) always exist.
                    thisSubDistricts.add(new KVEntity("", ""));
                }

                thisDistricts.add(thisSubDistricts);
            }

            cityItems.add(thisCities);
            districtItems.add(thisDistricts);
        }
    }

    /**
     * Fetches the user's address feed with the stored token. On an ok response the default switch
     * row is shown only if the response carries an address, and on any other outcome the row is
     * left as laid out.
     */
    private void loadAddressState() {
        ApiRepository.getService().getAddressFeed(UserStore.getToken(), null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<AddressListResp>() {
                    @Override
                    public void onNext(AddressListResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            switchLayout.setVisibility(resp.getAddress() != null ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Builds both pickers. The city picker gets its lists here, while the street picker gets its
     * options later from loadStreets.
     */
    private void initPickers() {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder cityPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                selectedProvince = provinceItems.get(options1).getV();
                selectedCity = cityItems.get(options1).get(options2).getV();
                selectedDistrict = districtItems.get(options1).get(options2).get(options3).getV();
                pcaText.setText(selectedProvince + " " + selectedCity + " " + selectedDistrict);
                // A new district makes any earlier street meaningless, so the street is cleared
                // before the new district's streets are loaded.
                resetStreet(0);
                loadStreets(options1, options2, options3);
            }
        });

        cityPickerBuilder.setTitleText("选择城市");
        cityPickerBuilder.setContentTextSize(24);
        cityPickerBuilder.setDividerColor(ContextCompat.getColor(this, R.color.divide));
        // The wheels start on the first province, city and district; onCreate moves them when
        // editing.
        cityPickerBuilder.setSelectOptions(0, 0, 0);
        cityPickerBuilder.setBgColor(Color.WHITE);
        cityPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary));
        cityPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary));
        cityPickerBuilder.setTitleColor(ContextCompat.getColor(this, R.color.common_text_color));

        cityPicker = cityPickerBuilder.build();
        cityPicker.setPicker(provinceItems, cityItems, districtItems);

        com.bigkoo.pickerview.builder.OptionsPickerBuilder townPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //options1~3对应的是option点击的下标位置
                streetText.setText(streetItems.get(options1).getV());
                // The street picker has one column, so only options1 is used. The entry's value is
                // the street name and its key becomes the code sent under "earacode".
                selectedStreet = streetItems.get(options1).getV();
                selectedZipCode = streetItems.get(options1).getK();
            }
        }, new com.bigkoo.pickerview.listener.OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling clears the street, which is how the user leaves the optional street
                // unset.
                resetStreet(0);
            }
        });
        townPickerBuilder.setCancelText(WaApplication.getInstance().getString(R.string.not_to_select));
        townPickerBuilder.setTitleText(WaApplication.getInstance().getString(R.string.select_street));
        townPickerBuilder.setContentTextSize(26);
        townPickerBuilder.setDividerColor(ContextCompat.getColor(this, R.color.divide));
        townPickerBuilder.setSelectOptions(0, 0, 0);
        townPickerBuilder.setBgColor(Color.WHITE);
        townPickerBuilder.setSubmitColor(ContextCompat.getColor(this, R.color.colorPrimary));
        townPickerBuilder.setCancelColor(ContextCompat.getColor(this, R.color.colorPrimary));
        townPickerBuilder.setTitleColor(ContextCompat.getColor(this, R.color.common_text_color));

        streetPicker = townPickerBuilder.build();
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar back button and system back report RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @OnClick(R.id.clear)
    void clear() {
        resetStreet(0);
    }

    @OnClick(R.id.location)
    void location() {
        KeyboardUtils.hideSoftInput(this);
        cityPicker.show();
    }

    @OnClick(R.id.street)
    void town() {
        KeyboardUtils.hideSoftInput(this);
        streetPicker.show();
    }

    /**
     * Validates in order and stops at the first failure with a toast: a name of at least 2
     * characters, a phone number matching pattern, a chosen area, and a detail of at least 5
     * characters. It then nests the address fields under "address" beside the token and the
     * default flag, and posts them as JSON.
     */
    @OnClick(R.id.save)
    void save() {
        if (name.getText().length() < 2) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.name_not_less_than_two_words), Toast.LENGTH_SHORT);
        }
        else if (phoneNum.getText().length() != 11 || !Pattern.matches(pattern, phoneNum.getText())) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.input_correct_phone), Toast.LENGTH_SHORT);
        }
        else if (pcaText.getText().equals(WaApplication.getInstance().getString(R.string.please_select))) {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.please_select_area), Toast.LENGTH_SHORT);
        }
        else {
            // Choosing a street is optional; the result of this check is not used
            streetText.getText().equals(WaApplication.getInstance().getString(R.string.please_select));
            if (addressDetail.getText().length() < 5) {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.detail_address_not_less_than_five_words), Toast.LENGTH_SHORT);
            }
            else {
                // addressId is null when creating, and the street name and key are null when no
                // street was chosen or the street was cleared.
                JSONObject addressJson = JsonUtils.toJsonObject(
                        new String[] {
                                "_id",
                                "name",
                                "mobile",
                                "province",
                                "city",
                                "district",
                                "street",
                                "place",
                                "earacode"
                        },
                        new Object[] {
                                addressId,
                                name.getText().toString(),
                                phoneNum.getText().toString(),
                                selectedProvince,
                                selectedCity,
                                selectedDistrict,
                                selectedStreet,
                                addressDetail.getText().toString(),
                                selectedZipCode
                        });

                JSONObject paramsJson = JsonUtils.toJsonObject(
                        new String[] {
                                "token",
                                "default_address",
                                "address"
                        },
                        new Object[] {
                                UserStore.getToken(),
                                defaultSwitch.isChecked(),
                                addressJson
                        });

                RequestBody jsonRequestBody = RequestBody.create(JsonMediaType.JSON, paramsJson.toString());
                // An update only reports RESULT_OK, while a create also returns the server's new
                // address under the "address" extra.
                if (editMode == 1) {
                    ApiRepository.getService().updateAddress(jsonRequestBody)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<CreateAddressResp>() {
                                @Override
                                public void onNext(CreateAddressResp resp) {
                                    super.onNext(resp);
                                    // On a response that is not ok, the screen stays open and the
                                    // form keeps its values.
                                    if (resp.isOk()) {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    addDisposable(d);
                                }
                            });
                }
                else {
                    ApiRepository.getService().createAddress(jsonRequestBody)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<CreateAddressResp>() {
                                @Override
                                public void onNext(CreateAddressResp resp) {
                                    super.onNext(resp);
                                    if (resp.isOk()) {
                                        Intent data = new Intent();
                                        data.putExtra("address", resp.getAddress());
                                        setResult(Activity.RESULT_OK, data);
                                        finish();
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    addDisposable(d);
                                }
                            });
                }
            }
        }
    }
}
