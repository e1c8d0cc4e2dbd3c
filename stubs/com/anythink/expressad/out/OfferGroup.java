// Stand-in for the AnyThink SDK's campaign group (the SDK is not served): a named group of offers.
package com.anythink.expressad.out;

import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public class OfferGroup {
    private String name;
    private String id;
    private List<Campaign> offers;
    private int flag;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOffers(List<Campaign> offers) {
        this.offers = offers;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
