/*
 * Holds an int img, a title and an int id, all set once by the constructor and left public.
 */
package com.zallevan.zendevo.model;

public class MemberModel {
    public int img;
    public String title;
    public int id;

    public MemberModel(int img, String title, int id) {
        this.img = img;
        this.title = title;
        this.id = id;
    }
}
