/*
 * Collects a delivery address and sends it to the server, either as a new address or as a change
 * to an existing one. onCreate finds the views and fills the form from an AddressModel extra when
 * one is present. It then attaches the click handlers. The region popup hands back its choice
 * through onAddressOkClick, and the map picker hands back a street address and coordinates through
 * onActivityResult. Both write the shared region-ID and coordinate fields that createOrEditAddress
 * sends. A successful edit, or an add whose reply carries a new id, ends with result code 300 and
 * finish().
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.bean.JsonRegionHandler;
import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;
import zendevo.zallevan.com.widget.view.PopWindowAddress;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.AddressModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the popup's callback so the region popup can return the chosen area name and the
 * province, city and district IDs.
 */
public class AddAddressActivity extends BaseActivity implements PopWindowAddress.AddressOkCallback {
    private CheckBox cb_switcher;
    private RelativeLayout rl_default_address;
    private Context context;
    private RelativeLayout rl_area;
    private PopWindowAddress mPopWindowAddress;
    private TextView tv_submit;
    private EditText et_receiver;
    private EditText et_phone;
    private TextView et_detail_address;
    private EditText et_address_number;
    private TextView tv_area;
    private TextView tv_title;
    /**
     * Region IDs sent with each request. They are set from the edited model in onCreate and
     * overwritten by every popup confirmation, and stay null if neither happens.
     */
    private String mLastProvinceID;
    private String mLastCityID;
    private String mLastDistrictID;
    private ImageView iv_back;
    /**
     * Coordinates kept as strings. They come from the edited model or from the map picker, where a
     * missing extra becomes "0.0".
     */
    private String latitude;
    private String longitude;
    /**
     * Selects modifyAddress over addAddress in createOrEditAddress. It is set only when the
     * EDIT_ADDRESS extra holds a non-null model.
     */
    private boolean fromEdit = false;
    /**
     * Intent extra key whose value is read as a serializable AddressModel to edit.
     */
    public static final String EDIT_ADDRESS = "edit_address";
    private AddressModel addressModel;
    private boolean isFromOrder = false;
    /**
     * Intent extra key; only its presence is checked, never its value.
     */
    public static final String FROM_ORDER = "from_order";

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addaddress_activity);
        context = this;
        tv_area = findViewById(R.id.tv_area);
        iv_back = findViewById(R.id.iv_back);
        et_phone = findViewById(R.id.et_phone);
        et_receiver = findViewById(R.id.et_receiver);
        rl_default_address = findViewById(R.id.rl_default_address);
        cb_switcher = findViewById(R.id.cb_switcher);
        rl_area = findViewById(R.id.rl_area);
        // The popup is built here, before the edit branch, so setDefaultDatas can be called on it
        // further down.
        mPopWindowAddress = new PopWindowAddress(context, this);
        mPopWindowAddress.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindowAddress.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindowAddress.setOutsideTouchable(true);
        tv_submit = findViewById(R.id.tv_submit);
        et_detail_address = findViewById(R.id.et_detail_address);
        tv_title = findViewById(R.id.tv_title);
        // Asks the shared region handler for its data list before the popup is first opened.
        JsonRegionHandler.getInstance().getDataList();
        et_address_number = findViewById(R.id.et_address_number);
        // Tapping the address field opens the map picker. Request code 99 is what onActivityResult
        // matches to read back the address and coordinates.
        et_detail_address.setOnClickListener(v -> {
            startActivityForResult(new Intent(AddAddressActivity.this, SelectAddressByMapActivity.class), 99);
        });
        Intent intent = getIntent();
        tv_title.setText("添加新地址");
        // The order flow pre-checks the default switch, but an edited model below still overrides
        // it from is_default.
        if (intent.hasExtra(FROM_ORDER)) {
            isFromOrder = true;
            cb_switcher.setChecked(true);
        }
        if (intent.hasExtra(EDIT_ADDRESS)) {
            addressModel = (AddressModel) intent.getSerializableExtra(EDIT_ADDRESS);
            if (addressModel != null) {
                fromEdit = true;
                et_receiver.setText(addressModel.consignee);
                et_phone.setText(addressModel.telphone);
                et_detail_address.setText(addressModel.address);
                et_address_number.setText(addressModel.mph);
                tv_area.setText(addressModel.province_str + addressModel.city_str + addressModel.district_str);
                longitude = addressModel.longitude;
                latitude = addressModel.latitude;
                // is_default must be non-null here. "1" checks the switch and any other value
                // clears it.
                if (addressModel.is_default.equals("1")) {
                    cb_switcher.setChecked(true);
                } else {
                    cb_switcher.setChecked(false);
                }
                mLastProvinceID = addressModel.province;
                mLastCityID = addressModel.city;
                mLastDistrictID = addressModel.district;
                tv_title.setText("修改收货地址");
                // Passes the saved region IDs to the popup through setDefaultDatas, matching the
                // pre-filled area text.
                mPopWindowAddress.setDefaultDatas(mLastProvinceID, mLastCityID, mLastDistrictID);
            }
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rl_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the popup only if it is null; a rebuilt popup is not set
                // outside-touchable the way the first one is.
                if (mPopWindowAddress == null) {
                    mPopWindowAddress = new PopWindowAddress(context, AddAddressActivity.this);
                    mPopWindowAddress.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                    mPopWindowAddress.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                }
                mPopWindowAddress.showAsDropDown(v);
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first, whatever the outcome of the checks below.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String receiver = et_receiver.getText().toString().trim();
                // The network check runs before any field check, so an offline user sees only the
                // connection toast.
                if (!ToolUtils.isNetworkConnected()) {
                    ToolUtils.toast("网络连接失败");
                    return;
                }
                // Fields are checked in the order receiver, phone, detail address, house number,
                // and the first one that fails stops the submit. A phone rejected by
                // checkPhoneNumber gets no toast from this method.
                if (!TextUtils.isEmpty(receiver)) {
                    String phone = et_phone.getText().toString().trim();
                    if (ToolUtils.checkPhoneNumber(phone)) {
                        String address = et_detail_address.getText().toString().trim();
                        if (!TextUtils.isEmpty(address)) {
                            String number = et_address_number.getText().toString().trim();
                            if (!TextUtils.isEmpty(number)) {
                                // Coordinates are passed as their current field values; the region
                                // IDs are read from the fields inside createOrEditAddress.
                                createOrEditAddress(address, number, phone, receiver, latitude, longitude);
                            } else {
                                ToolUtils.toast("请输入门牌号");
                            }
                        } else {
                            ToolUtils.toast("请输入详细地址");
                        }
                    }
                } else {
                    ToolUtils.toast("请输入收件人");
                }
            }
        });
    }

    /**
     * Sends the form through one of two Retrofit calls and handles the JSON reply on the callback.
     * In both replies, errno "0" means success and errdesc carries a message. The edit call also
     * sends the model's id and reads no data field back, while the add call returns the new id in
     * data.
     */
    private void createOrEditAddress(String address, String number, String phone, String receiver, String latitude, String longitude) {
        // The server takes the default flag as the string "1" or "0".
        String setDefault = cb_switcher.isChecked() ? "1" : "0";
        Log.v("zdxadd", "     地址修改或者添加    fromEdit->  " + fromEdit + "    setDefault-> " + setDefault);
        if (fromEdit) {
            if (addressModel != null) {
                HttpRequest.getRetrofit().modifyAddress(ToolUtils.getUid(),
                        ToolUtils.getToken(), mLastProvinceID, mLastCityID, mLastDistrictID,
                        address, phone, receiver, setDefault, addressModel.id, longitude, latitude, number)
                        .enqueue(new Callback<ResponseBody>() {
                            @Override
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response != null && response.body() != null) {
                                    try {
                                        // The body stream can be read only once, so it is turned
                                        // into a string and parsed at once.
                                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                                        if (jsonObject.has("errno") && jsonObject.getString("errno").equals("0")) {
                                            // On success, a non-empty errdesc replaces the default
                                            // success toast.
                                            if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                                ToolUtils.toast(jsonObject.getString("errdesc"));
                                            } else {
                                                ToolUtils.toast("修改地址成功");
                                            }
                                            // Result code 300 with no data intent. The add path
                                            // instead attaches the new id.
                                            setResult(300);
                                            finish();
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                ToolUtils.toast(jsonObject.getString("errdesc"));
                                            } else {
                                                ToolUtils.toast("修改地址失败");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // Read or parse errors are only printed, so no toast
                                        // appears and the screen stays open.
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    ToolUtils.toast("修改地址失败");
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                ToolUtils.toast("修改地址失败");
                            }
                        });
            }
        } else {
            HttpRequest.getRetrofit().addAddress(ToolUtils.getUid(),
                    ToolUtils.getToken(), mLastProvinceID, mLastCityID, mLastDistrictID,
                    address, phone, receiver, setDefault, longitude, latitude, number)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response != null && response.body() != null) {
                                try {
                                    String result = response.body().string().toString();
                                    JSONObject jsonObject = new JSONObject(result);
                                    Log.v("zdxad", "  add address ->" + jsonObject.toString());
                                    // A reply without errno shows no toast and keeps the screen
                                    // open.
                                    if (jsonObject.has("errno")) {
                                        if (jsonObject.getString("errno").equals("0")) {
                                            // The new address id comes back in data and is
                                            // returned under result_value with code 300. Without a
                                            // non-empty data the activity stays open, though the
                                            // success toast still shows.
                                            if (jsonObject.has("data") && !TextUtils.isEmpty(jsonObject.getString("data"))) {
                                                String addressId = jsonObject.getString("data");
                                                Intent intent = new Intent();
                                                intent.putExtra("result_value", addressId);
                                                setResult(300, intent);
                                                finish();
                                            }
                                            ToolUtils.toast("添加地址成功");
                                        } else {
                                            if (jsonObject.has("errdesc") && !TextUtils.isEmpty(jsonObject.getString("errdesc"))) {
                                                ToolUtils.toast(jsonObject.getString("errdesc"));
                                            } else {
                                                ToolUtils.toast("添加地址失败");
                                            }
                                        }
                                    }
                                } catch (IOException | JSONException e) {

                                }
                            } else {
                                ToolUtils.toast("添加地址失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            ToolUtils.toast("添加地址失败");
                        }
                    });
        }
    }

    @Override
    public void onAddressOkClick(String areaName, String provinceId, String cityId, String districtId) {
        // The label changes only for a non-empty name, but all three IDs are always taken. The IDs
        // can therefore change while the label keeps its old text.
        if (!TextUtils.isEmpty(areaName) && tv_area != null) {
            tv_area.setText(areaName);
        }
        if (mPopWindowAddress != null) {
            mPopWindowAddress.dismiss();
        }
        this.mLastDistrictID = districtId;
        this.mLastCityID = cityId;
        this.mLastProvinceID = provinceId;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 99 with RESULT_OK fills the address, and only when data is non-null. A
        // cancel or any other request code shows the no-address toast.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("address");
                // Missing extras default to 0, so the stored strings become "0.0".
                latitude = String.valueOf(data.getDoubleExtra("latitude", 0));
                longitude = String.valueOf(data.getDoubleExtra("longitude", 0));
                et_detail_address.setText(address);
            }
        } else {
            ToolUtils.toast("未选择地址");
        }
    }

}
