/*
 * Builds a member screen as one vertical RecyclerView whose sections are child adapters of a
 * vlayout DelegateAdapter: a banner carousel, a row of four shortcut icons, and three
 * title-plus-content pairs for offline activities, a group-buy deal and a crowdfunding deal.
 * onCreate creates every adapter first and then calls refresh, which starts four asynchronous
 * requests. Each callback writes its result into the field or list that one adapter reads, then
 * notifies that adapter. When a request returns no data, the title adapter hides itself and the
 * content adapter shows an empty state or drops to zero items. Clicks open web pages or other
 * activities, and several URLs carry the city id from the application-wide selected city.
 */
package com.zallevan.zendevo.acitity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.Gson;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.MallApplication;
import com.zallevan.zendevo.NetWorkManager;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.fragment.MainfragmentV2;
import com.zallevan.zendevo.model.MemberAct;
import com.zallevan.zendevo.model.MemberActModel;
import com.zallevan.zendevo.model.TabListBannerListModel;
import com.zallevan.zendevo.model.TabNewBannerModel;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.model.mainpage.AppIndexModel;
import com.zallevan.zendevo.util.CoundDownTimerUtils;
import com.zallevan.zendevo.util.LogUtil;
import com.zallevan.zendevo.widget.lrecycler.adapter.ListBaseAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.SuperViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps a reference to each section adapter so that the network callbacks in refresh can update
 * them after initRecyclerView has created them.
 */
public class MemberCommunityActivty extends BaseActivity
{


	private SwipeRefreshLayout swipeLayout;
	private RecyclerView mRecyclerView;
	private RecyclerView.RecycledViewPool viewPool;
	private Banner bannerView;
	private Banner sprotbannerView;
	private HorizontalRecyclerViewAdapter memberActBar;
	private MainfragmentV2.CrowdAdapter crowdAdapter;
	private UnderlineActAdapter underlineActAdapter;
	private GroupAdapter groupAdapter;
	private GroupGood mGroupGood;
	private TitleAdapter mTitleAdapter;
	private TitleAdapter groupTitleAdapter;
	private TitleAdapter zhongchouTitleAdapter;



	/**
	 * A second list of the section adapters, used only to notify all of them at the end of
	 * addAdapters; the order on screen comes from the list handed to the DelegateAdapter, not from
	 * this one.
	 */
	private List<DelegateAdapter.Adapter> indexAdapters = new ArrayList<>();
	/**
	 * The banner adapter is built over this same list instance, so refresh appends to it instead
	 * of replacing it; the banner click handler also indexes into it by position.
	 */
	private List<TabNewBannerModel> headerBannerModelList = new ArrayList<>();
    private List<MemberAct.Act> sprotslList = new ArrayList<>();
	/**
	 * Stays null until the activity request returns a non-empty data array; goUnderlineActive
	 * passes it along as it is.
	 */
	private List<MemberActModel> memberActModelList;
	private DelegateAdapter.Adapter bannerAdapter;
	private DelegateAdapter.Adapter ActbannerAdapter;



	/**
	 * Convenience launcher that needs no extras.
	 */
	public static void start(Activity activity)
	{
		Intent intent = new Intent(activity, MemberCommunityActivty.class);
		activity.startActivity(intent);
	}

