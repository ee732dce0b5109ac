/*
 * Shows a dialog with a title, a message and one button, using the common_dialog style and the
 * single_btn_dialog layout. The constructor looks up the three text views once. The setters write
 * straight into those views and return the dialog, so calls can be chained before show().
 */
package zendevo.zallevan.com.data.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zallevan.zendevo.R;

/**
 * 标题、内容加一个按钮的提示框
 */
public class SingleBtnDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private TextView mPositive;

    public SingleBtnDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.single_btn_dialog);
        mTitle = findViewById(R.id.tv_dialog_title);
        mMessage = findViewById(R.id.tv_dialog_message);
        mPositive = findViewById(R.id.tv_dialog_positive);
    }

    /**
     * Overrides Dialog's title handling so the text goes into the layout's own title view. It
     * returns void, so it cannot sit in the middle of a setter chain.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public SingleBtnDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    public SingleBtnDialog setPositiveText(String text) {
        mPositive.setText(text);
        return this;
    }

    /**
     * Replaces any earlier listener on the button. Nothing here calls dismiss, so the listener has
     * to close the dialog itself.
     */
    public SingleBtnDialog setOnPositiveListener(View.OnClickListener listener) {
        mPositive.setOnClickListener(listener);
        return this;
    }
}
