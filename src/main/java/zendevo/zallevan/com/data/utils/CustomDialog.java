/*
 * Shows a two-button message dialog from a fixed layout, with chainable setters that write
 * straight into its TextViews. Click listeners go directly on the buttons, and nothing in this
 * class dismisses the dialog, so each listener has to do that itself.
 */
package zendevo.zallevan.com.data.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallevan.zendevo.R;

/**
 * 标题、内容加左右两个按钮的提示框；左边为 negative，右边为 positive
 */
public class CustomDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private TextView mPositive;
    private TextView mNegative;

    public CustomDialog(Context context) {
        super(context, R.style.common_dialog);
        // The content view must be set before the findViewById calls, which search inside it.
        setContentView(R.layout.custom_dialog);
        mTitle = findViewById(R.id.tv_dialog_title);
        mMessage = findViewById(R.id.tv_dialog_message);
        mPositive = findViewById(R.id.tv_dialog_positive);
        mNegative = findViewById(R.id.tv_dialog_negative);
    }

    /**
     * Overrides Dialog's own title so the text goes into the layout's title view; as an override
     * it returns void and cannot be chained.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public CustomDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    public CustomDialog setPositiveText(String text) {
        mPositive.setText(text);
        return this;
    }

    public CustomDialog setNegativeText(String text) {
        mNegative.setText(text);
        return this;
    }

    public CustomDialog setOnPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
        return this;
    }

    public CustomDialog setOnNegativeListener(View.OnClickListener listener) {
        mNegative.setOnClickListener(listener);
        return this;
    }
}
