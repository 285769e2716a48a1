package com.valrilio.az.ui.contollers.data.fragment;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.data.OlympicDataSource;
import com.valrilio.az.entries.data.bean.OlympicDataBean;

/**
 * Olympic data tab (medal tables): loads OlympicDataBean from the tab's url. OlympicDataBean declares no fields in this code base, so the
 * loaded data has no rows and the tab shows its empty state.
 */
public class OlympicDataFragment extends OlympicListFragment<OlympicDataBean> {

    public static OlympicDataFragment newInstance(String url) {
        OlympicDataFragment fragment = new OlympicDataFragment();
        fragment.setArguments(urlArguments(url));
        return fragment;
    }

    @Override
    public IDataSource<OlympicDataBean> createDataSource(String apiUrl) {
        return new OlympicDataSource(apiUrl);
    }

    @Override
    public OlympicAdapter<OlympicDataBean> createAdapter() {
        return new OlympicAdapter<OlympicDataBean>() {
            @Override
            public int getItemCountHF() {
                return 0;
            }
        };
    }
}
