/*
 * Gson target for a programme guide. Schedule holds a list of channels, and each channel holds its
 * own programme list, so reading the guide means walking Schedule.channel and then each
 * EpgChannel.programme. Dates, start and stop times, ratings and year values are all kept as the
 * strings the server sends.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EpgResponse {

    @SerializedName("Schedule")
    public EpgSchedule Schedule;

    public class EpgSchedule {

        @SerializedName("channel")
        public List<EpgChannel> channel;

        public class EpgChannel {
            @SerializedName("channelgenre")
            public String channelgenre;
            @SerializedName("channeldisplayname")
            public String channeldisplayname;
            @SerializedName("channellogourl")
            public String channellogourl;
            /**
             * -id is not a legal Java identifier, so the annotation maps it to id. The separate
             * channelid key fills a different field.
             */
            @SerializedName("-id")
            public String id;
            @SerializedName("channelweburl")
            public String channelweburl;
            @SerializedName("channelid")
            public String channelid;
            /**
             * display-name also needs the annotation; the field name uses an underscore where the
             * key has a hyphen.
             */
            @SerializedName("display-name")
            public String display_name;

            @SerializedName("programme")
            public List<EpgProgramme> programme;

            public class EpgProgramme{
                @SerializedName("title")
                public String title;
                /**
                 * A programme carries its own channelid key as well as sitting under an
                 * EpgChannel.
                 */
                @SerializedName("channelid")
                public String channelid;
                @SerializedName("seriesnumber")
                public String seriesnumber;
                @SerializedName("mpaarating")
                public String mpaarating;
                @SerializedName("date")
                public String date;
                @SerializedName("stop")
                public String stop;
                @SerializedName("subgenre")
                public String subgenre;
                @SerializedName("genre")
                public String genre;
                @SerializedName("programmeurl")
                public String programmeurl;
                @SerializedName("desc")
                public String desc;
                @SerializedName("languagename")
                public String languagename;
                /**
                 * start and stop are plain text. Parsing them into times and any sorting of
                 * programmes are left to the caller, because nothing here orders the list.
                 */
                @SerializedName("start")
                public String start;
                @SerializedName("productionyear")
                public String productionyear;
                /**
                 * sub-title and episode-num contain hyphens, so the annotations map them to
                 * SubTitle and episode.
                 */
                @SerializedName("sub-title")
                public String SubTitle;
                @SerializedName("episode-num")
                public String episode;
            }



        }

    }
}
