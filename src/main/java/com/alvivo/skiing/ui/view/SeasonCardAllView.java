/*
 * Declares an appointment form that receives UserSeasonCardDetails through initdiqu and a
 * SeasonCannotDateBean through initCannotTime. It supplies site id, skateboard type, site type and
 * a list of times, and has an update-success callback with no arguments.
 */
package com.alvivo.skiing.ui.view;

import com.alvivo.skiing.bean.SeasonCannotDateBean;
import com.alvivo.skiing.bean.UserSeasonCardDetails;

import java.util.List;

public interface SeasonCardAllView {

    void showProssdialog();

    void dismssProssdialog();

    void initdiqu(UserSeasonCardDetails userSeasonCardDetails);

    void showToast(String s);

    void updataSucess();
    void initCannotTime(SeasonCannotDateBean seasonCannotDate);
    String getsiteId();
    String getskateboardType();
    String getsitetype();
    List<String> getUpTimes();

}
