/*
 * Binds one story article's image, title, description, counts and time to observable fields for
 * data binding. On click, it opens the article page in the app web view with the article id, the
 * current uid and type 3.
 */
package com.zallevan.zendevo.viewmodel;

import android.app.Activity;
import android.databinding.ObservableField;

import zendevo.zallevan.com.data.utils.ToolUtils;

import com.zallevan.zendevo.model.StorysModel;
import com.zallevan.zendevo.model.WebviewDelegate;

public class StoryViewModel {
    /**
     * Fields start as empty strings so bound views show blank text until the constructor fills
     * them.
     */
    public ObservableField<String> url = new ObservableField<>("");
    public ObservableField<String> click_count = new ObservableField<>("");
    public ObservableField<String> collect_count = new ObservableField<>("");
    public ObservableField<String> comment_count = new ObservableField<>("");
    public ObservableField<String> add_time = new ObservableField<>("");
    public ObservableField<String> title = new ObservableField<>("");
    public ObservableField<String> desc = new ObservableField<>("");


    private String id;
    private Activity activity;

    public StoryViewModel(Activity activity, StorysModel model) {
        this.activity = activity;
        id = model.getId();
        desc.set(model.getDesc());
        url.set(model.getTitle_img());
        title.set(model.getTitle());
        click_count.set(model.getClick_count());
        collect_count.set(model.getCollect_count());
        comment_count.set(model.getComment_count());
        add_time.set(model.getAdd_time());
    }

    public void click() {
        // The URL is rebuilt on each click, so the uid is read at click time rather than at
        // construction.
        WebviewDelegate.startWebViewActivty(activity, "http://mall.example/wx.php/Article/detail?article_id=" + id + "&uid=" + ToolUtils.getUid() + "&type=3", null);
    }
}
