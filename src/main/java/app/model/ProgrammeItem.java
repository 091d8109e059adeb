/*
 * Mutable holder for one programme listing. Its start, end and date values are kept as unparsed
 * strings and start as null.
 */
package app.model;

public class ProgrammeItem {
    public String title;
    public String startDateTime;
    public String endDateTime;
    public String synopsis;
    public String thumbPoster;
    public String date;
    public String genre;
    public String subGenre;
    public String language;
}