	/**
	 * initRecyclerView must run before refresh, because the request callbacks dereference adapters
	 * that addAdapters creates.
	 */
	@Override protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiity_menmbers);

		initRecyclerView();
		initRefreshLayout();
		refresh();
		ImageView imageView = findViewById(R.id.iv_back);
		imageView.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				finish();
			}
		});
	}

	private void initRefreshLayout()
	{
		swipeLayout = findViewById(R.id.swipe_layout);
		// Pull-to-refresh is switched off, so refresh runs once for each onCreate.
		swipeLayout.setEnabled(false);
	}

	private void initRecyclerView()
	{
		mRecyclerView = findViewById(R.id.recyclerView);

		// VirtualLayoutManager lets each child adapter lay out its own block through the
		// LayoutHelper it returns.
		final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
		mRecyclerView.setLayoutManager(layoutManager);

		viewPool = new RecyclerView.RecycledViewPool();
		mRecyclerView.setRecycledViewPool(viewPool);
		// Each call lets the shared pool keep up to ten scrapped views of one view type, here
		// types 0 through 12; types not listed keep the pool's default cap.
		viewPool.setMaxRecycledViews(0, 10);
		viewPool.setMaxRecycledViews(1, 10);
		viewPool.setMaxRecycledViews(2, 10);
		viewPool.setMaxRecycledViews(3, 10);
		viewPool.setMaxRecycledViews(4, 10);
		viewPool.setMaxRecycledViews(5, 10);
		viewPool.setMaxRecycledViews(6, 10);
		viewPool.setMaxRecycledViews(7, 10);
		viewPool.setMaxRecycledViews(8, 10);
		viewPool.setMaxRecycledViews(9, 10);
		viewPool.setMaxRecycledViews(10, 10);
		viewPool.setMaxRecycledViews(11, 10);
		viewPool.setMaxRecycledViews(12, 10);


		//------------- vlayout：创建DelegateAdapter，然后添加子adapter ――――――
		DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
		// The false flag makes DelegateAdapter assign view types per child adapter, so a view
		// inflated for one section is not rebound by another section.
		mRecyclerView.setAdapter(delegateAdapter);

		List<DelegateAdapter.Adapter> adapters = new ArrayList<>();

		addAdapters(adapters);

		// The order of this list is the top-to-bottom order of the sections.
		delegateAdapter.setAdapters(adapters);
	}

	private void refresh()
	{
		// Appends the banner entries and tells the banner to redraw. bannerView is only assigned
		// when the banner row is bound, so this success path depends on that bind having happened.
		// Errors are swallowed and the carousel stays empty.
		NetWorkManager.getInstance().getMemberBanner().subscribe((TabListBannerListModel listBannerListModel) ->
		{
			headerBannerModelList.addAll(listBannerListModel.data_list);
			bannerView.notifyDataHasChanged();
		}, (Throwable throwable) ->
		{
		});


		// Retrofit on Android delivers enqueue callbacks on the main thread, which is why the
		// adapters are changed directly inside onResponse.
		HttpRequest.getRetrofit().getMemberActList(ToolUtils.getUid(), ToolUtils.getToken()).enqueue(new retrofit2.Callback<ResponseBody>()
		{
			@Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
			{
				try
				{
					ResponseBody body = response.body();
					// A null body, as Retrofit returns for a non-success status, leaves the
					// section in its initial state.
					if (body == null) return;
					// string() reads and closes the body, so the content is kept in a local
					// variable for both logging and parsing.
					String content = body.string();
					Log.e("getMemberActList", "onResponse: "+ content );
					JSONObject jsonObject = new JSONObject(content);
					// The list branch runs only when errno is 0 and data is a non-empty array. For
					// example, {"errno":0,"data":[]} takes the else branch and hides the title.
					if (jsonObject.optInt("errno") == 0 && jsonObject.optJSONArray("data") != null && jsonObject.optJSONArray("data").length() > 0)
					{
						JSONArray jsonArray = jsonObject.optJSONArray("data");
						Gson gson = new Gson();

						memberActModelList = new ArrayList<>();
						for (int i = 0; i < jsonArray.length(); i++)
						{
							// Each array element is turned back into JSON text and mapped by Gson
							// onto MemberActModel.
							MemberActModel memberActModel = gson.fromJson(jsonArray.get(i).toString(), MemberActModel.class);
							memberActModelList.add(memberActModel);
						}

						// The adapter shows only element 0 of this list; the full list is what
						// goUnderlineActive forwards.
						underlineActAdapter.setData(memberActModelList);
						underlineActAdapter.notifyDataSetChanged();
					}
					else
					{
						// Null data switches the activity row to its no-activity image. ishide
						// true gives the title zero items, and the null text and url leave its
						// stored title unchanged.
						underlineActAdapter.setData(null);
						underlineActAdapter.notifyDataSetChanged();
						mTitleAdapter.setData(null, null, true);
						mTitleAdapter.notifyDataSetChanged();
					}

				}
				catch (IOException | JSONException e)
				{
					// Read or parse failures are only printed, so the section keeps whatever it
					// showed before.
					e.printStackTrace();
				}

			}

			// Network failures are ignored, and the section keeps its initial state.
			@Override public void onFailure(Call<ResponseBody> call, Throwable t)
			{

			}
		});

		// Group-buy request, sent with the user id, the token and the selected city's id.
		HttpRequest.getRetrofit().getMemberPintuan(ToolUtils.getUid(), ToolUtils.getToken(), MallApplication.mSelectedCity.get().id).enqueue(new retrofit2.Callback<ResponseBody>()
		{
			@Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
			{
				try
				{
					ResponseBody body = response.body();
					if (body == null) return;
					JSONObject resultObject = new JSONObject(body.string());
					Log.e("abc",resultObject.toString());
					// Here data is expected to be an object; optJSONObject returns null when it is
					// missing or not an object, which leads to the hide branch.
					JSONObject data = resultObject.optJSONObject("data");
					if (data!=null)
					{

						// Setting a non-null GroupGood raises GroupAdapter's item count from 0 to
						// 1, so both notify calls are needed for the section to appear.
						mGroupGood = new GroupGood(data);
						groupTitleAdapter.setData("百人拼团",null,false);
						groupAdapter.setData(mGroupGood);
						groupTitleAdapter.notifyDataSetChanged();
						groupAdapter.notifyDataSetChanged();
					}else
					{
						// A hidden title and a null deal both report zero items, so the whole
						// group-buy section takes no space.
						groupTitleAdapter.setData(null,null,true);
						groupAdapter.setData(null);
						groupTitleAdapter.notifyDataSetChanged();
						groupAdapter.notifyDataSetChanged();
					}


				} catch (JSONException | IOException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {

			}
		});

		// Crowdfunding request, following the same pattern as the group-buy request, with its own
		// title adapter and content adapter.
		HttpRequest.getRetrofit().getMemberZhongchou(ToolUtils.getUid(), ToolUtils.getToken(), MallApplication.mSelectedCity.get().id).enqueue(new retrofit2.Callback<ResponseBody>()
		{
			@Override public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response)
			{
				try
				{
					ResponseBody body = response.body();
					if (body == null) return;
					JSONObject resultObject = new JSONObject(body.string());
					Log.e("abc","getMemberZhongchou : " + resultObject.toString());
					JSONObject data = resultObject.optJSONObject("data");
					if (data != null)
					{
						// The deal object is built from the data object; CrowdAdapter from
						// MainfragmentV2 renders it.
						AppIndexModel.CrowdGood mCrowdGood = new AppIndexModel.CrowdGood(data);
						zhongchouTitleAdapter.setData("上膳众筹",null,false);
						zhongchouTitleAdapter.notifyDataSetChanged();
						crowdAdapter.setData(mCrowdGood);
						crowdAdapter.notifyDataSetChanged();
					} else
					{
						// Hides the crowdfunding title and clears the deal so the section
						// collapses.
						zhongchouTitleAdapter.setData(null,null,true);
						zhongchouTitleAdapter.notifyDataSetChanged();
						crowdAdapter.setData(null);
						crowdAdapter.notifyDataSetChanged();
					}


				} catch (JSONException | IOException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {

			}
		});
	}

	/**
	 * memberAct.new Act uses the inner-class syntax, which needs an enclosing MemberAct instance.
	 * The first argument is the drawable resource id written as its decimal string.
	 */
	private MemberAct.Act inint()
	{
		MemberAct memberAct = new MemberAct();
		MemberAct.Act act = memberAct.new Act(R.drawable.member_nodata + "", "", "-200010");
		return act;
	}


	/**
	 * Each section is added to both lists; the adds to adapters fix the display order: banner,
	 * icons, activity title and row, group title and row, crowdfunding title and row.
	 */
	private void addAdapters(List<DelegateAdapter.Adapter> adapters)
	{

		//------------ 轮播图 ______________

		bannerAdapter = new SubAdapter(this, 1, R.layout.activity_member_item_banner)
		{
			// Every bind stores the banner view in the field that refresh uses, builds a new
			// BannerAdapter over the shared list and re-registers the click listener.
			@Override public void onBindViewHolder(SuperViewHolder holder, int position)
			{

				bannerView = holder.getView(R.id.id_banner);
				BannerAdapter<TabNewBannerModel> bannerImageAdapter = new BannerAdapter<TabNewBannerModel>(headerBannerModelList)
				{

					@Override protected void bindTips(TextView tv, TabNewBannerModel tipsData)
					{
					}

					@Override public void bindImage(ImageView imageView, TabNewBannerModel imageData)
					{
						// Picasso loads each banner image asynchronously from the entry's image
						// URL.
						Picasso.with(MemberCommunityActivty.this).load(imageData.img_url).into(imageView);
					}

				};
				bannerView.setBannerAdapter(bannerImageAdapter);
				// The clicked position indexes the shared list to pick the link that opens in the
				// web view.
				bannerView.setOnBannerItemClickListener(itemPosition ->
						WebviewDelegate.startWebViewActivty(MemberCommunityActivty.this,
								headerBannerModelList.get(itemPosition).link_url, null));
			}
		};
		adapters.add(bannerAdapter);
		indexAdapters.add(bannerAdapter);

		// One static row with four icons; each icon passes its number, 1 to 4, to goCategory.
		SubAdapter iconAdapter = new SubAdapter(this, 1, R.layout.member_icon_list_item)
		{
			@Override public void onBindViewHolder(SuperViewHolder holder, int position)
			{
				holder.getView(R.id.icon1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goCategory(1);
					}
				});
				holder.getView(R.id.icon2).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goCategory(2);
					}
				});
				holder.getView(R.id.icon3).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goCategory(3);
					}
				});
				holder.getView(R.id.icon4).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						goCategory(4);
					}
				});

			}
		};
		adapters.add(iconAdapter);
		indexAdapters.add(iconAdapter);
        //---------   会员线下活动 ______________
        mTitleAdapter = new TitleAdapter(this,"会员线下活动",true,new View.OnClickListener() {
			// The "more" link on the activity title opens the full list screen.
			@Override
			public void onClick(View view) {
				goUnderlineActive();
			}
		});
		adapters.add(mTitleAdapter);
		indexAdapters.add(mTitleAdapter);

		// Always reports one item, so the row shows either the first activity or the empty image.
		underlineActAdapter = new UnderlineActAdapter(this);
		adapters.add(underlineActAdapter);
		indexAdapters.add(underlineActAdapter);

		//---------   百人拼团 ______________
		groupTitleAdapter = new TitleAdapter(this,"百人拼团",true,new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goGroup();
			}
		});
		// Reports zero items until the group-buy callback supplies data.
		groupAdapter = new GroupAdapter(this);
		adapters.add(groupTitleAdapter);
		adapters.add(groupAdapter);
		indexAdapters.add(groupTitleAdapter);
		indexAdapters.add(groupAdapter);
		//---------   百人拼团 ______________
		//---------   上膳众筹 ______________
		zhongchouTitleAdapter = new TitleAdapter(this,"上膳众筹",true,new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goZhongchou();
			}
		});
		// Reuses the crowdfunding card adapter from MainfragmentV2.
		crowdAdapter = new MainfragmentV2.CrowdAdapter(this);
		adapters.add(zhongchouTitleAdapter);
		adapters.add(crowdAdapter);
		indexAdapters.add(crowdAdapter);
		indexAdapters.add(zhongchouTitleAdapter);
		//---------   上膳众筹 ______________

		for (DelegateAdapter.Adapter adapter : indexAdapters)
		{
			// Asks each section to draw its initial state before any request has returned.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens the crowdfunding page in WebViewActivity with the selected city id and click_from=2.
	 * FLAG_ACTIVITY_NEW_TASK matches the flag set when the same intent is built inside the
	 * adapters.
	 */
	private void goZhongchou() {
		String url = "http://www.shop.example/wx.php/Active/zhongchou" +
				"?city_id=" + MallApplication.mSelectedCity.get().id + "&click_from=2";

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);
		startActivity(intent);

	}

	/**
	 * Same as goZhongchou, but for the group-buy page.
	 */
	private void goGroup() {
		String url = "http://www.shop.example/wx.php/Active/pintuan" +
				"?city_id=" + MallApplication.mSelectedCity.get().id + "&click_from=2";

		Intent intent = new Intent(this, WebViewActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("url", url);
		startActivity(intent);

	}

	/**
	 * The list goes under the bundle key "list" inside the extra "data". The raw ArrayList cast
	 * holds because refresh creates the list as an ArrayList; before a successful response, null
	 * is put.
	 */
	private void goUnderlineActive()
	{
		Intent intent = new Intent(this, MemberActListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("list", (ArrayList) memberActModelList);
		intent.putExtra("data", bundle);
		startActivity(intent);
	}

	/**
	 * Ids 1, 3 and 4 open fixed web pages and id 2 opens MemberCaseActivity; any other id does
	 * nothing.
	 */
	private void goCategory(int id) {
		switch (id){
			case 1:
				WebviewDelegate.startWebViewActivty(this,"http://www.shop.example/wx.php/About/programing",null);
				break;
			case 2:
				MemberCaseActivity.start(this);
				break;
			case 3:
				WebviewDelegate.startWebViewActivty(this,"http://www.shop.example/wx.php/Member/service",null);
				break;
			case 4:
				WebviewDelegate.startWebViewActivty(this,"http://www.shop.example/wx.php/Member/welfare",null);
				break;
		}

	}

	/**
	 * Group-buy deal copied field by field from JSON. optString returns an empty string for
	 * missing keys, so no field is ever null, which lets GroupAdapter call equals on them.
	 */
	public class GroupGood
	{
		public String can_buy_user;
		public String title;
		public String title_img;
		public String total;
		public String leftCount;
		public String price;
		public String originPrice;
		public String id;
		public String startTime;
		public String endTime;
		public String delivery_type;
		public String process_status;
		public String min;

		public GroupGood(JSONObject object) {
			can_buy_user = object.optString("can_buy_user");
			title = object.optString("title");//标题
			title_img = object.optString("title_img");//封面
			// The upper limit on participants comes from the "max" key.
			total = object.optString("max");//人数上限
			min = object.optString("min");
			leftCount = object.optString("left_count");
			price = object.optString("price");//现价
			originPrice = object.optString("origin_price");
			id = object.optString("id");
			endTime = object.optString("end_time");
			startTime = object.optString("start_time");
			delivery_type = object.optString("delivery_type");//是否送货上门
			process_status =object.optString("process_status");


		}
	}


	/**
	 * 简单实现标题对应的Adapter，单布局类型
	 */
	static class TitleAdapter extends DelegateAdapter.Adapter<SuperViewHolder>
	{
		/**
		 * TitleAdapter shows at most one header row; getItemCount turns this into 0 while isHide
		 * is set.
		 */
		private int mCount = 1;
		private Context mContext;
		private LayoutHelper mLayoutHelper;
		 Boolean isHide=false;
		String title;
		Boolean is_showmore;//显示"更多"
		View.OnClickListener listener;
		String url;

		private int layoutId = R.layout.item_main_title;

		public TitleAdapter(Context context, String title, Boolean is_showmore) {
			this.mContext = context;
			this.mLayoutHelper = new LinearLayoutHelper();
			this.title = title;
			this.is_showmore = is_showmore;
		}


		public TitleAdapter(Context context, String title, Boolean is_showmore,View.OnClickListener listener) {
			this(context,title,is_showmore);
			this.listener = listener;
		}
		/**
		 * A null text or url keeps the previous value, while the listener is always replaced, even
		 * with null.
		 */
		public void setData(String text,String url,boolean ishide,View.OnClickListener listener){
			if (text!=null ) this.title = text;
			if (url!=null ) this.url = url;
			this.isHide = ishide;
			this.listener = listener;

		}
		/**
		 * Same as the four-argument form, but it leaves the current listener in place.
		 */
		public void setData(String text,String url,boolean ishide){
			if (text!=null ) this.title = text;
			if (url!=null ) this.url = url;
			this.isHide = ishide;

		}

		@Override
		public LayoutHelper onCreateLayoutHelper() {
			return mLayoutHelper;
		}

		@Override
		public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
		}

		@Override public int getItemCount() {
			// A hidden title reports zero items, so it takes no space at all instead of an empty
			// row.
			return isHide ? 0:mCount;
		}

		@Override
		public void onBindViewHolder(SuperViewHolder holder, int position) {

			LinearLayout ll = holder.getView(R.id.title_ll);
			TextView tv = holder.getView(R.id.title);
			// The title font is loaded from the assets on every bind.
			Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/kt.ttf");
			tv.setTypeface(typeFace);
			TextView more = holder.getView(R.id.more);
			ImageView image = holder.getView(R.id.image);
			LogUtil.e("Sam","----TitleAdapter-isHide:"+isHide);
			if (isHide){
				ll.setVisibility(View.GONE);
			}else {
				ll.setVisibility(View.VISIBLE);
			}


			if (title==null){
				tv.setVisibility(View.GONE);
			}else {
				tv.setText(title);
			}

			// is_showmore only toggles the visibility of the "more" view; the listener below
			// decides what a click does.
			if (is_showmore){
				more.setVisibility(View.VISIBLE);
			}else {
				more.setVisibility(View.GONE);
			}

			if (listener !=null){
				more.setOnClickListener(listener);
			}

			// A non-null url shows the optional header image and loads it with Picasso; otherwise
			// the image is removed from the layout.
			if (url != null){
				image.setVisibility(View.VISIBLE);
				Picasso.with(mContext).load(url).into((ImageView) holder.getView(R.id.image));
			}else {
				image.setVisibility(View.GONE);
			}

		}

	}

	/**
	 * Inner class, so it can see the activity; it renders only the first activity of its list.
	 */
	class UnderlineActAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>
	{

		private Context context;
		private List<MemberActModel> data;

		public UnderlineActAdapter(Context context)
		{
			this.context = context;
		}

		/**
		 * Accepts null or a non-empty list, because onBindViewHolder reads element 0 whenever the
		 * list is non-null; callers must notify afterwards.
		 */
		public void setData(List<MemberActModel> memberActModelList)
		{
			this.data = memberActModelList;
		}

		@Override
		public LayoutHelper onCreateLayoutHelper()
		{
			// A new LinearLayoutHelper each time, so the row is laid out as a plain vertical
			// block.
			return new LinearLayoutHelper();
		}

		@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.member_underline_act_layout, parent, false);
			return new UnderlineActAdapterViewHolder(view);
		}

		@Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position)
		{
			UnderlineActAdapterViewHolder viewHolder = (UnderlineActAdapterViewHolder) holder;

			if (data==null)
			{
				viewHolder.linear_content.setVisibility(View.GONE);
				viewHolder.img_no_act.setVisibility(View.VISIBLE);
			}else {
				viewHolder.linear_content.setVisibility(View.VISIBLE);
				viewHolder.img_no_act.setVisibility(View.GONE);
				viewHolder.txt_title.setText(data.get(0).getTitle());
				// The price string goes through ToolUtils.formatPrice and gets the currency
				// resource string in front of it.
				viewHolder.txt_price.setText(context.getResources().getString(R.string.yuan) + ToolUtils.formatPrice(data.get(0).getPrice()));
				viewHolder.txt_price_info.setText("/人 " +data.get(0).getPrice_info());

				Picasso.with(context).load(data.get(0).getTitle_img()).into(viewHolder.img);

				viewHolder.img.setOnClickListener(new View.OnClickListener()
				{
					@Override public void onClick(View v)
					{
						// Clicking the image opens the activity detail page for the first entry's
						// id.
						String url = "http://www.shop.example/wx.php/Member/activity?act_id=" + data.get(0).getId();
						WebviewDelegate.startWebViewActivty(context, url, null);
					}
				});
			}


		}


		/**
		 * Fixed at one, so the row is always present, showing content or the empty image.
		 */
		@Override public int getItemCount()
		{
			return 1;
		}

		class UnderlineActAdapterViewHolder extends RecyclerView.ViewHolder
		{

			ImageView img;
			TextView txt_title;
			TextView txt_price;
			TextView txt_price_info;
			LinearLayout linear_content;
			ImageView img_no_act;

			/**
			 * Looks up every child view once, so binding does not search the layout again.
			 */
			UnderlineActAdapterViewHolder(View itemView)
			{
				super(itemView);

				img = itemView.findViewById(R.id.img);
				txt_price = itemView.findViewById(R.id.txt_price);
				txt_price_info = itemView.findViewById(R.id.txt_price_info);
				txt_title = itemView.findViewById(R.id.txt_title);
				img_no_act = itemView.findViewById(R.id.img_no_act);
				linear_content = itemView.findViewById(R.id.linear_content);
			}
		}
	}

	/**
	 * 以横向RecyclerView展示列表的adapter
	 */
	static class HorizontalRecyclerViewAdapter<T> extends DelegateAdapter.Adapter<SuperViewHolder>
	{

		/**
		 * Wraps a horizontally scrolling inner RecyclerView in a single outer row and keeps its
		 * scroll position while the row is detached.
		 */
		private Context mContext;
		ListBaseAdapter<T> adapter;

		//定义一个属性，记录当前位置，防止item复用时候数据混乱
		int position;
		//定义一个属性，记录当前偏移值，防止item复用时候数据混乱
		int xOffset;

		public HorizontalRecyclerViewAdapter(Context context, RecyclerView.RecycledViewPool viewPool) {
			mContext = context;
		}

		/**
		 * The inner adapter must be set before the row is bound; otherwise the inner RecyclerView
		 * gets a null adapter.
		 */
		public void setRealAdapter(ListBaseAdapter<T> adapter) {
			this.adapter = adapter;
		}

		/**
		 * Data given before setRealAdapter has been called is dropped.
		 */
		public void setRealData(List<T> list) {
			if (adapter != null) {
				adapter.setDataList(list);
			}

		}

		@Override
		public LayoutHelper onCreateLayoutHelper() {
			return new LinearLayoutHelper();
		}


		@Override
		public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_hor_recyclerview, parent, false));
		}

		@Override
		public void onBindViewHolder(SuperViewHolder holder, int position) {
			// The row's layout root must itself be a RecyclerView; for any other root, binding
			// does nothing.
			if (holder.itemView instanceof RecyclerView) {
				RecyclerView rv = (RecyclerView) holder.itemView;
				// A new horizontal LinearLayoutManager is attached on each bind, and the attach
				// hook below casts to that type.
				LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
				layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
				rv.setLayoutManager(layoutManager);

				//设置适配器
				rv.setAdapter(adapter);
			}
		}

		/**
		 * 记录里层RecyclerView第一个可见item的位置和偏移量，重新attach时恢复
		 *
		 * @param holder
		 */
		@Override
		public void onViewDetachedFromWindow(SuperViewHolder holder) {
			// Saves the first visible inner position and its pixel offset. For example, if item 3
			// has its left edge at -40 and a left margin of 10, then position is 3 and xOffset is
			// -50.
			if (holder.itemView instanceof RecyclerView) {
				//拿到里层的RecyclerView
				RecyclerView recyclerView = (RecyclerView) holder.itemView;
				//拿到里层的LinearLayoutManager
				LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				//拿到里层RecyclerView对应的第一条view,并且记录其position,以及偏移量
				position = linearLayoutManager.findFirstVisibleItemPosition();
				//拿到对应的view
				View viewItem = linearLayoutManager.findViewByPosition(position);
				//记录偏移量
				if (viewItem != null) {
					xOffset = viewItem.getLeft() - ((ViewGroup.MarginLayoutParams) viewItem.getLayoutParams()).leftMargin;
				}
			}
			// The superclass call comes after the state is saved, while the inner views are still
			// laid out.
			super.onViewDetachedFromWindow(holder);
		}

		@Override
		public void onViewAttachedToWindow(SuperViewHolder holder) {
			// Scrolls the inner list back to the saved position and offset. position and xOffset
			// are adapter fields, which works because the adapter has only one row.
			super.onViewAttachedToWindow(holder);
			if (holder.itemView instanceof RecyclerView) {
				RecyclerView recyclerView = (RecyclerView) holder.itemView;
				RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
				((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, xOffset);
			}
		}

		@Override
		public int getItemCount() {
			// The whole horizontal list lives in this one row.
			return 1;//只需要一项
		}

	}

	/**
	 * 子布局实现的父类
	 */
	abstract static class SubAdapter extends DelegateAdapter.Adapter<SuperViewHolder>
	{

		/**
		 * Base for fixed, static sections; subclasses supply onBindViewHolder.
		 */
		private Context mContext;

		private LayoutHelper mLayoutHelper;
		/**
		 * With the two-argument constructor the count stays 0, so the section shows nothing until
		 * a count is given.
		 */
		private int mCount = 0;
		private int layoutId;

		public SubAdapter(Context context, int layoutId) {
			this.mContext = context;
			this.mLayoutHelper = new LinearLayoutHelper();
			this.layoutId = layoutId;
		}

		public SubAdapter(Context context, int count, int layoutId) {
			this.mContext = context;
			this.mLayoutHelper = new LinearLayoutHelper();
			this.mCount = count;
			this.layoutId = layoutId;
		}

		/**
		 * Lets a caller pick a layout other than the default linear block.
		 */
		public SubAdapter(Context context, LayoutHelper layoutHelper, int count, int layoutId) {
			this.mContext = context;
			this.mLayoutHelper = layoutHelper;
			this.mCount = count;
			this.layoutId = layoutId;
		}

		@Override
		public LayoutHelper onCreateLayoutHelper() {
			return mLayoutHelper;
		}

		@Override
		public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SuperViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
		}

		@Override
		public int getItemCount() {
			return mCount;
		}
	}

	/**
	 * Shows the group-buy deal with a live countdown; it has one row when a deal is set and none
	 * otherwise.
	 */
	static class GroupAdapter extends DelegateAdapter.Adapter<SuperViewHolder> {

		private Context mContext;
		private GroupGood data;
		/**
		 * Kept so that a rebind can cancel the countdown it started earlier.
		 */
		private CoundDownTimerUtils downTimerUtils;
		public GroupAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public LayoutHelper onCreateLayoutHelper() {
			return new LinearLayoutHelper();
		}


		@Override
		public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new SuperViewHolder(LayoutInflater.from(mContext).inflate(R.layout.group_good, parent, false));
		}

		@Override
		public void onBindViewHolder(SuperViewHolder holder, int position) {
			ImageView title_img = holder.getView(R.id.title_img);
			TextView title = holder.getView(R.id.title);
			TextView total = holder.getView(R.id.total);
			TextView count = holder.getView(R.id.left_count);
			TextView way = holder.getView(R.id.way);
			TextView price = holder.getView(R.id.price);
			TextView origin_price = holder.getView(R.id.origin_price);
			final Button btn = holder.getView(R.id.btn_cantuan);
			TextView count_down_title = holder.getView(R.id.count_down_title);
			TextView timer_down = holder.getView(R.id.count_down_time);
			// With no deal nothing is filled in; getItemCount is 0 in that case anyway.
			if (data!=null) {
				Picasso.with(mContext).load(data.title_img).into(title_img);
				title.setText(data.title);
				// Produces the group size text, from the minimum to form a group and the maximum
				// allowed, followed by the count that is still missing.
				total.setText(data.min + "人成团，上限" + data.total + "人，还差");
				count.setText(data.leftCount);
				// delivery_type "1" picks the home-delivery label and any other value the
				// store-pickup label; can_buy_user is appended to either one.
				way.setText(data.delivery_type.equals("1") ? "送货上门 " + data.can_buy_user : "门店自提 " + data.can_buy_user);
				// Prices arrive as integer strings in cents: "1990" becomes 19.90 and is shown
				// with two decimals.
				price.setText(String.format("%.2f", (Double.parseDouble(data.price)/100)));
				origin_price.setText(String.format("%.2f", (Double.parseDouble(data.originPrice)/100)));
				// Adds the strike-through flag to the existing paint flags, leaving the others
				// unchanged.
				origin_price.setPaintFlags(origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
				// Only process_status "2" counts as running; every other value shows the ended
				// state with a disabled button.
				if (data.process_status.equals("2")) {
					count_down_title.setText("活动结束倒计时:");
					Date currentTime = new Date(System.currentTimeMillis());
					//毫秒ms
					long etime = new Long(data.endTime);
					// end_time is in epoch seconds and is scaled to milliseconds. An end 3600 s
					// from now gives a difference of 3,600,000 ms for the timer.
					long difference = etime * 1000 - currentTime.getTime();
					// Cancels the earlier timer so that a rebind does not leave two timers writing
					// to the same text view.
					if (downTimerUtils != null) {
						downTimerUtils.cancel();
					}
					// Ticks once a second into the countdown text view.
					downTimerUtils = new CoundDownTimerUtils(timer_down,difference,1000);
					downTimerUtils.start();
					btn.setEnabled(true);
					btn.setText("立即参团");
				} else {
					count_down_title.setText("拼团已结束");
					timer_down.setText(" 0时0分0秒");
					btn.setEnabled(false);
					btn.setText("活动已结束");
				}
				// The click opens the deal detail page for the selected city and this deal's id;
				// the intent needs FLAG_ACTIVITY_NEW_TASK because the Context is generic.
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String url = "http://www.shop.example/wx.php/Active/pintuan_good_detail" +
								"?city_id=" + MallApplication.mSelectedCity.get().id + "&" + "id=" + data.id;

						Intent intent = new Intent(mContext, WebViewActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("url", url);
						mContext.startActivity(intent);
					}
				});
			}


		}

		@Override
		public int getItemCount() {
			// Zero rows without a deal, so the section disappears together with its hidden title.
			if (data==null){
				return 0;
			}
			return 1;
		}

		/**
		 * Callers must call notifyDataSetChanged afterwards; refresh does so.
		 */
		public void setData(GroupGood good) {
			data = good;
		}
	}

}
