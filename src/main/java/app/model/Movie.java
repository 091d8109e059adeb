/*
 * Mutable holder for one movie's details. Every field is a String and starts as null, including
 * year, duration, price and isFeatured, so any numeric or flag meaning has to be parsed by the
 * reader.
 */
package app.model;

public class Movie {
    public String id;
    public String title;
    public String synopsis;
    public String year;
    public String actors;
    public String duration;
    public String rentalPeriod;
    public String price;
    public String type;
    public String packageName;
    public String trailerUrl;
    public String thumbPoster;
    public String fullSizePoster;
    public String featuredPoster;
    public String genre;
    public String category;
    public String expire;
    public String isFeatured;
    public String language;
}
