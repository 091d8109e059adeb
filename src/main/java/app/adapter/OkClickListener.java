package app.adapter;

import android.view.View;

public class OkClickListener implements View.OnClickListener {

    public OkClickListener(BillHistoryAdapter outer) {


    }

    @Override
    public void onClick(View view) {
        BillHistoryAdapter.cacheHelper.dismiss();
    }

}
