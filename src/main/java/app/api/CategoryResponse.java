/*
 * Maps the category reply. Beside the shared success and error strings, dataBundle holds a list of
 * categories. Each category has a name and a list of addons, and each addon carries its id, text,
 * icon and colour, plan flags and prices.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryResponse {

    @SerializedName("isSuccess")
    public String isSuccess;

    @SerializedName("errorMessege")
    public String errorMessege;

    @SerializedName("errorShow")
    public String errorShow;

    @SerializedName("errorCode")
    public String errorCode;

    @SerializedName("exceptionDetail")
    public String exceptionDetail;

    @SerializedName("dataBundle")
    public CategoriesData dataBundle;

    public class CategoriesData {
        @SerializedName("categories")
        public List<Category> categories;

        public class Category {
            @SerializedName("category")
            public String category;

            @SerializedName("addons")
            public List<Addon> addons;

            public class Addon {
                /**
                 * A primitive, so an addon whose reply has no id reads as 0 rather than null.
                 */
                @SerializedName("id")
                public int id;

                @SerializedName("name")
                public String name;

                @SerializedName("description")
                public String description;

                @SerializedName("icon_url")
                public String icon_url;

                @SerializedName("color_code")
                public String color_code;

                /**
                 * These three flags are primitives and read as false when their keys are missing.
                 */
                @SerializedName("post_paid_allowed")
                public boolean post_paid_allowed;

                @SerializedName("pre_paid_allowed")
                public boolean pre_paid_allowed;

                @SerializedName("payable")
                public boolean payable;

                /**
                 * Both prices and the tax value stay strings, so they must be parsed before any
                 * arithmetic.
                 */
                @SerializedName("preprice")
                public String preprice;

                @SerializedName("postprice")
                public String postprice;

                @SerializedName("taxValue")
                public String taxValue;
            }
        }
    }
}
