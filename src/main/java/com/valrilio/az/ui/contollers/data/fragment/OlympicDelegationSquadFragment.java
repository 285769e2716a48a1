package com.valrilio.az.ui.contollers.data.fragment;

import com.shizhefei.mvc.IDataSource;
import com.valrilio.az.biz.net.data.OlympicDelegationSquadDataSource;
import com.valrilio.az.entries.data.bean.OlympicDelegationSquad;

/**
 * Olympic delegation squad tab: loads OlympicDelegationSquad from the tab's url. OlympicDelegationSquad declares no fields in this code base, so the
 * loaded data has no rows and the tab shows its empty state.
 */
public class OlympicDelegationSquadFragment extends OlympicListFragment<OlympicDelegationSquad> {

    public static OlympicDelegationSquadFragment newInstance(String url) {
        OlympicDelegationSquadFragment fragment = new OlympicDelegationSquadFragment();
        fragment.setArguments(urlArguments(url));
        return fragment;
    }

    @Override
    public IDataSource<OlympicDelegationSquad> createDataSource(String apiUrl) {
        return new OlympicDelegationSquadDataSource(apiUrl);
    }

    @Override
    public OlympicAdapter<OlympicDelegationSquad> createAdapter() {
        return new OlympicAdapter<OlympicDelegationSquad>() {
            @Override
            public int getItemCountHF() {
                return 0;
            }
        };
    }
}
