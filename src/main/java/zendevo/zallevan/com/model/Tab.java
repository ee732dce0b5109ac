/*
 * Immutable holder for one bottom tab: the Fragment class to show and the resource ids of its
 * label and icon.
 */
package zendevo.zallevan.com.model;

/**
 * 底部 tab：对应的 Fragment、标题和图标
 */
public class Tab {

    private Class<?> fragment;
    private int title;
    private int icon;

    public Tab(Class<?> fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class<?> getFragment() {
        return fragment;
    }

    /**
     * 字符串资源 id
     */
    public int getTitle() {
        return title;
    }

    /**
     * drawable 资源 id
     */
    public int getIcon() {
        return icon;
    }
}
