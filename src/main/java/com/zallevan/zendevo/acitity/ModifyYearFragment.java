/*
 * Lets the user pick an age group and save it to the server; the fragment binds itself as the
 * layout's view model. selectYear fills year and sets isSelectYear from a dialog choice.
 * clickButton then submits the choice through NetWorkManager. On success inside MainActivity it
 * updates the stored user info and relaunches MainActivity. clickClose leaves the screen in a way
 * that depends on which activity hosts the fragment.
 */
package com.zallevan.zendevo.acitity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zendevo.zallevan.com.data.bean.UserInfo;
import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentModifyYearBinding;
import com.zallevan.zendevo.model.CheckLoginUtils;

public class ModifyYearFragment extends Fragment {
    public ObservableBoolean isSelectYear = new ObservableBoolean(false);
    public ObservableField<String> year = new ObservableField<>("请选择您的年龄");
    public ObservableField<String> buttonStr = new ObservableField<>("下一步");

    /**
     * Instances made here show the confirm label on the button. Directly constructed instances
     * keep the default label.
     */
    public static ModifyYearFragment newInstance() {
        ModifyYearFragment f = new ModifyYearFragment();
        f.buttonStr.set("确定");
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentModifyYearBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modify_year, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    public void clickButton(){

        // Without a dialog choice, year still holds its prompt text, so the flag stops that text
        // from being submitted.
        if (!isSelectYear.get()) {
            ToolUtils.toast("请选择年龄");
            return;
        }

        NetWorkManager.getInstance().changeUserAge(year.get()).subscribe(suc -> {
            // Nothing happens, and no message is shown, on failure or when the host is not
            // MainActivity.
            if (suc && getActivity() instanceof MainActivity) {
                UserInfo userInfo =ToolUtils.getUserInfo();
                userInfo.age_group = year.get();
                String age = year.get();
                // is70After is true only for the groups "70后", "80后" and "90后". For example,
                // choosing "60后" stores false.
                if (age.equals("70后") || age.equals("80后") || age.equals("90后")) {
                    userInfo.is70After = true;
                } else {
                    userInfo.is70After = false;
                }

                ToolUtils.toast("修改成功，正在重启应用");

                CheckLoginUtils.saveUserInfo(userInfo);
                Intent intent = new Intent(getContext(), MainActivity.class);
                // The restarted MainActivity receives selectTabMe set to true, and the current
                // activity is finished.
                intent.putExtra("selectTabMe", true);
                startActivity(intent);
                getActivity().finish();
            }
        });
    }

    public void selectYear(){
        CharSequence[] items = {"40后", "50后", "60后", "70后", "80后", "90后"};
        new AlertDialog.Builder(getContext())
                .setItems(items, (dialog, i) -> {
                    isSelectYear.set(true);
                    year.set(items[i].toString());
                })
                .create().show();
    }

    public void clickClose(){
        // Any other host activity makes this a no-op.
        if (getActivity() instanceof LoginActivityV2){
            getActivity().finish();
        }else if (getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).finishLogin();
        }
    }

}
