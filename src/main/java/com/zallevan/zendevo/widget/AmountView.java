/*
 * A compound view with decrease and increase buttons around a text field, holding an integer
 * amount capped by goods_storage. Button clicks and edits to the text both update amount. Any
 * change to the text reaches afterTextChanged, which caps the value and reports it. The listener
 * gets onTextChanged after a button changes the amount, and onAmountChange from both paths. Sizes
 * come from styled attributes read once in the constructor.
 */
package com.zallevan.zendevo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.R;

/**
 * 数量增减控件
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(this);

        // Attributes are read by position: indices 1 and 0 set the button width and text size, and
        // 3 and 2 set the field width and text size. The defaults are wrap-content, 0, 80 pixels
        // and 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = a.getDimensionPixelSize(1, ViewGroup.LayoutParams.WRAP_CONTENT);
        int btnTextSize = a.getDimensionPixelSize(0, 0);
        int tvWidth = a.getDimensionPixelSize(3, 80);
        int tvTextSize = a.getDimensionPixelSize(2, 0);
        a.recycle();

        // Both buttons share this one params object.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(btnWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParams);
        btnIncrease.setLayoutParams(btnParams);
        // A size of zero keeps the text size from the inflated layout.
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }
        etAmount.setLayoutParams(new LinearLayout.LayoutParams(tvWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        if (tvTextSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);

        void onTextChanged(String s);
    }

    private OnAmountChangeListener mListener;

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        mListener = onAmountChangeListener;
    }

    private TextView etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    /**
     * Both start at 1, so increase is refused until setGoods_storage raises the cap.
     */
    private int amount = 1;
    private int goods_storage = 1;

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDecrease) {
            // The check allows reaching 0, so 1 steps down to 0 and 0 then stays at 0.
            if (amount >= 1) {
                amount--;
                // setText runs afterTextChanged, which reparses amount and already calls
                // onAmountChange. With the call at the end of onClick, one click can report the
                // amount twice.
                etAmount.setText(amount + "");
                if (mListener != null) {
                    mListener.onTextChanged(etAmount.getText().toString());
                }
            }

        } else if (v.getId() == R.id.btnIncrease) {
            if (amount < goods_storage) {
                amount++;
                etAmount.setText(amount + "");
                if (mListener != null) {
                    mListener.onTextChanged(etAmount.getText().toString());
                }
            } else {
                // At the cap the amount is unchanged, but onAmountChange below still reports it.
                ToolUtils.toast("最多购买" + goods_storage + "份");
            }
        }
        this.etAmount.clearFocus();
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }

    public void setAmountCount(String amountCount) {
        if (etAmount != null && !TextUtils.isEmpty(amountCount)) {
            // The text goes through afterTextChanged, so amount is updated and capped. Null or
            // empty input is ignored.
            etAmount.setText(amountCount + "");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field keeps the previous amount.
        if (s.toString().isEmpty()) {
            return;
        }
        // The text must hold digits only, or Integer.valueOf throws NumberFormatException.
        amount = Integer.valueOf(s.toString());
        // With a cap of 5, typing 8 resets the text to "5". That call runs this method again with
        // 5, which then gets reported, so 8 never reaches the listener.
        if (amount > goods_storage) {
            etAmount.setText(goods_storage + "");
        } else if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
