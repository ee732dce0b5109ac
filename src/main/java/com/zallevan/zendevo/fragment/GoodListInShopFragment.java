/*
 * Shows the goods for one id, loaded either through a shop request or through an online request,
 * and opens a goods detail screen when a row is tapped. The newInstance overload used picks the
 * mode: the shop one carries the shop id, pick time and current address id, and the other fixes
 * the shop id to "online". Both factories copy the values into fields and into arguments, and
 * onCreate reads them back from the arguments. onCreateView binds this fragment as the layout's
 * view model, starts the request and fills mData, and onBindItem wires each row's click.
 */
package com.zallevan.zendevo.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.NormalGoodsDetailActivity;
import com.zallevan.zendevo.databinding.FragmentShopGoodListBinding;
import com.zallevan.zendevo.model.GoodModel;
import com.zallevan.zendevo.viewmodel.GoodViewModel;

import java.util.List;

import rx.Observable;

public class GoodListInShopFragment extends Fragment {
  public final ObservableArrayList<GoodViewModel> mData = new ObservableArrayList<>();
  public String mId;
  public String mShopId;
  /**
   * True only when created by the shop factory; it decides which request onCreateView sends and is
   * passed on to the detail screen.
   */
  public boolean isShop;
  public String pickTime;
  public String addressId;

  public GoodListInShopFragment() {
  }

  public static GoodListInShopFragment newInstance(String id, String shopId, String pickTime) {
    final GoodListInShopFragment fragment = new GoodListInShopFragment();
    fragment.mId = id;
    fragment.isShop = true;
    fragment.mShopId = shopId;
    fragment.pickTime = pickTime;
    // The address id is read once, here, so a later address change does not reach this instance or
    // its arguments.
    fragment.addressId = ToolUtils.getAddressId();
    // Also kept as Bundle arguments, so a system-recreated instance gets the same values back.
    Bundle args = new Bundle();
    args.putBoolean("isShop", true);
    args.putString("id", id);
    args.putString("shopId", shopId);
    args.putString("pickTime", pickTime);
    args.putString("addressId", fragment.addressId);
    fragment.setArguments(args);

    return fragment;
  }

  public static GoodListInShopFragment newInstance(String id) {
    final GoodListInShopFragment fragment = new GoodListInShopFragment();
    fragment.mId = id;
    fragment.isShop = false;
    // Online mode has no shop, so the fixed value "online" goes to every GoodViewModel, while
    // pickTime and addressId stay null.
    fragment.mShopId = "online";
    Bundle args = new Bundle();
    args.putString("id", id);
    args.putString("shopId", fragment.mShopId);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Online-mode arguments hold no "isShop", "pickTime" or "addressId", so these restore as
      // false, null and null, matching the online factory.
      isShop = getArguments().getBoolean("isShop");
      mId = getArguments().getString("id");
      mShopId = getArguments().getString("shopId");
      pickTime = getArguments().getString("pickTime");
      addressId = getArguments().getString("addressId");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    final FragmentShopGoodListBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shop_good_list, container, false);
    binding.setViewModel(this);

    final Observable<List<GoodModel>> mGoodList;
    if (isShop) {
      mGoodList = NetWorkManager.getInstance().getShopGoodList(mId, mShopId, pickTime, addressId);
    } else {
      mGoodList = NetWorkManager.getInstance().getOnlineGoodList(mId);
    }

    // Each result is appended to mData, with every model wrapped together with this fragment's
    // shop id and pick time; errors are only printed and leave the list unchanged.
    mGoodList.subscribe(
      list -> {
        for (GoodModel model : list) {
          mData.add(new GoodViewModel(model, mShopId, pickTime));
        }
      },
      Throwable::printStackTrace
    );

    return binding.getRoot();
  }

  /**
   * Called per bound row; a tap opens the detail screen with the item's goodId and the current
   * mode, and items that are not GoodViewModel are ignored.
   */
  public void onBindItem(ViewDataBinding binding, Object vm, int position) {
    binding.getRoot().setOnClickListener(
      view -> {
        if (vm instanceof GoodViewModel) {
          final GoodViewModel model = (GoodViewModel) vm;
          NormalGoodsDetailActivity.start(getActivity(), model.goodId, isShop);
        }
      }
    );
  }
}
