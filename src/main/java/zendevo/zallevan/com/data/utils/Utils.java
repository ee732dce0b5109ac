/*
 * Opens the Unicorn customer-service screen titled "客服", with an empty consult source and no
 * product attached.
 */
package zendevo.zallevan.com.data.utils;

import android.support.v4.app.FragmentActivity;

import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class Utils {

    /**
     * 打开客服会话（不带商品）
     */
    public static void callService(FragmentActivity activity) {
        Unicorn.openServiceActivity(activity, "客服", new ConsultSource("", "", ""));
    }
}
