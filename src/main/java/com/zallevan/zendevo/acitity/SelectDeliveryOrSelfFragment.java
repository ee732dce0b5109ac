/*
 * Fragment that serves as its own data-binding view model for choosing between home delivery and
 * store pickup. onCreateView builds a greeting from the current hour and the saved user's
 * nickname. It also mirrors the globally selected city into theLocation through a callback on
 * MallApplication.mSelectedCity, which onDestroyView removes. The click methods record the choice
 * through ToolUtils and open the next screen.
 */
package com.zallevan.zendevo.acitity;

import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentDeliveryOrSelfBinding;

import java.util.Calendar;

public class SelectDeliveryOrSelfFragment extends Fragment {

    public ObservableField<String> theLocation = new ObservableField<>("");

    public ObservableField<String> avatar = new ObservableField<>("");

    public ObservableField<String> greetingsAndNickName = new ObservableField<>("");

    private Observable.OnPropertyChangedCallback mCityCallback;

    /**
     * Assumes the host activity is a MainActivity; any other host fails the cast.
     */
    public void back() {
        ((MainActivity) getActivity()).finishSelect();
    }

    public void selectCity() {
        CityListActivity.start(getActivity());
    }

    /**
     * Saves pickup mode and passes true to SelectShopActivity. delivery does the same with false,
     * so the saved flag and the launch argument agree.
     */
    public void selfGet() {
        ToolUtils.saveIsSelf(true);
        SelectShopActivity.start(getActivity(), true);
    }

    public void delivery() {
        ToolUtils.saveIsSelf(false);
        SelectShopActivity.start(getActivity(), false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentDeliveryOrSelfBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_delivery_or_self, container, false);
        mBinding.setViewModel(this);

        // Hour buckets: 6–10 morning, 11–13 noon, 14–18 afternoon, and everything else evening, so
        // 5 and 23 both get the evening greeting. With no saved user the nickname stays empty and
        // avatar keeps its initial value.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String nickName = "";
        UserInfo userInfo = ToolUtils.getUserInfo();
        if (userInfo != null) {
            nickName = userInfo.nickname;
            avatar.set(userInfo.avatar);
        }
        if (hour >= 6 && hour < 11) {
            greetingsAndNickName.set("亲爱的" + nickName + "上午好~");
        } else if (hour >= 11 && hour < 14) {
            greetingsAndNickName.set("亲爱的" + nickName + "中午好~");
        } else if (hour >= 14 && hour < 19) {
            greetingsAndNickName.set("亲爱的" + nickName + "下午好~");
        } else {
            greetingsAndNickName.set("亲爱的" + nickName + "晚上好~");
        }

        theLocation.set(MallApplication.mSelectedCity.get().title);
        // Keeps theLocation in step with the shared city. The callback must be removed in
        // onDestroyView, or the application-wide field would keep this fragment reachable.
        mCityCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                theLocation.set(MallApplication.mSelectedCity.get().title);
            }
        };
        MallApplication.mSelectedCity.addOnPropertyChangedCallback(mCityCallback);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (mCityCallback != null) {
            MallApplication.mSelectedCity.removeOnPropertyChangedCallback(mCityCallback);
            mCityCallback = null;
        }
        super.onDestroyView();
    }
}
