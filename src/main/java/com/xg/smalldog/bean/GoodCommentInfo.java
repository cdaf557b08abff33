package com.xg.smalldog.bean;

import java.util.List;

public class GoodCommentInfo {
    private String video_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public List<String> getKwds_comments() {
        return kwds_comments;
    }

    public void setKwds_comments(List<String> kwds_comments) {
        this.kwds_comments = kwds_comments;
    }

    public String getComments_type() {
        return comments_type;
    }

    public void setComments_type(String comments_type) {
        this.comments_type = comments_type;
    }

    public String getEval_content() {
        return eval_content;
    }

    public void setEval_content(String eval_content) {
        this.eval_content = eval_content;
    }

    private List<String> kwds_comments;

    private String comments_type;

    private String eval_content;
    private List<String> pic_order_url;

    public List<String> getPic_order_url() {
        return pic_order_url;
    }

    public void setPic_order_url(List<String> pic_order_url) {
        this.pic_order_url = pic_order_url;
    }
}
