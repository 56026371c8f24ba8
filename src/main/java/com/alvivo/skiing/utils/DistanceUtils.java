package com.alvivo.skiing.utils;

import com.alvivo.skiing.bean.SnowAreaBean;

import java.util.List;

/**
 * 距离计算
 */
public class DistanceUtils {
    /**
     * 地球半径，单位米
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * Returns the index of the snow area nearest to the given point. The first area wins a tie, and
     * an empty list gives 0, which the caller cannot use.
     */
    public static int ss(double latitude, double longitude, List<SnowAreaBean.Data> list) {
        int pos = 0;
        // Starting at MAX_VALUE means the first area is always taken unless a later one is
        // strictly nearer.
        double min = Double.MAX_VALUE;
        for (int i = 0; i < list.size(); i++) {
            SnowAreaBean.Data data = list.get(i);
            double distance = getDistance(latitude, longitude, data.latitude, data.longitude);
            // Strict less-than keeps the earlier index when two areas are equally near.
            if (distance < min) {
                min = distance;
                pos = i;
            }
        }
        return pos;
    }

    /**
     * 两点之间的球面距离（米），haversine 公式
     */
    private static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        // a and b are the latitude and longitude differences in radians. Only the order of
        // distances matters to ss, so the radius does not change the result.
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
