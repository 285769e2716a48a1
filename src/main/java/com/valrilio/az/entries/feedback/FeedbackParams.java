/*
 * Bundles the parameters for opening feedback into a Parcelable: an optional linked
 * FeedBackLinkEntity plus source, key, from, keyName and type strings. Instances come either from
 * FeedbackParamsBuilder.create(), because the no-argument constructor is private, or from a Parcel
 * via CREATOR, the Parcel constructor or readFromParcel. writeToParcel, readFromParcel and the
 * Parcel constructor share one field order: link, key, source, from, keyName, type. Changing any
 * one of them without the others mixes up the strings. writeToParcel, readFromParcel,
 * createFromParcel and create first ask Robust's PatchProxy whether a patch handles the call, and
 * return early if so.
 */
package com.valrilio.az.entries.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeedbackParams implements Parcelable {
    /**
     * Robust hook field passed to PatchProxy.proxy; with no patch set, the guarded methods run
     * their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 反馈入口
     */
    private String source;
    private String key;
    /**
     * A nested Parcelable written with writeParcelable, which records its class so it can be
     * rebuilt on read; it may be null.
     */
    private FeedBackLinkEntity feedBackLink;
    private String from;
    private String keyName;
    /**
     * 反馈类型
     */
    private String type;


    public FeedBackLinkEntity getFeedBackLink() {
        return feedBackLink;
    }

    public String getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public String getKeyName() {
        return keyName;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    /**
     * Unparcels through the Parcel constructor rather than readFromParcel; both read the same
     * sequence.
     */
    public static final Parcelable.Creator<FeedbackParams> CREATOR = new Parcelable.Creator<FeedbackParams>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedbackParams createFromParcel(Parcel source) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2594, new Class[]{Parcel.class}, FeedbackParams.class);
            if (proxy.isSupported) {
                return (FeedbackParams) proxy.result;
            }
            return new FeedbackParams(source);
        }

        @Override
        public FeedbackParams[] newArray(int size) {
            return new FeedbackParams[size];
        }
    };

    /**
     * Refills an existing instance in place, reading the same sequence the Parcel constructor
     * reads.
     */
    public void readFromParcel(Parcel source) {
        if (PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 2593, new Class[]{Parcel.class}, Void.TYPE).isSupported) {
            return;
        }
        // The FeedBackLinkEntity class loader lets the Parcel locate that class when reading the
        // nested object.
        this.feedBackLink = (FeedBackLinkEntity) source.readParcelable(FeedBackLinkEntity.class.getClassLoader());
        this.key = source.readString();
        this.source = source.readString();
        this.from = source.readString();
        this.keyName = source.readString();
        this.type = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 2592, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The link goes first because every reader expects it before any string.
        dest.writeParcelable(this.feedBackLink, flags);
        // Strings follow as key, source, from, keyName, type, which differs from the declaration
        // order; the readers depend on this sequence.
        dest.writeString(this.key);
        dest.writeString(this.source);
        dest.writeString(this.from);
        dest.writeString(this.keyName);
        dest.writeString(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Private, so other code builds instances through FeedbackParamsBuilder or from a Parcel.
     */
    private FeedbackParams() {
    }

    public FeedbackParams(Parcel in) {
        this.feedBackLink = in.readParcelable(FeedBackLinkEntity.class.getClassLoader());
        this.key = in.readString();
        this.source = in.readString();
        this.from = in.readString();
        this.keyName = in.readString();
        this.type = in.readString();
    }

    /**
     * Collects values through chained setters that each return this; fields never set stay null in
     * the built object. For example, new
     * FeedbackParamsBuilder().setSource("menu").setType(t).create() leaves key, from, keyName and
     * feedBackLink null.
     */
    public static class FeedbackParamsBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        String source;
        FeedBackLinkEntity feedBackLink;
        String key;
        String from;
        String keyName;
        String type;

        public FeedbackParamsBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public FeedbackParamsBuilder setFeedBackLink(FeedBackLinkEntity feedBackLink) {
            this.feedBackLink = feedBackLink;
            return this;
        }

        public FeedbackParamsBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public FeedbackParamsBuilder setFrom(String from) {
            this.from = from;
            return this;
        }

        public FeedbackParamsBuilder setKeyName(String keyName) {
            this.keyName = keyName;
            return this;
        }

        public FeedbackParamsBuilder setType(String type) {
            this.type = type;
            return this;
        }

        /**
         * Copies each builder field into a fresh FeedbackParams. The FeedBackLinkEntity reference
         * is shared, not copied, so later changes to that object show through both the builder and
         * the result.
         */
        public FeedbackParams create() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2595, new Class[0], FeedbackParams.class);
            if (proxy.isSupported) {
                return (FeedbackParams) proxy.result;
            }
            FeedbackParams params = new FeedbackParams();
            params.source = source;
            params.feedBackLink = feedBackLink;
            params.key = key;
            params.from = from;
            params.keyName = keyName;
            params.type = type;
            return params;
        }
    }
}
