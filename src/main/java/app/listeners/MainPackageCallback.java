/*
 * Retrofit callback that turns the server's channel package list into static lists on MainActivity
 * and then fills its item picker. For each package it builds one Section of channel categories and
 * a menu title from the count of guide channels. Separately, it pairs the activity's package names
 * with their service statuses for the picker adapter. A network failure and any exception while
 * parsing both end in the same timeout message dialog.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PeoAdapter;
import app.api.ChannelPackageResponse;
import app.model.AppConfig;
import app.model.Item;
import app.model.ItemGroup;
import app.model.KeyValue;
import app.model.Section;
import app.common.LogUtils;
import app.util.AppUtils;
import app.util.ScaleAnimConfig;
import com.fenvirio.selfcare.MainActivity;
import com.fenvirio.selfcare.R;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPackageCallback implements Callback<ArrayList<ChannelPackageResponse>> {

    public final MainActivity activity;

    public MainPackageCallback(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onFailure(Call<ArrayList<ChannelPackageResponse>> apiCall, Throwable throwable) {
        LogUtils.logFailure("Acme Selfcare MainActivity CallServicePeoPKG onFailure :",throwable,apiCall);
        // The message is kept in the static AppConfig field as well as shown.
        AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
        AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
    }

    @Override
    public void onResponse(Call<ArrayList<ChannelPackageResponse>> apiCall, Response<ArrayList<ChannelPackageResponse>> apiResponse) {
        apiResponse.code();
        try {
            ArrayList<ChannelPackageResponse> channelPackageResponses = apiResponse.body();
            // The static lists are replaced, not appended to, so each response rebuilds them from
            // scratch.
            MainActivity.packageList = new ArrayList<>();
            MainActivity.voiceList = new ArrayList<>();
            int count = 0;
            // One title slot per package; a null body throws here and ends in the error dialog of
            // the catch below.
            MainActivity.menuTitles = new String[channelPackageResponses.size()];
            for (int i = 0; i < channelPackageResponses.size(); i++) {
                ChannelPackageResponse channelPackageResponse = channelPackageResponses.get(i);
                ChannelPackageResponse.PackageInfo packageInfo = channelPackageResponse.packege;
                String packageId = packageInfo.package_id;
                String name = packageInfo.Name;
                String price = packageInfo.Price;
                String packageImage = packageInfo.Package_image;
                String sortOrder = packageInfo.Sort_Order;
                String cssClass = packageInfo.Css_class;
                List<ChannelPackageResponse.ChannelCategory> channelCategories = channelPackageResponse.channels;
                ArrayList<ItemGroup> categories = new ArrayList<>();
                // Running count of guide channels, summed over every category of this package
                // except Ala-Carte.
                int configCount = 0;
                for (ChannelPackageResponse.ChannelCategory channelCategory : channelCategories) {
                    String category = channelCategory.category;
                    List<ChannelPackageResponse.ChannelCategory.ChannelItem> channels = channelCategory.channels;
                    // bannerList is replaced for each category and that same list goes into the
                    // category's ItemGroup, so after the loops the static field holds only the
                    // last category's channels.
                    MainActivity.bannerList = new ArrayList<>();
                    int noEpg = 0;
                    for (ChannelPackageResponse.ChannelCategory.ChannelItem channel : channels) {
                        Item item = new Item();
                        item.code = channel.ala_carte_price;
                        item.name = channel.Name;
                        item.type = channel.Package_Logo;
                        item.value = channel.ChannelNumberOnTv;
                        item.label = channel.Show_IN_Guide;
                        // Any Show_IN_Guide value other than "0" counts as a guide channel; a null
                        // value throws and lands in the catch.
                        if (!item.label.equals("0")) {
                            noEpg += 1;
                        }
                        MainActivity.bannerList.add(item);
                    }
                    categories.add(new ItemGroup(category, MainActivity.bannerList));
                    // Example: package "Gold" with News (2 guide channels), Sports (4) and
                    // Ala-Carte (5) gives "2#Gold" after News and "6#Gold" after Sports; Ala-Carte
                    // is skipped, so the slot ends as "6#Gold". A package whose categories are all
                    // Ala-Carte leaves its slot null.
                    if (!category.equals("Ala-Carte")) {
                        configCount = configCount + noEpg;
                        // title format: "<guide channel count>#<package name>"
                        MainActivity.menuTitles[count] = String.valueOf(configCount) + "#" + name;
                    }
                }
                // Advances once per package, so menuTitles follows the package order of the
                // response.
                count = count + 1;
                Section section = new Section(packageId, name, price, packageImage, sortOrder, cssClass, categories);
                MainActivity.voiceList.add(section);
            }
            // peoPackageNames and peoServiceStatuses are read as parallel arrays by the same
            // index, so the statuses array must be at least as long as the names array.
            for (int j = 0; j < activity.peoPackageNames.length; j++) {
                KeyValue keyValue = new KeyValue();
                keyValue.key = activity.peoPackageNames[j];
                keyValue.value = activity.peoServiceStatuses[j];
                MainActivity.packageList.add(keyValue);
            }
            activity.itemPicker.setAdapter(new PeoAdapter(MainActivity.packageList, this.activity));
            ScaleAnimConfig scaleConfig = new ScaleAnimConfig();
            // minScale 0.98 with scaleRange 1.0 - 0.98 (about 0.02 in float), so the two add up to
            // a full scale of 1.0.
            scaleConfig.minScale = 0.98F;
            scaleConfig.scaleRange = 1.0F - 0.98F;
            activity.itemPicker.setItemTransformer(scaleConfig);
        } catch (Exception e) {
            LogUtils.logException("Acme Selfcare MainActivity CallServicePeoPKG Exception :", e);
            AppConfig.notificationProductDetailKey = activity.getString(R.string.timeout_english_1);
            AppUtils.showMessageDialog(activity, "ERROR", AppConfig.notificationProductDetailKey);
        }
    }

}
