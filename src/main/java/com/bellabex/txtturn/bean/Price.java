/*
 * Holds one membership plan: server fields for the id, name, two description texts and the price,
 * plus a local selection flag, all set and read through plain accessors.
 */
package com.bellabex.txtturn.bean;

/**
 * One membership plan of the price list. amount is in fen (1990 is 19.90 yuan);
 * select is the local choice on the VIP screen, not sent by the server.
 */
public class Price {

    private String id;
    private String name;
    private String discountDesc;
    /**
     * An int of fen, divided by 100 for yuan: 990 gives 9.90 and 2999 gives 29.99.
     */
    private int amount;
    private String originalPriceDesc;
    /**
     * Starts false, so a newly created plan is unselected until setSelect(true).
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getOriginalPriceDesc() {
        return originalPriceDesc;
    }

    public void setOriginalPriceDesc(String originalPriceDesc) {
        this.originalPriceDesc = originalPriceDesc;
    }

    /**
     * Named getSelect rather than isSelect, so Java callers use getSelect().
     */
    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Prints every field, including the local select flag.
        return "Price{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", discountDesc='" + discountDesc + '\'' +
            ", amount=" + amount +
            ", originalPriceDesc='" + originalPriceDesc + '\'' +
            ", select=" + select +
            '}';
    }
}
