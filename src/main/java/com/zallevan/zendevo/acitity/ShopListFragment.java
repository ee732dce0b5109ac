/*
 * Shows a list of shops through data binding, with the fragment itself as the view model, so the
 * layout reads mData and calls onBindItem for each row. newInstance sets the selection listener
 * and the first list. updateDate later replaces the list contents in place, and because the list
 * is observable, the binding redraws.
 */
package com.zallevan.zendevo.acitity;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.FragmentShopListBinding;
import com.zallevan.zendevo.model.ShopModel;

import java.util.List;

public class ShopListFragment extends Fragment{

     SelectedListener selectedListener;
     public final ObservableArrayList<Object> mData = new ObservableArrayList<>();

    public static ShopListFragment newInstance(SelectedListener selectedListener, List<ShopModel> mData) {
        ShopListFragment shopListFragment = new ShopListFragment();
        shopListFragment.selectedListener = selectedListener;
        shopListFragment.mData.addAll(mData);
        return shopListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        FragmentShopListBinding shopListBinding = DataBindingUtil.inflate(inflater,R.layout.fragment_shop_list,container,false);
        shopListBinding.setViewModel(this);
        return shopListBinding.getRoot();
    }

    /**
     * Clears and then adds, so the list ends up with exactly the new shops and no leftovers.
     */
    public void updateDate(List<ShopModel> mData){
        this.mData.clear();
        this.mData.addAll(mData);
    }

    /**
     * A row click passes its ShopModel to selectedListener only when getIsOut() is false; other
     * data types and out shops ignore the click.
     */
    public void onBindItem(ViewDataBinding binding, Object data, int position) {
            binding.getRoot().setOnClickListener(v->{
                if (data instanceof ShopModel){
                    ShopModel shopModel = (ShopModel)data;
                    if(!shopModel.getIsOut())
                        selectedListener.selectedShop(shopModel);
                }
            });

    }

    /**
     * Receives the shop the user tapped; it is set only through newInstance.
     */
    interface SelectedListener{
        void selectedShop(ShopModel shopModel);
    }
}
