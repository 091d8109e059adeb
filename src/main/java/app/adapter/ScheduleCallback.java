/*
 * Handles the programme-schedule reply for one TV guide row. In every case the row's loading view
 * is hidden and its main view shown. A failed call, or any exception while reading the reply,
 * shows a red "not available" message and hides the notification text and the three icons. On
 * success each programme is appended to the holder's reminders, and its start time is compared
 * with the adapter's current hour and minute to pick the Now, Next and Later titles. The holder's
 * isLoading flag and the adapter's reserved index, which all rows share, carry that choice through
 * the loop.
 */
package app.adapter;

import android.view.View;

import com.fenvirio.selfcare.R;

import app.api.EpgResponse;
import app.model.Item;
import app.model.ProgrammeItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills one TV guide row from a schedule response. onFailure handles a failed call and onResponse a received
 * response.
 */
public class ScheduleCallback implements Callback<EpgResponse> {
    public final TvGuideAdapter.TvGuideViewHolder holder;
    public final TvGuideAdapter adapter;
    public final Item item;

    public ScheduleCallback(TvGuideAdapter adapter, TvGuideAdapter.TvGuideViewHolder holder, Item item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFailure(Call<EpgResponse> call, Throwable t) {
        // The loading view is swapped for the main layout first so that the error message below is
        // visible.
        holder.loadingLayout.setVisibility(View.GONE);
        holder.mainLayout.setVisibility(View.VISIBLE);
        String TAG = "Acme App PEOWatchScheduleActivity onFailure :" + t;
        holder.nameText.setVisibility(View.VISIBLE);
        holder.nameText.setText("Watch Schedule not available");
        holder.nameText.setTextColor(TvGuideAdapter.appContext.getResources().getColor(R.color.red));
        holder.notificationText.setVisibility(View.INVISIBLE);
        holder.nextIcon.setVisibility(View.INVISIBLE);
        holder.nowIcon.setVisibility(View.INVISIBLE);
        holder.laterIcon.setVisibility(View.INVISIBLE);

        // The call is marked cancelled after the failure has been delivered; the row is already
        // updated by then.
        call.cancel();
    }

    @Override
    public void onResponse(Call<EpgResponse> call, Response<EpgResponse> response) {
        holder.loadingLayout.setVisibility(View.GONE);
        holder.mainLayout.setVisibility(View.VISIBLE);

        try {
            String date = "", time = "";
            int hour = 0, minute = 0;

            // A null body, schedule, channel list or programme list throws inside the try block
            // and ends in the error display below.
            for (EpgResponse.EpgSchedule.EpgChannel epgChannel : response.body().Schedule.channel) {
                for (EpgResponse.EpgSchedule.EpgChannel.EpgProgramme epgProgramme : epgChannel.programme) {
                    ProgrammeItem reminder = new ProgrammeItem();
                    reminder.title = epgProgramme.title;
                    reminder.startDateTime = epgProgramme.start;
                    reminder.endDateTime = epgProgramme.stop;
                    reminder.synopsis = epgProgramme.desc;
                    reminder.thumbPoster = epgProgramme.programmeurl;
                    reminder.date = epgProgramme.date;
                    reminder.genre = epgProgramme.genre;
                    reminder.subGenre = epgProgramme.subgenre;
                    reminder.language = epgProgramme.languagename;
                    // Appended before the time checks, so the programme just read is at index size
                    // - 1.
                    holder.reminders.add(reminder);

                    // Start must begin with the date string, so splitting on it leaves an empty
                    // part 0 and the time in part 1; if the date isn't found there is no part 1
                    // and the exception path runs, and the date is read as a regular expression.
                    String[] strings1 = epgProgramme.start.split(epgProgramme.date);
                    date = strings1[0];
                    time = strings1[1];
                    // The time is halved by length: "1430" gives hour 14 and minute 30, an odd
                    // length such as "930" gives "9" and "30", and non-digits throw
                    // NumberFormatException into the catch block.
                    String time2 = time.substring(0, time.length() / 2);
                    String minuteString = time.substring(time.length() / 2);
                    hour = Integer.parseInt(time2);
                    minute = Integer.parseInt(minuteString);

                    // Until a programme starts in the current hour at or after the current minute,
                    // or in a later hour, "Now" shows the latest programme read. The first such
                    // programme marks reserved, and the one before it becomes "Now". A match at
                    // index 0 keeps the matched programme as "Now".
                    if (!holder.isLoading) {
                        // Example with current time 14:10 and starts 13:00, 14:00, 15:00, 16:00:
                        // the first two only update Now, and at 15:00 the hour difference of 1
                        // sets reserved to 2 and Now to reminders[1], the 14:00 programme.
                        holder.timeText.setText("Now : " + holder.reminders.get(holder.reminders.size() - 1).title);
                        if(hour - adapter.currentHour == 0){
                            if(minute - adapter.currentMinute >= 0){
                                adapter.reserved = holder.reminders.size()-1;
                                holder.isLoading = true;
                                if (adapter.reserved > 0)
                                holder.timeText.setText("Now : " + holder.reminders.get(adapter.reserved - 1).title);
                            }
                        }else if(hour - adapter.currentHour >= 1){
                            adapter.reserved = holder.reminders.size()-1;
                            holder.isLoading = true;
                            if (adapter.reserved > 0)
                            holder.timeText.setText("Now : " + holder.reminders.get(adapter.reserved - 1).title);
                        }
                    }
                    if(holder.isLoading) {
                        // Next appears one programme after the match: in the example, reading
                        // 16:00 makes the size 4, and 4 - 2 = 2, so Next is 15:00; a fifth
                        // programme would make Later 16:00.
                        if(holder.reminders.size() - adapter.reserved == 2){
                            holder.nameText.setVisibility(View.VISIBLE);
                            holder.nameText.setText("Next : " + holder.reminders.get(adapter.reserved).title);
                        }
                        if(holder.reminders.size() - adapter.reserved == 3){
                            holder.notificationText.setVisibility(View.VISIBLE);
                            holder.notificationText.setText("Later : " + holder.reminders.get(adapter.reserved + 1).title);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Matches onFailure's error display, but timeText keeps any Now title set before the
            // exception.
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText("Watch Schedule not available");
            holder.nameText.setTextColor(TvGuideAdapter.appContext.getResources().getColor(R.color.red));
            holder.notificationText.setVisibility(View.INVISIBLE);
            holder.nextIcon.setVisibility(View.INVISIBLE);
            holder.nowIcon.setVisibility(View.INVISIBLE);
            holder.laterIcon.setVisibility(View.INVISIBLE);
            String TAG = "Acme App PEOWatchScheduleActivity CallServicePeoPKG " + item.name + " Exception :" + e;
        }
    }
}
