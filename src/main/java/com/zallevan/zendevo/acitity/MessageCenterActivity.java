/*
 * Shows the signed-in user's message list from the server and lets the user open messages, mark
 * them read, and select and delete them. initView wires the header buttons, initAdapter wires the
 * list and item taps, and initData loads the list. Every network callback changes the one shared
 * messageModelList in place and then calls notifyMessageList to redraw. Each of the three write
 * requests has its own busy flag, so only one request of each kind runs at a time. Successful read
 * changes post a ZendevoPushReciever.ReceiveMessage event on the default EventBus.
 */
package com.zallevan.zendevo.acitity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;
import zendevo.zallevan.com.netlib.HttpRequest;

import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.MessageInfo;
import com.zallevan.zendevo.model.MessageModel;
import com.zallevan.zendevo.model.WebviewDelegate;
import com.zallevan.zendevo.push.ZendevoPushReciever;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerView;
import com.zallevan.zendevo.widget.lrecycler.LRecyclerViewAdapter;
import com.zallevan.zendevo.widget.lrecycler.adapter.MessageListAdapter;
import com.zallevan.zendevo.widget.lrecycler.interfaces.OnItemClickListener;
import com.zallevan.zendevo.widget.lrecycler.view.ArrowRefreshHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MessageCenterActivity extends BaseActivity {
    private LRecyclerView lRecyclerView;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * The adapter is handed this same instance, so the network callbacks edit the list in place
     * and never replace it.
     */
    private final List<MessageModel> messageModelList = new ArrayList<>();
    private MessageListAdapter messageListAdapter;
    private ArrowRefreshHeader cartRefreshHeader;
    private Context context;
    /**
     * Each busy flag is set before its request starts and cleared in every callback and offline
     * branch. A tap while a request is running is dropped, not queued.
     */
    private boolean isReadBusy = false;
    private boolean isDeleteBusy = false;
    private boolean issetMessagesReadBusy = false;
    private RelativeLayout ll_empty;
    private TextView tv_title, tv_edit;
    private ImageView iv_back;
    private TextView tv_delete, tv_all_read;
    private RelativeLayout  rl_lRecyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagecenteractivity);
        context = this;
        // initView must run before initAdapter because it looks up lRecyclerView. initData runs
        // last because its callbacks use both adapters.
        initView();
        initAdapter();
        initData();
    }

    private void initView() {
        rl_lRecyclerView = findViewById(R.id.rl_lRecyclerView);
        lRecyclerView = findViewById(R.id.lRecyclerView);
        ll_empty = findViewById(R.id.ll_empty);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("消息中心");
        tv_edit = findViewById(R.id.tv_edit);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The visibility of tv_delete holds the selection-mode state. Leaving the mode
                // clears every check so that rows ticked earlier are not included in a later
                // delete.
                if (tv_delete.getVisibility() == View.VISIBLE) {
                    tv_edit.setText("编辑");
                    tv_delete.setVisibility(View.GONE);
                    if (messageModelList != null) {
                        for (int i = 0, size = messageModelList.size(); i < size; i++) {
                            if (messageModelList.get(i).check) {
                                MessageModel model = messageModelList.get(i);
                                model.check = false;
                                messageModelList.set(i, model);
                            }
                        }
                        notifyMessageList();
                    }
                } else {
                    tv_edit.setText("取消");
                    tv_delete.setVisibility(View.VISIBLE);
                }
                if (messageListAdapter != null) {
                    // The inner adapter shows its checkboxes only while the delete button is
                    // visible, so the checkboxes follow the mode that was just set.
                    messageListAdapter.setShowCheck(tv_delete.getVisibility() == View.VISIBLE);
                    messageListAdapter.notifyDataSetChanged();
                }
            }
        });
        // tv_delete is looked up after the edit listener that reads it is registered. This works
        // because the listener cannot fire before initView returns.
        tv_delete = findViewById(R.id.tv_delete);
        tv_all_read = findViewById(R.id.tv_all_read);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the ids of checked rows in list order. For example, checking rows 0 and
                // 2 sends two ids to deleteMessage.
                List<String> idList = new ArrayList<>();
                for (int i = 0, size = messageModelList.size(); i < size; i++) {
                    if (messageModelList.get(i).check) {
                        idList.add(messageModelList.get(i).id);
                    }
                }
                if (idList.size() == 0) {
                    ToolUtils.toast("请选中需要删除的消息");
                    return;
                }
                Log.v("zdxmessage", "   " + idList.size());
                deleteMessage(idList);
            }
        });
        tv_all_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> idList = new ArrayList<>();
                for (int i = 0; i < messageModelList.size(); i++) {
                    // Only unread messages with can_see "1" are sent here. Unread messages with
                    // can_see "0" are already marked read when the list loads.
                    if ("0".equals(messageModelList.get(i).is_read) && "1".equals(messageModelList.get(i).can_see)) {
                        idList.add(messageModelList.get(i).id);
                    }
                }

                if (idList == null || idList.size() == 0) {
                    ToolUtils.toast("您还没有未读消息");
                } else {
                    setMessagesRead(idList, false);
                }
            }
        });
    }

    /**
     * LRecyclerViewAdapter wraps messageListAdapter, and the click position it reports is used
     * directly as an index into messageModelList. Pull-to-refresh is disabled, but a refresh
     * header is still installed.
     */
    private void initAdapter() {
        lRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageListAdapter = new MessageListAdapter(this);
        messageListAdapter.setDataList(messageModelList);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(messageListAdapter);
        lRecyclerView.setPullRefreshEnabled(false);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MessageModel messageModel = messageModelList.get(position);
                // A tap on a message whose can_see is not "1" does nothing. For an openable unread
                // message, the mark-read request is started and the web page opens at once without
                // waiting for the reply.
                if ("1".equals(messageModel.can_see)) {
                    if ("0".equals(messageModel.is_read)) {
                        setReadMessage(messageModel.id, position);
                    }
                    MessageInfo messageInfo = messageModel.messageInfo;
                    if (null != messageInfo && !TextUtils.isEmpty(messageInfo.url)) {
                        Log.e("wgq", "messageInfo.url: " + messageInfo.url);
                        WebviewDelegate.startWebViewActivty(context, messageInfo.url, null);
                    }
                }
            }
        });
        // The visibility callback is left empty, so the header's loading state changes nothing on
        // this screen.
        cartRefreshHeader = new ArrowRefreshHeader(this, new ArrowRefreshHeader.onLoadingVisible() {
            @Override
            public void onVisibility(int visibility) {

            }
        });
        lRecyclerView.setRefreshHeader(cartRefreshHeader);
        lRecyclerView.setAdapter(lRecyclerViewAdapter);
    }

    /**
     * Requests the list with the stored token and uid and the platform string "android". Only a
     * reply whose errno is "0" replaces the list contents.
     */
    private void initData() {
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().getMessageLists(ToolUtils.getToken(), ToolUtils.getUid(), "android").enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (null != response && null != response.body()) {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxmessage", "   message list ->  " + jsonObject.toString());
                            if ("0".equals(jsonObject.optString("errno"))) {
                                // The list is cleared only after a successful errno. Any other
                                // errno leaves the old contents and the current views unchanged.
                                messageModelList.clear();
                                JSONObject data = jsonObject.optJSONObject("data");
                                JSONArray optJSONArray = data.optJSONArray("lists");
                                if (null != optJSONArray && optJSONArray.length() > 0) {
                                    for (int jj = 0; jj < optJSONArray.length(); jj++) {
                                        Log.v("zdxmessage", "  iiii=> " + jj + "    " + optJSONArray.optJSONObject(jj).toString());
                                        // Each entry of data.lists becomes one MessageModel, and
                                        // the server order is kept.
                                        messageModelList.add(new MessageModel(optJSONArray.optJSONObject(jj)));
                                    }
                                }
                                if (messageModelList != null && messageModelList.size() > 0) {
                                    tv_all_read.setVisibility(View.VISIBLE);
                                    ll_empty.setVisibility(View.GONE);
                                    rl_lRecyclerView.setVisibility(View.VISIBLE);
                                    // Unread messages that cannot be opened are marked read right away
                                    List<String> idList = new ArrayList<>();
                                    for (int i = 0; i < messageModelList.size(); i++) {
                                        if ("0".equals(messageModelList.get(i).is_read) && "0".equals(messageModelList.get(i).can_see)) {
                                            idList.add(messageModelList.get(i).id);
                                        }
                                    }

                                    if (idList != null && idList.size() > 0) {
                                        // Passing true limits the local update to unread messages
                                        // that cannot be opened, the same set collected above.
                                        setMessagesRead(idList, true);
                                    }
                                } else {
                                    tv_all_read.setVisibility(View.GONE);
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rl_lRecyclerView.setVisibility(View.GONE);
                                }
                                notifyMessageList();
                            }
                        } else {
                            // A missing response or body still redraws the list, then shows the
                            // empty view instead of the list.
                            notifyMessageList();
                            ll_empty.setVisibility(View.VISIBLE);
                            rl_lRecyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parse error is only printed, so the screen keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }
                }

                // Network failure shows the network error toast and the empty view.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToolUtils.toastNetError();
                    ll_empty.setVisibility(View.VISIBLE);
                    rl_lRecyclerView.setVisibility(View.GONE);
                }
            });
        } else {
            // With no network, no request is made and no toast is shown. Only the two list views'
            // visibility changes.
            lRecyclerView.setVisibility(View.GONE);
            rl_lRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the adapter the same list again, reports the new item count to LRecyclerView as a
     * finished refresh, then redraws through the wrapping adapter. Every list change in this class
     * ends with this call.
     */
    public void notifyMessageList() {
        if (messageModelList != null) {
            messageListAdapter.setDataList(messageModelList);
            lRecyclerView.refreshComplete(messageModelList.size());
            lRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks one message read on the server and then locally. It returns early while another
     * single-message request is running or when the id is empty, so an unread message tapped
     * during that time stays unread here.
     */
    private void setReadMessage(final String id, final int position) {
        if (isReadBusy) {
            return;
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        isReadBusy = true;
        if (ToolUtils.isNetworkConnected()) {
            HttpRequest.getRetrofit().setMessageRead(ToolUtils.getToken(), ToolUtils.getUid(), id).enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Any exception in this block, including one from a missing body, is
                        // caught, and the finally block still clears the busy flag.
                        JSONObject jsonObject = new JSONObject(response.body().string().toString());
                        Log.v("zdxmessage", " 设置消息已读 " + jsonObject.toString());
                        if ("0".equals(jsonObject.optString("errno"))) {
                            // The list may have been reloaded or shrunk while the request ran, so
                            // the position is bounds-checked and its id compared before use.
                            if (position < messageModelList.size() && id.equals(messageModelList.get(position).id)) {
                                MessageModel messageModel = messageModelList.get(position);
                                messageModel.is_read = "1";
                                messageModelList.set(position, messageModel);
                                // The event is posted only after the local change, so subscribers
                                // elsewhere see the read state that was just saved.
                                EventBus.getDefault().post(new ZendevoPushReciever.ReceiveMessage());
                                notifyMessageList();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        isReadBusy = false;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    isReadBusy = false;
                }
            });
        } else {
            ToolUtils.toastNetError();
            isReadBusy = false;
        }
    }

    /**
     * Copies the selected ids into an array for the delete call. On success it removes the
     * matching messages locally, and otherwise it shows the server's errdesc if one is present.
     */
    public void deleteMessage(final List<String> cateIdList) {
        if (isDeleteBusy) {
            return;
        }
        if (cateIdList != null && cateIdList.size() > 0) {
            isDeleteBusy = true;
            if (ToolUtils.isNetworkConnected()) {
                final int size = cateIdList.size();
                String[] id = new String[size];
                for (int i = 0; i < size; i++) {
                    id[i] = cateIdList.get(i);
                    Log.v("zdxmessage1", "   cateId----->  " + id[i]);
                }
                HttpRequest.getRetrofit().deleteMessages(ToolUtils.getToken(), ToolUtils.getUid(), "android", id).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxmessage1", "  批量删除接口 -> " + jsonObject.toString());
                            if ("0".equals(jsonObject.optString("errno"))) {
                                ToolUtils.toast("删除成功");
                                // For each deleted id, the list is scanned from the start and only
                                // the first match is removed. For example, ids [a, c] on the list
                                // [a, b, c] leave [b].
                                for (int i = 0; i < size; i++) {
                                    Iterator<MessageModel> it = messageModelList.iterator();
                                    while (it.hasNext()) {
                                        if (it.next().id.equals(cateIdList.get(i))) {
                                            it.remove();
                                            break;
                                        }
                                    }
                                }
                                // The empty view is shown only when the delete leaves the list
                                // empty. tv_all_read keeps its current visibility.
                                if (messageModelList.size() == 0) {
                                    ll_empty.setVisibility(View.VISIBLE);
                                    rl_lRecyclerView.setVisibility(View.GONE);
                                }
                                notifyMessageList();
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The flag is cleared after the try/catch, so a parse failure also unlocks
                        // later deletes.
                        isDeleteBusy = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        isDeleteBusy = false;
                    }
                });
            } else {
                isDeleteBusy = false;
                ToolUtils.toastNetError();
            }
        }
    }

    /**
     * Sends several ids to be marked read. isInit is true when called from initData for unopenable
     * messages, and false when called from the all-read button.
     */
    public void setMessagesRead(final List<String> cateIdList, final boolean isInit) {
        if (issetMessagesReadBusy) {
            return;
        }
        if (cateIdList != null && cateIdList.size() > 0) {
            issetMessagesReadBusy = true;
            if (ToolUtils.isNetworkConnected()) {
                int size = cateIdList.size();
                String[] id = new String[size];
                for (int i = 0; i < size; i++) {
                    id[i] = cateIdList.get(i);
                }
                HttpRequest.getRetrofit().setMessagesRead(ToolUtils.getToken(), ToolUtils.getUid(), id).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string().toString());
                            Log.v("zdxmessage", "  批量已读接口 -> " + jsonObject.toString());
                            if ("0".equals(jsonObject.optString("errno"))) {
                                // The local update does not use cateIdList. It applies the same
                                // rule again: with isInit false, every unread row is set to "1",
                                // including rows with can_see "0".
                                for (int i = 0; i < messageModelList.size(); i++) {
                                    MessageModel messageModel = messageModelList.get(i);
                                    if (isInit) {
                                        if ("0".equals(messageModel.is_read) && "0".equals(messageModel.can_see)) {
                                            messageModel.is_read = "1";
                                            messageModelList.set(i, messageModel);
                                        }
                                    } else {
                                        if ("0".equals(messageModel.is_read)) {
                                            messageModel.is_read = "1";
                                            messageModelList.set(i, messageModel);
                                        }
                                    }
                                }
                                EventBus.getDefault().post(new ZendevoPushReciever.ReceiveMessage());
                                notifyMessageList();
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("errdesc"))) {
                                    ToolUtils.toast(jsonObject.optString("errdesc"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // As in deleteMessage, clearing the flag after the try/catch lets a failed
                        // parse still allow the next request.
                        issetMessagesReadBusy = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        issetMessagesReadBusy = false;
                    }
                });
            } else {
                issetMessagesReadBusy = false;
                ToolUtils.toastNetError();
            }
        }
    }
}
