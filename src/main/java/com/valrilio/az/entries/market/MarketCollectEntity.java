/*
 * Saved market item stored as a row of the zhibo8_market_collect table, with a database-assigned
 * id, display fields, a type code and a save time. isSaleOff uses that time to treat product and
 * coupon entries as expired once more than 15 days have passed, while open_iid entries never
 * expire. The fields are private and are read and set only through plain getters and setters.
 */
package com.valrilio.az.entries.market;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.db.annotations.Id;
import com.shizhefei.db.annotations.Table;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Table(name = "zhibo8_market_collect")
public class MarketCollectEntity implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 1000*60*60*24*15 = 1,296,000,000 ms, which is 15 days; it fits in an int (max
     * 2,147,483,647), so the int multiplication does not overflow before being widened to long.
     */
    public final static long OVERDUE_DURATION = 1000 * 60 * 60 * 24 * 15;

    /**
     * Auto-incremented by the database on insert, so new entries need not set it.
     */
    @Id(autoIncrement = true)
    private int id;

    @IntDef({TYPE_PRODUCT, TYPE_COUPON, TYPE_OPEN_IID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MarketCollectType {
    }

    /**
     * Type codes start at 1, so an unset type (0) is outside the list and expires like a product
     * in isSaleOff.
     */
    public final static int TYPE_PRODUCT = 1;
    public final static int TYPE_COUPON = 2;
    public final static int TYPE_OPEN_IID = 3;

    private String title;

    private String cover;

    private String link;

    private String fromIcon;

    /**
     * Epoch milliseconds, because isSaleOff subtracts it from System.currentTimeMillis().
     */
    private long time;

    private int type;

    private String price;

    public String getCover() {
        return cover;
    }

    public String getFromIcon() {
        return fromIcon;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPrice() {
        return price;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * Strict comparison: an item saved exactly 15 days ago gives false, while one saved 16 days
     * ago gives 1,382,400,000 > 1,296,000,000, so true. A time left at 0 marks any non-open_iid
     * entry as expired.
     */
    public boolean isSaleOff() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2723, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return TYPE_OPEN_IID != type && System.currentTimeMillis() - time > OVERDUE_DURATION;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
