/*
 * Shows one recipe's detail page. The "cateId" extra drives a getMenuDetail request, and initData
 * spreads the MenuDetail result over the header image and name, the cooker card, two lists of
 * inflated rows, a horizontal list of user works and two HTML blocks. productionList is shared
 * with instanceAdapter, so works are added to that list and the adapter is then told to redraw.
 * Clicks on the five action views all go through onClick: collecting and uploading first require a
 * login, and the other actions open other screens or show a toast.
 */
package com.zallevan.zendevo.acitity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.ViewBindingAdapter;
import com.zallevan.zendevo.model.CheckLoginUtils;
import com.zallevan.zendevo.model.CookInstance;
import com.zallevan.zendevo.model.InstanceAdapter;
import com.zallevan.zendevo.model.MenuDetail;

import java.util.ArrayList;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 菜谱详情页
 */

public class CookDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared with instanceAdapter and changed in place, never replaced, so the adapter always sees
     * the same list object.
     */
    private List<CookInstance> productionList = new ArrayList<>();
    private InstanceAdapter instanceAdapter;
    /**
     * Recipe id from the "cateId" extra; every click action that opens another screen or calls the
     * server reuses it.
     */
    private String id;
    private HtmlTextView cook_step_des,cook_desc;
    private LinearLayout cook_cross_list,cook_source_list,detail_collect,detail_comment,
            detail_upload;
    private TextView detail_onekey_buy,view_all_production;
    private ImageView cooker_avator;
    private TextView cook_name,cooker_name,cooker_position;
    private RelativeLayout cook_instance;
    private RecyclerView cook_instance_recycler;
    private ImageView cook_image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set so that the request below can be skipped when the extra is
        // missing or empty.
        id = getIntent().getStringExtra("cateId");
        setContentView(R.layout.cook_detail_activity);

        cook_cross_list = findViewById(R.id.cook_cross_list);
        cook_source_list = findViewById(R.id.cook_source_list);
        detail_collect = findViewById(R.id.detail_collect);
        detail_comment = findViewById(R.id.detail_comment);
        detail_upload = findViewById(R.id.detail_upload);
        detail_onekey_buy = findViewById(R.id.detail_onekey_buy);
        view_all_production = findViewById(R.id.view_all_production);
        cooker_avator = findViewById(R.id.cooker_avator);
        cook_name = findViewById(R.id.cook_name);
        cook_desc = findViewById(R.id.cook_desc);
        cook_step_des = findViewById(R.id.cook_step_des);
        cooker_name = findViewById(R.id.cooker_name);
        cooker_position = findViewById(R.id.cooker_position);
        cook_instance = findViewById(R.id.cook_instance);
        cook_instance_recycler = findViewById(R.id.cook_instance_recycler);
        cook_image = findViewById(R.id.cook_image);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cook_instance_recycler.setLayoutManager(linearLayoutManager);
        // The adapter starts empty; works arrive later from the network callback through
        // initProduction.
        instanceAdapter = new InstanceAdapter(productionList);
        cook_instance_recycler.setAdapter(instanceAdapter);

        initClick();

        // Without an id no request is made and the page keeps only its layout contents; a failed
        // request also leaves it unfilled, since the error callback does nothing.
        if (!TextUtils.isEmpty(id)){
            NetWorkManager.getInstance().getMenuDetail(id).subscribe(menuDetail ->initData(menuDetail), throwable -> {});
        }
    }

    private void initClick() {
        detail_collect.setOnClickListener(this);
        detail_comment.setOnClickListener(this);
        detail_upload.setOnClickListener(this);
        detail_onekey_buy.setOnClickListener(this);
        view_all_production.setOnClickListener(this);
    }

    /**
     * Both HTML strings are read up front but rendered last, after the header, cooker, lists and
     * works are filled; getDishes_info is dereferenced without a check, so it has to be non-null.
     */
    private void initData(MenuDetail menuDetail) {
        String desc = menuDetail.getDishes_info().getDesc();
        String step = menuDetail.getDishes_info().getStep();
        Picasso.with(this).load(menuDetail.getDishes_info().getImg()).into(cook_image);
        cook_name.setText(menuDetail.getDishes_info().getName());
        initCookerInfo(menuDetail.getMaster_info());
        initCrossList(menuDetail.getMill_dishes_cross_list());
        initMaterialList(menuDetail.getMill_dishes_material_list());
        initProduction(menuDetail.getProduction_count(),menuDetail.getProduction_list());
        initCookStep(desc,step);
    }

    /**
     * 初始化厨师信息
     * @param masterInfoBean
     */
    private void initCookerInfo(MenuDetail.MasterInfoBean masterInfoBean) {
        // A null master info leaves the cooker avatar, name and position as they were.
        if (masterInfoBean!=null){
            // MemoryPolicy.NO_CACHE makes Picasso skip its memory cache for this avatar; the image
            // passes through ViewBindingAdapter.CircleTransform before display.
            Picasso.with(this).load( masterInfoBean.getAvatar())
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .transform(new ViewBindingAdapter.CircleTransform(this)).into(cooker_avator);
            cooker_name.setText(masterInfoBean.getName());
            cooker_position.setText(masterInfoBean.getPosition());
        }
    }

    /**
     * 交叉服用商品
     * @param listBean
     */
    private void initCrossList(List<MenuDetail.MillDishesCrossListBean> listBean) {
        if (listBean!=null){
            // One item_good_card view is inflated per entry and appended to cook_cross_list; rows
            // are only added, never cleared, so a second call would append a second set.
            for (MenuDetail.MillDishesCrossListBean result:listBean) {
                View good = View.inflate(this,R.layout.item_good_card,null);
                TextView goodName = good.findViewById(R.id.good_name);
                TextView goodDes = good.findViewById(R.id.good_des);
                TextView originalPrice = good.findViewById(R.id.good_discount_price);
                TextView discountPrice = good.findViewById(R.id.good_original_price);
                // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the view's existing paint flags while
                // striking through its text; anti-aliasing smooths the struck text.
                discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                discountPrice.getPaint().setAntiAlias(true);
                Picasso.with(this).load(result.getImg_list()).into((ImageView) good.findViewById(R.id.good_pic));
                goodName.setText(result.getName());
                goodDes.setText(result.getSec_name());
                // So the good_discount_price view receives getPrice, and the struck-through
                // good_original_price view receives getMarket_price.
                originalPrice.setText(result.getPrice());
                discountPrice.setText(result.getMarket_price());
                cook_cross_list.addView(good);
            }
        }
    }

    /**
     * 原材料
     * @param listBean
     */
    private void initMaterialList(List<MenuDetail.MillDishesMaterialListBean> listBean) {
        if (listBean!=null){
            // Same append-only pattern as the cross list: each material becomes one item_burden
            // row showing its name and its model as the gauge text.
            for (MenuDetail.MillDishesMaterialListBean result:listBean) {
                View source = View.inflate(this,R.layout.item_burden,null);
                TextView burdenName = source.findViewById(R.id.burden_name);
                TextView gauge = source.findViewById(R.id.burden_gauge);
                burdenName.setText(result.getName());
                gauge.setText(result.getModel());
                cook_source_list.addView(source);
            }
        }
    }

    private void initCookStep(String desc,String step) {
        // Each view gets its own HtmlHttpImageGetter bound to itself, so images referenced in that
        // HTML load into the view that shows it.
        cook_desc.setHtml(desc, new HtmlHttpImageGetter(cook_desc, null, true));
        cook_step_des.setHtml(step, new HtmlHttpImageGetter(cook_step_des, null, true));
    }

    /**
     * 初始化作品列表
     * @param count 个数
     * @param productionListBeanList
     */
    private void initProduction(String count,List<MenuDetail.ProductionListBean> productionListBeanList) {
        // The label and the list change only when a list is present; count is the server's string,
        // so "12" shows as 作品（12） however many items the list holds.
        if (productionListBeanList!=null){
            view_all_production.setText("作品（"+count+"）");
            for (MenuDetail.ProductionListBean result:productionListBeanList) {
                CookInstance cookInstance = new CookInstance(result.getUser_name(),result.getImg(),
                        result.getUser_avatar(),result.getContent(),result.getId(),
                        result.getUid());
                // Items are appended to the shared list, and one notifyDataSetChanged after the
                // loop redraws the whole horizontal list once.
                productionList.add(cookInstance);
            }
            instanceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.detail_collect:
                // Collect and upload need a logged-in user; without one, the login flow starts and
                // the click ends there, so the user must tap again after logging in.
                if (!CheckLoginUtils.hasLogin()){
                    CheckLoginUtils.login(this);
                    return;
                }
                // Both the result and any error of the collect call are ignored, so the page shows
                // no feedback for it.
                NetWorkManager.getInstance().collectMenu(id).subscribe(result -> {}, throwable -> {});
                break;
            case R.id.detail_comment:
                // The 1 is passed along with the id to CommentListActivity.start as given.
                CommentListActivity.start(this,id, 1);
                break;
            case R.id.detail_upload:
                if (!CheckLoginUtils.hasLogin()){
                    CheckLoginUtils.login(this);
                    return;
                }
                UploadProductActivity.start(this,id);
                break;
            case R.id.detail_onekey_buy:
                ToolUtils.toast("yi jian mai qi");
                break;
            case R.id.view_all_production:
                ProductListActivity.start(this,id);
                break;
        }
    }
}
