/*
 * Lists each volume with its name, a colour swatch, and the value to two decimals followed by "%".
 * The swatch follows the same rule as ProtocolAdapter's pie. A name from the ten-entry protocol
 * table takes that protocol's colour; any other name takes the fallback colour whose index is the
 * count of non-table names before it. Working that index out from the position on every bind keeps
 * colours stable whatever order RecyclerView binds rows in.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LogUtils;
import com.fenvirio.selfcare.R;

import java.util.ArrayList;
import java.util.Arrays;

public class ProtocolChildAdapter extends RecyclerView.Adapter {
    public static Context appContext;
    public ArrayList<String> names;
    public ArrayList<Double> volumes;
    /**
     * Index of the fallback color for the bound row. It is set on each bind to the number of names
     * before that position that are not in protocolNames.
     */
    public int colorIndex = 0;

    public static class ProtocolChildViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView percentText;
        public View colorView;

        public ProtocolChildViewHolder(View view) {
        super(view);
        this.nameText = view.findViewById(R.id.tv_name);
        this.percentText = view.findViewById(R.id.tv_percentage);
        this.colorView = view.findViewById(R.id.vw_color);
        }
    }

    /**
     * Both lists are kept by reference and read at the same position, so names must be at least as
     * long as volumes, which sets the row count.
     */
    public ProtocolChildAdapter(ArrayList<Double> volumes, ArrayList<String> names, Context context) {
        this.volumes = volumes;
        this.names = names;
        appContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProtocolChildViewHolder(LogUtils.inflate(parent, R.layout.item_protocol_childcard, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProtocolChildViewHolder viewHolder = (ProtocolChildViewHolder) holder;
        String[] protocolNames = {"Facebook", "Facebook Video", "Google", "Google Play", "YouTube", "YouTube Web", "SSL", "HTTP", "QUIC", "Others"};
        int[] fallbackColors = {appContext.getColor(R.color.random_colors), appContext.getColor(R.color.random_colors1), appContext.getColor(R.color.random_colors2), appContext.getColor(R.color.random_colors3), appContext.getColor(R.color.random_colors4), appContext.getColor(R.color.random_colors5), appContext.getColor(R.color.random_colors6), appContext.getColor(R.color.random_colors7), appContext.getColor(R.color.random_colors8), appContext.getColor(R.color.random_colors9)};
        int[] protocolColors = {appContext.getColor(R.color.facebook_protocol), appContext.getColor(R.color.facebook_video_protocol), appContext.getColor(R.color.google_protocol), appContext.getColor(R.color.google_play_protocol), appContext.getColor(R.color.youtube_protocol), appContext.getColor(R.color.youtube_web), appContext.getColor(R.color.ssl_protocol), appContext.getColor(R.color.http_protocol), appContext.getColor(R.color.quic), appContext.getColor(R.color.other_protocol)};
        ArrayList<Integer> fallbackColorList = new ArrayList<>();
        for (int color : fallbackColors) {
            fallbackColorList.add(Integer.valueOf(color));
        }
        boolean matched = false;
        // On a match, the name and table colour are set and the fallback branch is skipped.
        for (int protocolIndex = 0; protocolIndex < 10; protocolIndex++) {
            if (this.names.get(position).equals(protocolNames[protocolIndex])) {
                viewHolder.nameText.setText(this.names.get(position));
                viewHolder.colorView.setBackgroundColor(protocolColors[protocolIndex]);
                String matchedName = this.names.get(position);
                matched = true;
            }
        }
        if (!matched) {
            // Recounted from zero on each bind. Names [SSL, A, HTTP, B] at position 3 count only
            // A, giving index 1, the same colour the pie gave B.
            this.colorIndex = 0;
            for (int i = 0; i < position; i++) {
                if (!Arrays.asList(protocolNames).contains(this.names.get(i))) {
                    this.colorIndex++;
                }
            }
            viewHolder.nameText.setText(this.names.get(position));
            // An index of 10 or more, from an eleventh non-table name, is past the end of the
            // ten-colour list.
            viewHolder.colorView.setBackgroundColor(fallbackColorList.get(this.colorIndex).intValue());
        }
        String name = this.names.get(position);
        LogUtils.newBuilder("Example Portal ItemProtocolReport volume : ").append(this.volumes.get(position)).toString();
        double doubleValue = this.volumes.get(position).doubleValue();
        // The volume is shown as stored, not as a share of the total, e.g. 12.5 becomes "12.50%";
        // String.format uses the default locale's decimal separator.
        viewHolder.percentText.setText(String.format("%.2f", Double.valueOf(doubleValue)) + "%");
    }

    @Override
    public int getItemCount() {
        return this.volumes.size();
    }
}
