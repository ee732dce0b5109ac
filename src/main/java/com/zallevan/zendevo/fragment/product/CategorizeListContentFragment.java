/*
 * Shows a grid of product categories passed in through the fragment arguments, and opens a product
 * list for the tapped category. onCreateView reads the list stored under PARAM and shows either
 * the grid or a no-data image. It then binds that list to a GridViewAdapter and installs a click
 * listener. The listener indexes the same list the adapter was given, so grid positions and list
 * positions match.
 */
package com.zallevan.zendevo.fragment.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.acitity.CategoryProductActvity;
import com.zallevan.zendevo.model.ProductTypeModel;
import com.zallevan.zendevo.model.adapter.GridViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class CategorizeListContentFragment extends Fragment {

    /**
     * Replaced in onCreateView by the list taken from the arguments, which may be null.
     */
    public List<ProductTypeModel> productTypeModels = new ArrayList<>();
    private GridViewAdapter adapter;
    private GridView gridView;
    private ImageView iv_no_data;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.category_grid,null);
        gridView = view.findViewById(R.id.GridViewList);
        iv_no_data = view.findViewById(R.id.iv_no_data);

        // getArguments() must be non-null here, so callers have to set arguments holding a
        // Serializable list under PARAM before the view is created.
        productTypeModels = (List<ProductTypeModel>) getArguments().getSerializable(PARAM);
        // A null list and an empty list both count as no data.
        if(productTypeModels != null && productTypeModels.size() != 0){
            iv_no_data.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }else{
            iv_no_data.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }

        adapter = new GridViewAdapter(getActivity(),productTypeModels);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                ProductTypeModel productTypeModel = productTypeModels.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The tapped item goes into the intent extras under the key category, which
                // requires ProductTypeModel to be Serializable.
                bundle.putSerializable("category", productTypeModel);
                intent.putExtras(bundle);
                intent.setClass(CategorizeListContentFragment.this.getContext(),CategoryProductActvity.class);
                startActivity(intent);

            }
        });
        return  view;
    }
    public static final String PARAM= "param";
}
