/*
 * Four public strings with no constructor logic, so every field starts null.
 */
package com.zallevan.zendevo.model;

public class Menu {
    public String id;
    public String name;
    public String desc;
    public String img;
}
