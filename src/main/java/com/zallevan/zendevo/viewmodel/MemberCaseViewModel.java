/*
 * Binds one member case article's image, title and counts to observable fields for data binding.
 * On click, it opens the article page in the app web view with the article id, the current uid and
 * type 1.
 */
package com.zallevan.zendevo.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.model.MemberCaseModel;
import com.zallevan.zendevo.model.WebviewDelegate;

public class MemberCaseViewModel {
    public ObservableField<String> url = new ObservableField<>("");
    public ObservableField<String> click_count = new ObservableField<>("");
    public ObservableField<String> collect_count = new ObservableField<>("");
    public ObservableField<String> comment_count = new ObservableField<>("");
    public ObservableField<String> add_time = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");

    private String id;
    private Activity activity;

    /**
     * add_time is never set here, so it keeps its initial empty string.
     */
    public MemberCaseViewModel(Activity activity, MemberCaseModel model) {
        this.activity = activity;
        id = model.getId();
        url.set(model.getTitle_img());
        title.set(model.getTitle());
        click_count.set(model.getClick_count());
        collect_count.set(model.getCollect_count());
        comment_count.set(model.getComment_count());
    }

    public void click() {
        // Only the type value differs from the brand and story article URLs.
        WebviewDelegate.startWebViewActivty(activity, "http://mall.example/wx.php/Article/detail?article_id=" + id + "&uid=" + ToolUtils.getUid() + "&type=1", null);
    }
}
