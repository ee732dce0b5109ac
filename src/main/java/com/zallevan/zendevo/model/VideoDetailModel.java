package com.zallevan.zendevo.model;

import java.util.List;

/**
 * 视频详情（MillMasterVideo 详情的 data），Gson 解析：视频、厨师和评论。
 */
public class VideoDetailModel {

    private VideoInfoBean video_info;
    private MenuDetail.MasterInfoBean master_info;
    private List<CookHouseComment> video_comment_list;

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public MenuDetail.MasterInfoBean getMaster_info() {
        return master_info;
    }

    public List<CookHouseComment> getVideo_comment_list() {
        return video_comment_list;
    }

    /**
     * 视频：标题、分类名和播放地址。
     */
    public static class VideoInfoBean {
        private String title;
        private String category_name;
        private String video_link;

        public String getTitle() {
            return title;
        }

        public String getCategory_name() {
            return category_name;
        }

        public String getVideo_link() {
            return video_link;
        }
    }
}
