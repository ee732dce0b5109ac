/*
 * Shows one product's detail and its comments in a multi-type bound list, and lets the user post a
 * comment. The constructor registers a Linker for each row type. getData fetches the product by id
 * and rebuilds mData as a header view model, followed by a title row and the comments when a
 * comment list is present. submit posts the comment field and reloads on success, and tapping a
 * comment row opens CommentInfoActivity.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.dalnebex.multitype_binding.binding.Linker;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.databinding.ActivityProductDetailBinding;
import com.zallevan.zendevo.model.CookHouseComment;
import com.zallevan.zendevo.viewmodel.ProductDetailHeaderViewModel;

public class ProductDetailActivity extends BaseActivity {
    String id;
    public final ObservableArrayList<Object> mData = new ObservableArrayList<>();
    public final ObservableArrayList<Linker> linkers = new ObservableArrayList<>();

    public ProductDetailActivity() {
        // Each Linker pairs a type test with the layout for items that pass it; mData only ever
        // holds these three kinds: header view model, comment and title.
        linkers.add(new Linker(o -> o instanceof ProductDetailHeaderViewModel, R.layout.activity_product_detail_header));

        linkers.add(new Linker(o -> o instanceof CookHouseComment, R.layout.item_comment));
        linkers.add(new Linker(o -> o instanceof ConfirmOrderActivityV2.Title, R.layout.item_confirm_order_title));
        // Created in the constructor so it exists before onCreate hands this activity to the
        // binding.
        comment = new ObservableField<>();
    }

    public void submit() {
        // TextUtils.isEmpty rejects null and "", but a whitespace-only comment still passes.
        if (TextUtils.isEmpty(comment.get())) {
            ToolUtils.toast("请输入内容");
            return;
        }
        NetWorkManager.getInstance().addCommentToProduct(id, comment.get()).subscribe(b -> {
            if (b) {
                // The input is cleared and the whole list reloaded only when the server reports
                // success; a false result leaves the typed text in place.
                comment.set("");
                getData();
            }
        }, Throwable::printStackTrace);
    }

    public ObservableField<String> comment;


    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, ProductDetailActivity.class)
                .putExtra("id", id));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        ActivityProductDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        binding.setActivityModel(this);
        getData();
    }

    private void getData() {
        NetWorkManager.getInstance().getProductDetail(id)
                .subscribe(menuProductDish -> {
                            ProductDetailHeaderViewModel vm = new ProductDetailHeaderViewModel(this, menuProductDish);
                            // Clearing first lets repeated calls, such as after submit, replace
                            // the list rather than append; a product with three comments yields
                            // five rows: header, title and three comments.
                            mData.clear();
                            mData.add(vm);
                            // A null comment_list gives only the header row, while an empty list
                            // still adds the title row.
                            if (menuProductDish.comment_list != null) {
                                mData.add(new ConfirmOrderActivityV2.Title("全部评论"));
                                mData.addAll(menuProductDish.comment_list);
                            }
                        }
                        , throwable -> ToolUtils.toast(throwable.getMessage()));
    }

    public void share() {

    }


    public void back() {
        finish();
    }

    /**
     * The listener is reset on every bind, and only comment rows react. It passes this product's
     * id, the comment's id and the value 2 to CommentInfoActivity.
     */
    public void onBindItem(ViewDataBinding binding, Object item, int position) {
        binding.getRoot().setOnClickListener(v -> {
            if (item instanceof CookHouseComment) {
                CookHouseComment commen = (CookHouseComment) item;
                CommentInfoActivity.start(this, id, commen.getId(), 2);
            }
        });

    }

}
