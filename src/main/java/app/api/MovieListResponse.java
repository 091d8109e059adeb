/*
 * Gson target for one movie category. category names it, and list holds one MovieItem per movie
 * with its details, poster addresses, price and rental terms. Every item field is a String, so a
 * numeric Price such as 350 arrives as "350", and flags like Is_Featured must be compared as text.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieListResponse {
    @SerializedName("category")
    public String category;

    /**
     * The explicit null is the default. A reply without a list key leaves it null, so check for
     * null before iterating.
     */
    @SerializedName("list")
    public List<MovieItem> list = null;

    public class MovieItem {
        @SerializedName("ID")
        public String ID;
        @SerializedName("Movie_title")
        public String Movie_title;
        @SerializedName("Year")
        public String Year;
        @SerializedName("Synopsys")
        public String Synopsys;
        @SerializedName("Duration")
        public String Duration;
        @SerializedName("Language")
        public String Language;
        @SerializedName("Genre")
        public String Genre;
        @SerializedName("Actors")
        public String Actors;
        @SerializedName("Price")
        public String Price;
        @SerializedName("Rental_period")
        public String Rental_period;
        @SerializedName("Package_Name")
        public String Package_Name;
        @SerializedName("thumb_poster")
        public String thumb_poster;
        @SerializedName("full_size_poster")
        public String full_size_poster;
        @SerializedName("Is_Featured")
        public String Is_Featured;
        @SerializedName("featured_poster")
        public String featured_poster;
        @SerializedName("Type")
        public String Type;
        @SerializedName("Expire")
        public String Expire;
        /**
         * Each item carries its own Category key, separate from the top-level category.
         */
        @SerializedName("Category")
        public String Category;
        @SerializedName("Trailer_url")
        public String Trailer_url;
    }
}
