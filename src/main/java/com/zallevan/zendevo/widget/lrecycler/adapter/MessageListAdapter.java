package com.zallevan.zendevo.widget.lrecycler.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.squareup.picasso.Picasso;
import com.zallevan.zendevo.R;
import com.zallevan.zendevo.model.MessageModel;

/**
 * Message list with an optional selection mode. Each row's checked state is kept in
 * MessageModel.check.
 */
public class MessageListAdapter extends ListBaseAdapter<MessageModel> {
    private Context context;
    public boolean showCheck = false;


    public MessageListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only sets the flag. Rows change on their next bind, so the caller must notify.
     */
    public void setShowCheck(Boolean isShow) {
        this.showCheck = isShow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_item_layout;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_noread = holder.getView(R.id.tv_noread);
        ImageView iv_image = holder.getView(R.id.iv_image);
        RelativeLayout rl_check = holder.getView(R.id.rl_check);
        CheckBox cb_check = holder.getView(R.id.cb_check);
        final MessageModel messageModel = getDataList().get(position);
        // Nothing is bound when the model or its messageInfo is null.
        if (messageModel != null && messageModel.messageInfo != null) {
            String title = messageModel.messageInfo.title;
            // Titles over 13 characters are cut to 13 plus "...", so a 20-character title shows as
            // 16 characters. Null or empty titles are passed through unchanged.
            tv_title.setText(!TextUtils.isEmpty(title) && title.length() > 13 ? title.substring(0, 13) + "..." : title);

            if (!TextUtils.isEmpty(messageModel.messageInfo.create_time)) {
                tv_time.setText(ToolUtils.convertTime2(messageModel.messageInfo.create_time));
            }

            if (showCheck) {
                rl_check.setVisibility(View.VISIBLE);
            } else {
                rl_check.setVisibility(View.GONE);
            }
            // Set before the listeners are attached. Listeners are click-based, so setChecked from
            // code never triggers them.
            cb_check.setChecked(messageModel.check);

            cb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click has already toggled the box. The model is updated only when its
                    // state differs.
                    boolean isChecked = cb_check.isChecked();
                    if (isChecked != messageModel.check) {
                        messageModel.check = isChecked;
                        getDataList().set(position, messageModel);
                    }
                }
            });
            // Tapping the row toggles the box by hand. setChecked does not fire the checkbox's
            // click listener, so the model is synced here as well.
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_check.isChecked()) {
                        cb_check.setChecked(false);
                    } else {
                        cb_check.setChecked(true);
                    }
                    boolean isChecked = cb_check.isChecked();
                    if (isChecked != messageModel.check) {
                        messageModel.check = isChecked;
                        getDataList().set(position, messageModel);
                    }
                }
            });
            // The unread badge needs is_read "0" and can_see "1".
            if ("0".equals(messageModel.is_read) && "1".equals(messageModel.can_see)) {
                tv_noread.setVisibility(View.VISIBLE);
            } else {
                tv_noread.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(messageModel.messageInfo.content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                SpannableString content;
                if ("1".equals(messageModel.can_see)) {
                    // When can_see is "1", link text is appended. The spans cover only that
                    // suffix, from content.length() to the end: a 10-character content gives spans
                    // 10–17.
                    String ss = messageModel.messageInfo.content + " 点击查看>>";
                    content = new SpannableString(ss);
                    content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), messageModel.messageInfo.content.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The suffix is drawn 1.1 times the normal size.
                    content.setSpan(new RelativeSizeSpan(1.1f), messageModel.messageInfo.content.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setSpan(new UnderlineSpan(), messageModel.messageInfo.content.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    content = new SpannableString(messageModel.messageInfo.content);
                }
                tv_content.setText(content);
            }
            // The image view is hidden when no image URL is given.
            if (TextUtils.isEmpty(messageModel.messageInfo.image)) {
                iv_image.setVisibility(View.GONE);
            } else {
                iv_image.setVisibility(View.VISIBLE);
                Picasso.with(context).load(messageModel.messageInfo.image).into(iv_image);
            }
        }
    }
}
