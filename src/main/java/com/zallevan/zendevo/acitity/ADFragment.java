/*
 * Shows a splash ad with a skip label that counts down once per second and, on reaching zero, asks
 * the hosting MainActivity to end the ad. setAD copies the ad's image, id and link into public
 * fields, and the fragment binds itself as the layout's view model, so those fields, counter,
 * finish and clickImage are what the layout can use. The RxJava timer is held in subscription and
 * is cancelled when the user skips or the view is destroyed.
 */
package com.zallevan.zendevo.acitity;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentAdBinding;
import com.zallevan.zendevo.model.SplashAndAd;
import com.zallevan.zendevo.model.WebviewDelegate;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ADFragment extends Fragment {
    public ObservableField<String> counter = new ObservableField<>();
    /**
     * Seconds left; it is decremented in place as each tick arrives.
     */
    public int start = 5;
    public String link;
    public String mId;
    public String imageUrl;
    private Subscription subscription;

    public void setAD(SplashAndAd ad) {
        this.imageUrl = ad.adimage;
        this.mId = ad.id;
        this.link = ad.ad_link_android;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentAdBinding adBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad, container, false);
        adBinding.setViewModel(this);
        counter.set("跳过" + start + "秒");
        // Cancels any earlier countdown so a recreated view never runs two timers at once.
        if (subscription != null) subscription.unsubscribe();
        // With start at 5, take(5) lets ticks through and map turns them into 4, 3, 2, 1, 0, so
        // the label shows 4 down to 1 and the fifth tick, one second later, ends the ad.
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .take(start)
                .map(aLong -> {
                    start--;
                    return start;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A zero means the countdown is over, so the label is left alone and the ad is
                    // closed instead.
                    if (aLong > 0) {
                        counter.set("跳过" + String.valueOf(aLong) + "秒");
                    } else {
                        //结束广告
                        if (getActivity() != null)
                            ((MainActivity) getActivity()).finishAd();

                    }
                }, throwable -> ToolUtils.toast(throwable.getMessage()));
        return adBinding.getRoot();
    }

    public void finish() {
        if (subscription != null) subscription.unsubscribe();
        ((MainActivity) getActivity()).finishAd();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so no tick touches counter or calls finishAd after the view is gone.
        if (subscription != null) subscription.unsubscribe();
        super.onDestroyView();
    }

    public void clickImage() {
        // A null or empty link makes taps on the image do nothing.
        if (!TextUtils.isEmpty(link)) {
            WebviewDelegate.startWebViewActivty(getContext(), link, null);
        }
    }
}
