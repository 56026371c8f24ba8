/*
 * Declares the same inputs as SimulationAppointmentView: getarchivesid, site id, card people type,
 * skateboard type and a list of times. Its update success carries a SeasonOrderSuccessBean, and
 * initLevelList receives a LevelBean with an extra string.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.LevelBean;
import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.SeasonOrderSuccessBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;

import java.util.List;

public interface SeasonCardAppointmentView {

    void showProssdialog();

    void dismssProssdialog();

    void initdiqu(UserSeasonCardDetails userSeasonCardDetails);

    void showToast(String s);

    void updataSucess(SeasonOrderSuccessBean seasonOrderSuccess);
    void initCannotTime(SeasonCannotDateBean seasonCannotDate);
    void initLevelList(LevelBean levelBean,String s);

    String getarchivesid();

    String getSiteid();
    String getCardpeopletype();
    String getskateboardtype();
    List<String> gettimes();
}
