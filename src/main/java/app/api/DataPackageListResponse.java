/*
 * Gson target for the list of data packages. dataBundle splits them two ways: standard is a flat
 * list of items, and beyond is a list of groups, each with a perGBValue and its own package list.
 * StandardPackageItem and BeyondPackageItem declare the same keys but are separate types. A change
 * to one must be repeated in the other, and a method written for one cannot take the other.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataPackageListResponse {
    @SerializedName("errorCode")
    public String errorCode;
    @SerializedName("errorMessege")
    public String errorMessege;
    @SerializedName("errorShow")
    public String errorShow;
    @SerializedName("exceptionDetail")
    public String exceptionDetail;
    /**
     * This is declared boolean here, while most replies in this package use a String. Gson also
     * reads a quoted "true" as true and any other text as false, and a missing key leaves false.
     */
    @SerializedName("isSuccess")
    public boolean isSuccess;

    @SerializedName("dataBundle")
    public PackageLists dataBundle;

    public class PackageLists {
        @SerializedName("standard")
        public List<StandardPackageItem> standard;

        public class StandardPackageItem {
            @SerializedName("periodUnit")
            public String periodUnit;
            @SerializedName("vasPackageType")
            public String vasPackageType;
            @SerializedName("description")
            public String description;
            /**
             * volume, validPeriod and packageId are ints. A missing key leaves 0, and a fractional
             * JSON number such as 1.5 makes Gson throw instead of truncating.
             */
            @SerializedName("volume")
            public int volume;
            @SerializedName("volumeUnit")
            public String volumeUnit;
            @SerializedName("validPeriod")
            public int validPeriod;
            @SerializedName("packageId")
            public int packageId;
            /**
             * A missing allowed flag reads as false, the same as an explicit false.
             */
            @SerializedName("post_paid_allowed")
            public boolean post_paid_allowed;
            /**
             * Prices stay as text, so a JSON number 250 arrives as "250" and callers must parse
             * it.
             */
            @SerializedName("postPrice")
            public String postPrice;
            @SerializedName("pre_paid_allowed")
            public boolean pre_paid_allowed;
            @SerializedName("prePrice")
            public String prePrice;
        }

        @SerializedName("beyond")
        public List<BeyondPackageGroup> beyond;

        public class BeyondPackageGroup {
            /**
             * perGBValue belongs to the whole group rather than to each package in it, and it is
             * kept as text.
             */
            @SerializedName("perGBValue")
            public String perGBValue;
            @SerializedName("packages")
            public List<BeyondPackageItem> packages;

            public class BeyondPackageItem {

                @SerializedName("vasPackageType")
                public String vasPackageType;
                @SerializedName("description")
                public String description;
                @SerializedName("volume")
                public int volume;
                @SerializedName("volumeUnit")
                public String volumeUnit;
                @SerializedName("periodUnit")
                public String periodUnit;
                @SerializedName("validPeriod")
                public int validPeriod;
                @SerializedName("packageId")
                public int packageId;
                @SerializedName("post_paid_allowed")
                public boolean post_paid_allowed;
                @SerializedName("postPrice")
                public String postPrice;
                @SerializedName("pre_paid_allowed")
                public boolean pre_paid_allowed;
                @SerializedName("prePrice")
                public String prePrice;
            }

        }


    }
}
