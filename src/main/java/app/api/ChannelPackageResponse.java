/*
 * Gson target for one channel package. package describes the package itself, and channels groups
 * its channels by category, with each group holding its own ChannelItem list. The nested classes
 * are non-static inner classes, so code that builds them by hand needs an enclosing instance, for
 * example response.new PackageInfo().
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelPackageResponse {

    /**
     * package is a Java keyword and cannot be a field name, so the annotation maps that JSON key
     * onto packege.
     */
    @SerializedName("package")
    public PackageInfo packege;

    public class PackageInfo {
        @SerializedName("Sort_Order")
        public String Sort_Order;
        @SerializedName("Package_image")
        public String Package_image;
        @SerializedName("Name")
        public String Name;
        @SerializedName("package_id")
        public String package_id;
        @SerializedName("Css_class")
        public String Css_class;
        @SerializedName("Price")
        public String Price;

    }

    /**
     * The explicit null is the same as the default. A reply without a channels key leaves the list
     * null, so check for null before iterating.
     */
    @SerializedName("channels")
    public List<ChannelCategory> channels = null;

    public class ChannelCategory {
        @SerializedName("category")
        public String category;

        /**
         * This uses the same key name as the outer channels list but sits one level deeper and
         * holds only this category's channels.
         */
        @SerializedName("channels")
        public List<ChannelItem> channels;

        public class ChannelItem {
            @SerializedName("Name")
            public String Name;
            @SerializedName("channel_id")
            public String channel_id;
            /**
             * The HD, TV_Anywhare, Tstv and Pip values are kept as the text the server sends, so
             * tests on them must match that exact string.
             */
            @SerializedName("HD")
            public String HD;
            @SerializedName("TV_Anywhare")
            public String TV_Anywhare;
            @SerializedName("ala_carte_price")
            public String ala_carte_price;
            @SerializedName("Show_IN_Guide")
            public String Show_IN_Guide;
            @SerializedName("channel_pack_channels")
            public String channel_pack_channels;
            @SerializedName("ChannelNumberOnTv")
            public String ChannelNumberOnTv;
            @SerializedName("Package_Logo")
            public String Package_Logo;
            @SerializedName("Tstv")
            public String Tstv;
            @SerializedName("Pip")
            public String Pip;
        }
    }

}
