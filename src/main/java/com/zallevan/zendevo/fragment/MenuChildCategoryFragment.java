/*
 * Loads the second-level menu categories under one parent id, shows them in a three-column grid
 * and opens the menu list screen for a tapped category. The id travels through newInstance and the
 * arguments to onCreate. onCreateView then binds this fragment as view model and requests the
 * categories into mData, and onDestroyView cancels that request. MenuSecond is the item type,
 * built from a JSON object.
 */
package com.zallevan.zendevo.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.MenuListActivity;
import com.zallevan.zendevo.databinding.FragmentMenuCategoryBinding;

import org.json.JSONObject;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class MenuChildCategoryFragment extends Fragment {

  public final ObservableArrayList<MenuSecond> mData = new ObservableArrayList<>();

  public String mId;

  private Subscription mSubscription;

  public static MenuChildCategoryFragment newInstance(String id) {
    MenuChildCategoryFragment fragment = new MenuChildCategoryFragment();

    fragment.mId = id;
    // Also kept as a Bundle argument, so a system-recreated instance gets the same id back.
    Bundle args = new Bundle();
    args.putString("id", id);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mId = getArguments().getString("id");
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    FragmentMenuCategoryBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu_category, container, false);
    binding.setViewModel(this);

    // The cast relies on the layout giving the recycler view a GridLayoutManager; the span count
    // set here is what gives three columns.
    GridLayoutManager layoutManager = (GridLayoutManager) binding.recyclerView.getLayoutManager();
    layoutManager.setSpanCount(3);

    Observable<List<MenuSecond>> observable = NetWorkManager.getInstance().getMenuSecondCat(mId);
    // The loaded categories replace the contents of mData, and errors are only printed.
    mSubscription = observable.subscribe(
      list -> {
        mData.clear();
        mData.addAll(list);
      },
      throwable -> throwable.printStackTrace()
    );

    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Unsubscribing before the view is torn down stops a late response from filling mData
    // afterwards; nulling the field keeps a second call from unsubscribing again.
    if (mSubscription != null) {
      mSubscription.unsubscribe();
      mSubscription = null;
    }
    super.onDestroyView();
  }

  /**
   * Row binder called from the layout: a tap starts MenuListActivity with the category's id and
   * name, while other item types get a listener that does nothing.
   */
  public void onBindItem(ViewDataBinding binding, Object o, int i) {
    binding.getRoot().setOnClickListener(
      view -> {
        if (o instanceof MenuChildCategoryFragment.MenuSecond) {
          MenuListActivity.start(getActivity(), ((MenuChildCategoryFragment.MenuSecond) o).id, ((MenuChildCategoryFragment.MenuSecond) o).name);
        }
      }
    );
  }

  public static class MenuSecond {

    public String id;
    public String name;
    public String img_url;

    /**
     * A null object leaves all three fields null; for a present object, optString never yields
     * null, so a missing key gives its default value instead.
     */
    public MenuSecond(JSONObject jsonObject) {
      if (null != jsonObject) {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        img_url = jsonObject.optString("img_url");
      }
    }
  }
}
