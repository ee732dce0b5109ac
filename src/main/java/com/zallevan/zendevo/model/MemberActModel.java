/*
 * Holds one member activity as eighteen private strings with plain getters and setters. It can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * sequence, and the Parcel constructor reads them back in that same sequence, because Parcel
 * strings are read by position rather than by name. The only constructor takes a Parcel, so
 * outside this package and its subclasses, instances come from CREATOR.
 */
package com.zallevan.zendevo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberActModel implements Parcelable {
    /**
     * Every field starts null until the Parcel constructor or a setter assigns it.
     */
    private String act_etime;
    private String act_stime;
    private String addtime;
    private String attach_pnum;
    private String detail_img;
    private String id;
    private String is_del;
    private String place;
    private String pnum;
    /**
     * Kept as text exactly as it was set or parcelled; no scaling is applied here.
     */
    private String price;
    private String price_info;
    private String sec_title;
    private String sign_etime;
    private String sign_stime;
    private String status;
    private String title;
    private String title_img;
    private String updatetime;

    /**
     * These reads mirror writeToParcel one to one. Adding, removing or reordering a field on only
     * one side shifts every later value into the wrong field; for example, dropping the addtime
     * read would put attach_pnum's text into addtime.
     */
    protected MemberActModel(Parcel in) {
        act_etime = in.readString();
        act_stime = in.readString();
        addtime = in.readString();
        attach_pnum = in.readString();
        detail_img = in.readString();
        id = in.readString();
        is_del = in.readString();
        place = in.readString();
        pnum = in.readString();
        price = in.readString();
        price_info = in.readString();
        sec_title = in.readString();
        sign_etime = in.readString();
        sign_stime = in.readString();
        status = in.readString();
        title = in.readString();
        title_img = in.readString();
        updatetime = in.readString();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an instance and newArray
     * to create typed arrays when unparcelling.
     */
    public static final Creator<MemberActModel> CREATOR = new Creator<MemberActModel>() {
        @Override
        public MemberActModel createFromParcel(Parcel in) {
            return new MemberActModel(in);
        }

        @Override
        public MemberActModel[] newArray(int size) {
            // Returns an array of nulls of the requested length, to be filled by the caller.
            return new MemberActModel[size];
        }
    };

    /**
     * The getters and setters below expose each field with no conversion or validation.
     */
    public String getAct_etime() {
        return act_etime;
    }

    public void setAct_etime(String act_etime) {
        this.act_etime = act_etime;
    }

    public String getAct_stime() {
        return act_stime;
    }

    public void setAct_stime(String act_stime) {
        this.act_stime = act_stime;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAttach_pnum() {
        return attach_pnum;
    }

    public void setAttach_pnum(String attach_pnum) {
        this.attach_pnum = attach_pnum;
    }

    public String getDetail_img() {
        return detail_img;
    }

    public void setDetail_img(String detail_img) {
        this.detail_img = detail_img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_info() {
        return price_info;
    }

    public void setPrice_info(String price_info) {
        this.price_info = price_info;
    }

    public String getSec_title() {
        return sec_title;
    }

    public void setSec_title(String sec_title) {
        this.sec_title = sec_title;
    }

    public String getSign_etime() {
        return sign_etime;
    }

    public void setSign_etime(String sign_etime) {
        this.sign_etime = sign_etime;
    }

    public String getSign_stime() {
        return sign_stime;
    }

    public void setSign_stime(String sign_stime) {
        this.sign_stime = sign_stime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout; keep it identical to the constructor's
        // reads.
        dest.writeString(act_etime);
        dest.writeString(act_stime);
        dest.writeString(addtime);
        dest.writeString(attach_pnum);
        dest.writeString(detail_img);
        dest.writeString(id);
        dest.writeString(is_del);
        dest.writeString(place);
        dest.writeString(pnum);
        dest.writeString(price);
        dest.writeString(price_info);
        dest.writeString(sec_title);
        dest.writeString(sign_etime);
        dest.writeString(sign_stime);
        dest.writeString(status);
        dest.writeString(title);
        dest.writeString(title_img);
        dest.writeString(updatetime);
    }


}
