/*
 * A styled dialog that builds its own content: the constructor inflates the layout, binds the
 * phone, code, agreement and register views, attaches their click listeners and installs the view
 * through the superclass. Outside calls to setContentView(View) and to either setTitle overload
 * have no effect, so callers cannot replace this content or show a title.
 */
package com.zallevan.zendevo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zallevan.zendevo.R;

public class DiscountDialog extends Dialog {

    EditText et_register_phone_number;
    TextView tv_register_verification_code;
    EditText et_register_verification_code;
    CheckBox cb_user_agreement;
    TextView tv_user_agreement_register;
    TextView tv_register;






    public DiscountDialog(Context context) {
        super(context,R.style.rational_dialog);
        setCustomView();
    }


    /**
     * 忽略外部设置的内容，内容由setCustomView设置
     */
    @Override
    public void setContentView(View view) {
    }

    /**
     * 设置自己的view
     */
    private void setCustomView() {
        // The layout is inflated with a null parent, so its root's layout params are not resolved
        // against any container at this point.
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.discount_dialog, null);

        et_register_phone_number = view.findViewById(R.id.et_register_phone_number);
        tv_register_verification_code = view.findViewById(R.id.tv_register_verification_code);
        et_register_verification_code = view.findViewById(R.id.et_register_verification_code);
        cb_user_agreement = view.findViewById(R.id.cb_user_agreement);
        tv_user_agreement_register = view.findViewById(R.id.tv_user_agreement_register);
        tv_register = view.findViewById(R.id.tv_register);



        tv_register_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        cb_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This calls Dialog's implementation directly because this class's own
        // setContentView(View) does nothing.
        super.setContentView(view);
    }

    @Override
    public void setTitle(int titleId) {
        // This resolves the string resource and passes it to setTitle(CharSequence), which ignores
        // it, so neither overload shows a title.
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
    }




}
