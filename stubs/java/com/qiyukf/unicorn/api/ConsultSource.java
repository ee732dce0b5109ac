// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, a hosted service not rebuilt
// here): only the members this app calls.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

/**
 * Where the user started the consultation; the service screen shows its title.
 */
public class ConsultSource implements Serializable {

    public final String uri;
    public final String title;
    public final String custom;
    /**
     * The product shown as a card at the top of the service screen, or null.
     */
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
