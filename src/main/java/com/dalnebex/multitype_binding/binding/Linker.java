package com.dalnebex.multitype_binding.binding;

/**
 * Pairs a test on an item with the layout that shows it. A list's adapter gives each item the
 * layout of the first Linker whose matcher accepts it.
 */
public class Linker {
    public final Matcher matcher;
    public final int layoutId;

    public Linker(Matcher matcher, int layoutId) {
        this.matcher = matcher;
        this.layoutId = layoutId;
    }

    public interface Matcher {
        boolean match(Object item);
    }
}
