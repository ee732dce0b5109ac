/*
 * Copies a video detail's link, title and category, and its master info's name, avatar and
 * position, into observable fields for a header bound by data binding.
 */
package com.zallevan.zendevo.viewmodel;

import android.databinding.ObservableField;

import com.zallevan.zendevo.model.VideoDetailModel;

public class VideoDetailHeaderViewModel {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> cate = new ObservableField<>();
    public ObservableField<String> author = new ObservableField<>();
    public ObservableField<String> position = new ObservableField<>();
    public ObservableField<String> avatar = new ObservableField<>();
    public ObservableField<String> videoUrl = new ObservableField<>();

    public VideoDetailHeaderViewModel(VideoDetailModel model) {
        // getVideo_info and getMaster_info must both return non-null, since each is dereferenced
        // without a check.
        videoUrl.set(model.getVideo_info().getVideo_link());
        title.set(model.getVideo_info().getTitle());
        position.set(model.getMaster_info().getPosition());
        // The category name is shown after a fixed label prefix.
        cate.set("视频分类：" + model.getVideo_info().getCategory_name());
        avatar.set(model.getMaster_info().getAvatar());
        position.set(model.getMaster_info().getPosition());
        author.set(model.getMaster_info().getName());
    }
}
